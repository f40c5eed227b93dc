/*
 * Fills the value cell from an EditProfileCellModel: name and value texts, an icon loaded from a
 * string through BindingAdaptersKt.setImageUrl, and a chevron with a tint switch. Writing an item
 * through setItem or setVariable sets bit 0x1 in mDirtyFlags, and invalidateAll sets 0x2. Each
 * call asks for a rebind. executeBindings takes the flags under the lock, clears them and, if
 * either bit was set, reads five properties from the item and writes them to their views in one
 * block. A null item pushes null, 0 and false defaults instead.
 */
package com.galbeto.application.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RvEditProfileCellValueBindingImpl extends RvEditProfileCellValueBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;
    public RvEditProfileCellValueBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                             @NonNull android.view.View root) {
        // 5 slots, all found by tag: the root at 0 and four child views at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5
            , sIncludes, sViewsWithIds));
    }
    private RvEditProfileCellValueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                              android.view.View root, Object[] bindings) {
        // Slot order does not follow parameter order: img is 1, chevron 2, itemValue 3 and
        // itemName 4. Changing the layout's tags means changing these indexes too.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Each view's tag is reset once it is held in a field.
        this.chevron.setTag(null);
        this.img.setTag(null);
        this.itemName.setTag(null);
        this.itemValue.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets 0x2 and requests a rebind, so the views get defaults even if no item is ever set.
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
        // Only id 12 is recognised, and it routes to setItem. Anything else returns false.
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
        // Raises id 12, the same one setVariable accepts, and then requests a pass.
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
            // Clearing under the lock means a setItem arriving mid-pass sets a fresh bit and gets
            // its own pass.
            mDirtyFlags = 0;
        }
        // This local String shadows the TextView field of the same name. The view is written below
        // through this.itemValue.
        java.lang.String itemValue = null;
        java.lang.String itemKey = null;
        int itemChevron = 0;
        com.galbeto.application.adapters.EditProfileCellModel item = mItem;
        java.lang.String itemIcon = null;
        boolean itemTint = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // All five reads share this null check. Worked case: with a null item, value, key
                // and icon stay null, the chevron is 0 and the tint is false.
                if (item != null) {
                    // read item.value
                    itemValue = item.getValue();
                    // read item.key
                    itemKey = item.getKey();
                    // read item.chevron
                    itemChevron = item.getItemChevron();
                    // read item.icon
                    itemIcon = item.getIcon();
                    // read item.tint
                    itemTint = item.getTint();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.chevron.setImageResource(itemChevron);
            com.galbeto.application.helpers.BindingAdaptersKt.setTintEnable(this.chevron, itemTint);
            // Receives the icon string as read, including null when the item or its icon is null.
            com.galbeto.application.helpers.BindingAdaptersKt.setImageUrl(this.img, itemIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemName, itemKey);
            // this.itemValue is the TextView and the bare itemValue is the String read above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemValue, itemValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
