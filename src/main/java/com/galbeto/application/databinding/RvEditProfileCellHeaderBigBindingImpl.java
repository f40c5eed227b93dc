/*
 * Keeps one TextView in step with the key string of an EditProfileCellModel held as the layout's
 * item variable. setItem or setVariable stores the model, sets a dirty bit and asks for a rebind;
 * executeBindings later reads the bits, pulls the key and writes it to the text view. The long
 * mDirtyFlags is state shared across threads and guarded by synchronized blocks: bit 0x1 marks a
 * new item, bit 0x2 marks a full invalidate. The constructor sets 0x2, so the first pass runs even
 * before an item is given.
 */
package com.galbeto.application.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RvEditProfileCellHeaderBigBindingImpl extends RvEditProfileCellHeaderBigBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts with every bit set, but the constructor overwrites it with 0x2 through invalidateAll
     * before any pass can read it.
     */
    private long mDirtyFlags = -1L;
    public RvEditProfileCellHeaderBigBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                                 @NonNull android.view.View root) {
        // mapBindings collects 2 views: the root ConstraintLayout at index 0 and the name text at
        // index 1. With no includes and no id map, both are found by their tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2
            , sIncludes, sViewsWithIds));
    }
    private RvEditProfileCellHeaderBigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                                  android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.itemName.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment replaces any pending 0x1 bit. 0x2 alone still passes the 0x3 test
            // in executeBindings, so the item is read again anyway.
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
            // Taking a snapshot and clearing it under the lock means a setItem that lands while
            // the views are being written sets a fresh bit and gets its own pass.
            mDirtyFlags = 0;
        }
        java.lang.String itemKey = null;
        com.galbeto.application.adapters.EditProfileCellModel item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the key stays null, and that null is still written to the view.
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
