/*
 * Concrete binding for the edit-profile description row, in which every view is found through its
 * binding tag, so no id table is needed. setItem and invalidateAll mark bits in mDirtyFlags under
 * the lock and request a rebind. executeBindings takes and clears the mask and reads the key, the
 * value and the chevron resource from the item. It writes them to the name text, the value text
 * and the chevron image. Bit 0x1 stands for a new item and bit 0x2 for a full refresh.
 */
package com.galbeto.application.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RvEditProfileCellDescriptionBindingImpl extends RvEditProfileCellDescriptionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because no view in this row is found by id alone.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public RvEditProfileCellDescriptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root RelativeLayout at 0, the chevron at 1, the name at 2 and the value
        // at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RvEditProfileCellDescriptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that mapBindings read to locate these views.
        this.chevron.setTag(null);
        this.itemName.setTag(null);
        this.itemValue.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first full bind with bit 0x2.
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
        // Variable id 12 is the item; any other id leaves state unchanged and returns false.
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
            // Setting the bit under the lock keeps it from being lost while executeBindings clears
            // the mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never forces a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a setItem made during the writes below schedules
            // another pass.
            mDirtyFlags = 0;
        }
        java.lang.String itemValueKey = null;
        java.lang.String itemValueValue = null;
        int itemValueItemChevron = 0;
        java.lang.String itemKey = null;
        com.galbeto.application.adapters.EditProfileCellModel item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item both texts are set to null and the chevron receives resource id
                // 0.
                if (item != null) {
                    // read item.value
                    itemValueValue = item.getValue();
                    // read item.key
                    itemValueKey = item.getKey();
                    // read item.itemChevron
                    itemValueItemChevron = item.getItemChevron();
                }


                // itemKey holds the same string as itemValueKey and is the value written to the
                // name view.
                itemKey = itemValueKey;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The chevron takes a drawable resource id supplied by the model and not a fixed icon.
            this.chevron.setImageResource(itemValueItemChevron);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemName, itemKey);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemValue, itemValueValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
