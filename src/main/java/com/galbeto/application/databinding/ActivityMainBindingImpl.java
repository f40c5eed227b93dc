/*
 * Binds the main screen layout and loads its logo image. The constructor maps sixteen views in one
 * walk of the tree, passes ten to the base class, and keeps the root and an image view. setLogo
 * stores the string, sets dirty bit 0x1 and requests a rebind. executeBindings later takes the
 * bits under lock and, when the logo bit or the full-refresh bit 0x2 is set, passes the logo
 * string to the setImageUrl helper for the image view.
 */
package com.galbeto.application.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.galbeto.application.R;
import java.lang.String;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 and 1 and slots 2, 4, 6 and 10 are not in this map; of those, only 0 and 1 are
        // read in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.searchHeader, 5);
        sViewsWithIds.put(R.id.emailHeader, 7);
        sViewsWithIds.put(R.id.emailEditText, 8);
        sViewsWithIds.put(R.id.buttonText, 9);
        sViewsWithIds.put(R.id.bottomTv, 11);
        sViewsWithIds.put(R.id.loginTv, 12);
        sViewsWithIds.put(R.id.privacy, 13);
        sViewsWithIds.put(R.id.terms, 14);
        sViewsWithIds.put(R.id.versionTv, 15);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots, indices 0 to 15, so the highest mapped slot 15 (versionTv) fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[11]
            , (TextView) bindings[9]
            , (EditText) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[5]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full refresh: 0x2 alone is enough for executeBindings, because its test mask 0x3
                // includes this bit.
                mDirtyFlags = 0x2L;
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
        // Only the logo id is handled; the cast to String fails with ClassCastException for a
        // non-null object of any other type.
        if (com.draverel.BR.logo == variableId) {
            setLogo((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLogo(@Nullable String logo) {
        this.mLogo = logo;
        synchronized(this) {
            // Bit 0x1 means the logo changed, and the OR keeps a pending 0x2.
            mDirtyFlags |= 0x1L;
        }
        // Listeners of the logo property are notified before the rebind is requested.
        notifyPropertyChanged(com.draverel.BR.logo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared together under the lock, so a concurrent setLogo is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String logo = mLogo;

        // The mask 0x3 covers both the logo bit and the full-refresh bit. Flags 0x1 from setLogo
        // give 0x1 & 0x3 = 1, and flags 0x2 from invalidateAll give 2, so either reloads the
        // image; flags 0 skip it. A null logo is still passed on.
        if ((dirtyFlags & 0x3L) != 0) {
            com.galbeto.application.helpers.BindingAdaptersKt.setImageUrl(this.mboundView1, logo);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
