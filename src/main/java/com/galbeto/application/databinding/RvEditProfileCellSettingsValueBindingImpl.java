/*
 * Fills a settings cell from an EditProfileCellModel: the key goes to the name text, the chevron
 * resource goes to the image, and the tint flag goes through BindingAdaptersKt.setTintEnable.
 * setItem or setVariable records the model and sets bit 0x1. invalidateAll sets bit 0x2, and the
 * constructor calls it so a first pass is scheduled. executeBindings copies and clears mDirtyFlags
 * under the lock, reads all three values at once and writes them when either bit was set.
 */
package com.galbeto.application.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RvEditProfileCellSettingsValueBindingImpl extends RvEditProfileCellSettingsValueBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;
    public RvEditProfileCellSettingsValueBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                                     @NonNull android.view.View root) {
        // 3 slots: the root at 0, the chevron at 1 and the name at 2, all found by tag since there
        // is no id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3
            , sIncludes, sViewsWithIds));
    }
    private RvEditProfileCellSettingsValueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                                      android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Each view's tag is reset once it is held in a field.
        this.chevron.setTag(null);
        this.itemName.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        // Any id other than 12 returns false and leaves the item untouched.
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
            // If an invalidate is pending, the flags become 0x2 | 0x1 = 0x3; one pass then serves
            // both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable fields are registered, and so a field change never
        // triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when item is null: no key, resource id 0 and tint off. All three are still
        // applied.
        java.lang.String itemKey = null;
        int itemChevron = 0;
        com.galbeto.application.adapters.EditProfileCellModel item = mItem;
        boolean itemTint = false;

        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.key
                    itemKey = item.getKey();
                    // read item.chevron
                    itemChevron = item.getItemChevron();
                    // read item.tint
                    itemTint = item.getTint();
                }
        }
        // The same 0x3 mask as the read step, so values are written exactly when they were read.
        if ((dirtyFlags & 0x3L) != 0) {

            this.chevron.setImageResource(itemChevron);
            com.galbeto.application.helpers.BindingAdaptersKt.setTintEnable(this.chevron, itemTint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemName, itemKey);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
