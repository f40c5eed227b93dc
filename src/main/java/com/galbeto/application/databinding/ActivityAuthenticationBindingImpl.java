/*
 * Binds the authentication layout's views to three values. The constructor maps the view tree into
 * an 11-slot array, keeps the root LinearLayout and a logo ImageView, and schedules a first full
 * bind. Each setter stores its value, sets its own bit in mDirtyFlags, notifies property observers
 * and asks for a rebind. executeBindings later takes and clears the flags under the lock and
 * writes all three values into the views. The bits are 0x1 for the logo, 0x2 for the title, 0x4
 * for the hidden flag and 0x8 for invalidateAll.
 */
package com.galbeto.application.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.galbeto.application.R;
import com.google.android.material.tabs.TabLayout;
import java.lang.Boolean;
import java.lang.String;

public class ActivityAuthenticationBindingImpl extends ActivityAuthenticationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots of the bindings array; slots 0 to 2 (root, logo image, continue
        // button) are not listed here and are the views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabLayout, 3);
        sViewsWithIds.put(R.id.pager, 4);
        sViewsWithIds.put(R.id.webContainer, 5);
        sViewsWithIds.put(R.id.termsText, 6);
        sViewsWithIds.put(R.id.terms, 7);
        sViewsWithIds.put(R.id.andTv, 8);
        sViewsWithIds.put(R.id.privacy, 9);
        sViewsWithIds.put(R.id.closeWeb, 10);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityAuthenticationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array length, one slot for each index from 0 to 10 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityAuthenticationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match sViewsWithIds, e.g. pager is slot 4 and closeWeb slot 10; a
        // mismatch causes a ClassCastException or binds the wrong view.
        super(bindingComponent, root, 0
            , (TextView) bindings[8]
            , (ImageView) bindings[10]
            , (Button) bindings[2]
            , (ViewPager2) bindings[4]
            , (TextView) bindings[9]
            , (TabLayout) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag on a view that was located by tag while mapping; the binding now holds
        // the view directly.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.continueButton.setTag(null);
        // Associates this binding with the root view, so a later bind on the same view can find
        // it.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 is not tied to one variable, but it lies inside the
                // 0xf mask, so the next pass rewrites every view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.draverel.BR.appLogo == variableId) {
            setAppLogo((String) variable);
        }
        else if (com.draverel.BR.buttonTitle == variableId) {
            setButtonTitle((String) variable);
        }
        else if (com.draverel.BR.isHidden == variableId) {
            setIsHidden((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAppLogo(@Nullable String appLogo) {
        this.mAppLogo = appLogo;
        // Takes the lock because executeBindings reads and clears the same flags; the field is
        // stored before the bit is set, so the pass that sees the bit reads the new value.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.draverel.BR.appLogo);
        super.requestRebind();
    }

    public void setButtonTitle(@Nullable String buttonTitle) {
        this.mButtonTitle = buttonTitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.draverel.BR.buttonTitle);
        super.requestRebind();
    }

    public void setIsHidden(@Nullable Boolean isHidden) {
        this.mIsHidden = isHidden;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.draverel.BR.isHidden);
        super.requestRebind();
    }

    /**
     * Returns false because the binding observes no fields (the local field count is 0), so only
     * the setters trigger rebinds.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clears the flags while still holding the lock, so a setter running during this pass
            // sets a fresh bit and gets a later pass instead of being lost.
            mDirtyFlags = 0;
        }
        String appLogo = mAppLogo;
        String buttonTitle = mButtonTitle;
        Boolean isHidden = mIsHidden;

        // Any set bit rewrites all three views: calling only setButtonTitle (0x2) still reapplies
        // the image URL and the visibility.
        if ((dirtyFlags & 0xfL) != 0) {
            com.galbeto.application.helpers.BindingAdaptersKt.setImageUrl(this.mboundView1, appLogo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.continueButton, buttonTitle);
            // safeUnbox turns null into false, so a null isHidden leaves the image VISIBLE; only
            // TRUE hides it with GONE.
            this.mboundView1.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(isHidden) ? View.GONE : View.VISIBLE);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
