/*
 * Drives the chevron icon of the interests cell from an EditProfileCellModel. The resource id from
 * getItemChevron goes to setImageResource, and the tint flag goes to
 * BindingAdaptersKt.setTintEnable. setItem and setVariable store the model and set bit 0x1, and
 * invalidateAll sets 0x2. executeBindings consumes the bits under the lock and updates the image
 * when either bit is present. The RecyclerView is located through an id map instead of a tag, and
 * these bindings never update it.
 */
package com.galbeto.application.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galbeto.application.R;

public class RvEditProfileCellInterestsBindingImpl extends RvEditProfileCellInterestsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps R.id.rv_interests to slot 2 of the bindings array, so mapBindings finds the
     * RecyclerView by id. The chevron at slot 1 and the root at 0 are found by tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rv_interests, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;
    public RvEditProfileCellInterestsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                                 @NonNull android.view.View root) {
        // 3 slots: the root at 0, the chevron at 1 and the RecyclerView at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3
            , sIncludes, sViewsWithIds));
    }
    private RvEditProfileCellInterestsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                                  android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Only the chevron and root have their tags reset here; the RecyclerView is left as found.
        this.chevron.setTag(null);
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
            // OR keeps a pending invalidate: 0x2 | 0x1 gives 0x3, and executeBindings treats both
            // bits alike.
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
            mDirtyFlags = 0;
        }
        // These defaults apply when item is null: resource id 0 and tint off are still written to
        // the chevron.
        int itemChevron = 0;
        com.galbeto.application.adapters.EditProfileCellModel item = mItem;
        boolean itemTint = false;

        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.chevron
                    itemChevron = item.getItemChevron();
                    // read item.tint
                    itemTint = item.getTint();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Image and tint are written together under one check, so after a pass both come from
            // the same item.
            this.chevron.setImageResource(itemChevron);
            com.galbeto.application.helpers.BindingAdaptersKt.setTintEnable(this.chevron, itemTint);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
