/*
 * Binds the nearby screen. The constructor maps five views, wraps the included banner view in its
 * own ViewBannerBinding, passes the banner and the other three views to the base class, and keeps
 * the RelativeLayout root. setViewModel stores the model, sets bit 0x1, notifies the viewModel
 * property and requests a rebind, while invalidateAll sets 0x2. executeBindings reads and clears
 * the bits under the object's lock.
 */
package com.galbeto.application.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.galbeto.application.R;
import com.galbeto.application.databinding.ViewBannerBinding;
import com.galbeto.application.viewmodels.NearbyViewModel;
import pl.bclogic.pulsator4droid.library.PulsatorLayout;

public class FragmentNearbyBindingImpl extends FragmentNearbyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the root view of the included banner layout, which is bound separately in the
        // constructor.
        sViewsWithIds.put(R.id.promoBanner, 1);
        sViewsWithIds.put(R.id.profiles_rv, 2);
        sViewsWithIds.put(R.id.animationBG, 3);
        sViewsWithIds.put(R.id.pulsator, 4);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentNearbyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 for the root and 1 to 4 from the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentNearbyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[3]
            , (bindings[1] != null) ? ViewBannerBinding.bind((View) bindings[1]) : null
            , (RecyclerView) bindings[2]
            , (PulsatorLayout) bindings[4]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier bits with the full-refresh bit 0x2.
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
        // Only the viewModel id is taken. The method returns false for any other id, and the cast
        // fails for a non-null object of another type.
        if (com.draverel.BR.viewModel == variableId) {
            setViewModel((NearbyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable NearbyViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // The OR keeps a pending 0x2 set alongside the model bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.draverel.BR.viewModel);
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
            // Read and reset in one locked step, so a setter that runs afterwards sets its bit on
            // zero and requests another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NearbyViewModel viewModel = mViewModel;
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
