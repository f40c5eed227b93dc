/*
 * Writes the key of the bound EditProfileCellModel into the itemName text view of the header cell.
 * setItem or setVariable stores the model, sets bit 0x1 in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears the bits under the object's lock; if either 0x1 or the
 * invalidate bit 0x2 is set, it copies the key across. Construction maps the two tagged views,
 * clears their tags, ties the binding to the root and invalidates.
 */
package com.galbeto.application.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RvEditProfileCellHeaderBindingImpl extends RvEditProfileCellHeaderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;
    public RvEditProfileCellHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                              @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2
            , sIncludes, sViewsWithIds));
    }
    private RvEditProfileCellHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                               android.view.View root, Object[] bindings) {
        // Passes a local field count of 0 because no observable fields are watched. That is also
        // why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.itemName.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links this binding to the root view, so a later bind on that root can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 12 is accepted. Any other id returns false, telling the caller this layout has
        // no such variable.
        if (12 == variableId) {
            setItem((com.galbeto.application.adapters.EditProfileCellModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.galbeto.application.adapters.EditProfileCellModel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies with the same id 12 that setVariable routes here, then requests the rebind that
        // will run executeBindings.
        notifyPropertyChanged(12);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemKey = null;
        com.galbeto.application.adapters.EditProfileCellModel item = mItem;

        // Worked case: after construction the flags are 0x2, and after a setItem they are 0x3.
        // Either value ANDed with 0x3 is non-zero, so the key is read and pushed. Only a pass with
        // flags 0 leaves the view alone.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.key
                    itemKey = item.getKey();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemName, itemKey);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
