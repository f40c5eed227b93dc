/*
 * Concrete binding for the perfect-match result layout. All five child views are located by id
 * through sViewsWithIds, and the root RelativeLayout sits at index 0. No view receives a bound
 * value, so executeBindings only clears the dirty mask. setViewModel stores the model without
 * setting a flag or requesting a rebind.
 */
package com.galbeto.application.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galbeto.application.R;

public class FragmentPerfectMatchResultBindingImpl extends FragmentPerfectMatchResultBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to the index the constructor reads back; for example,
        // R.id.perfect_match_spiner goes to 5, which becomes perfectMatchSpiner.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profiles_rv, 1);
        sViewsWithIds.put(cz.easywebsro.zeniors.R.id.empty_relative, 2);
        sViewsWithIds.put(cz.easywebsro.zeniors.R.id.empty_tv, 3);
        sViewsWithIds.put(cz.easywebsro.zeniors.R.id.empty_button, 4);
        sViewsWithIds.put(R.id.perfect_match_spiner, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentPerfectMatchResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root at index 0 plus the five views registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentPerfectMatchResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Spinner) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that a later bind on that view can find this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the "null" bit, so hasPendingBindings reports true until the next
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending; only executeBindings resets the mask to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for every id except 25, so the caller learns this layout does not declare
        // that variable.
        boolean variableSet = true;
        // 25 is the binding id of the viewModel variable
        if (25 == variableId) {
            // The cast throws ClassCastException when an object of another type is passed under
            // this id.
            setViewModel((com.galbeto.application.viewmodels.PerfectMatchResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.galbeto.application.viewmodels.PerfectMatchResultViewModel ViewModel) {
            this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is drawn; zeroing the mask is what makes hasPendingBindings return false
        // afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
