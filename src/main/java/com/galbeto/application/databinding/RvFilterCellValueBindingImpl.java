/*
 * Fills the filter cell's views from an EditProfileCellModel's key, value, chevron resource and
 * tint flag, tracking pending work in a bit mask. Changes come in through setItem or setVariable,
 * which set bit 0x1, or through invalidateAll, which sets bit 0x2; each of them schedules a
 * rebind. When that rebind runs, executeBindings takes a snapshot of the mask and clears it under
 * the object's lock, then writes every view if either bit was set. Both the setters and the
 * binding pass use the mask, so it is read and written inside synchronized(this).
 */
package com.galbeto.application.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galbeto.application.R;

public class RvFilterCellValueBindingImpl extends RvFilterCellValueBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Puts the guideline's id at slot 4 of the bindings array so mapBindings can file it there
        // by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.middle, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public RvFilterCellValueBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds a five-slot array: slot 0 is the root ConstraintLayout, slots 1 to 3 hold the
        // chevron and the two texts, and slot 4 holds the guideline.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RvFilterCellValueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields. itemName comes from slot 3 and itemValue from slot 2, so the
        // slot order is not the parameter order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            );
        // Clears the tags on the bound views after mapBindings has placed them in the array.
        this.chevron.setTag(null);
        this.itemName.setTag(null);
        this.itemValue.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later bind on the same view can return it.
        setRootTag(root);
        // Marks everything dirty so the first pass fills the views even if no item is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything and bit 0x1 means the item changed. Assigning
                // here drops any pending 0x1, which costs nothing because 0x2 already forces a
                // full pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12 is the same id that setItem reports through notifyPropertyChanged. Any other id
        // returns false, and a value that is not an EditProfileCellModel fails the cast with
        // ClassCastException.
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
            // OR keeps a pending 0x2; for example, right after construction the mask goes from 0x2
            // to 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        // Schedules executeBindings rather than running it now, so several setter calls in a row
        // share a single pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is no field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setItem that arrives during this pass sets a
            // new bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemValue = null;
        com.galbeto.application.adapters.EditProfileCellModel item = mItem;
        java.lang.String itemKey = null;
        boolean itemTint = false;
        int itemItemChevron = 0;

        // 0x3 covers both bits. With a null item the defaults remain: resource 0, tint false, and
        // null for both texts.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.value
                    itemValue = item.getValue();
                    // read item.key
                    itemKey = item.getKey();
                    // read item.itemChevron
                    itemItemChevron = item.getItemChevron();
                    // read item.tint
                    itemTint = item.getTint();
                }
        }
        // The same mask guards the view writes, so the views are touched only when a bit was set.
        if ((dirtyFlags & 0x3L) != 0) {

            this.chevron.setImageResource(itemItemChevron);
            com.galbeto.application.helpers.BindingAdaptersKt.setTintEnable(this.chevron, itemTint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemName, itemKey);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemValue, itemValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
