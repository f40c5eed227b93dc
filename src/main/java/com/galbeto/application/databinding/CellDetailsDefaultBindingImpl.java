/*
 * Implements the cell_details_default binding. It captures the root ConstraintLayout, the image
 * and the name text, then copies the current UserDetailsData's icon and name into them. setDetails
 * and invalidateAll only set bits in mDirtyFlags and request a rebind. executeBindings later
 * snapshots and clears those bits under the object lock, and it writes both views whenever either
 * bit was set.
 */
package com.galbeto.application.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CellDetailsDefaultBindingImpl extends CellDetailsDefaultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public CellDetailsDefaultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array: slot 0 is the root, slot 1 the image and slot 2
        // the name text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CellDetailsDefaultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.detailsName.setTag(null);
        this.img.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first executeBindings writes the views even before
        // setDetails is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR: a full invalidation replaces pending bits with
            // flag 1, which the 0x3 mask still covers.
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
        // Only id 7, the same id that setDetails reports to notifyPropertyChanged, is accepted;
        // any other id returns false.
        if (7 == variableId) {
            setDetails((com.galbeto.application.adapters.UserDetailsData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDetails(@Nullable com.galbeto.application.adapters.UserDetailsData Details) {
        this.mDetails = Details;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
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
            // Reading and clearing the flags under one lock means a setDetails that arrives during
            // the view writes sets a fresh bit and gets its own rebind.
            mDirtyFlags = 0;
        }
        java.lang.String detailsIcon = null;
        java.lang.String detailsNameGet = null;
        com.galbeto.application.adapters.UserDetailsData details = mDetails;

        if ((dirtyFlags & 0x3L) != 0) {

                if (details != null) {
                    // read details.icon
                    detailsIcon = details.getIcon();
                    // read details.name
                    detailsNameGet = details.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsName, detailsNameGet);
            com.galbeto.application.helpers.BindingAdaptersKt.setImageUrl(this.img, detailsIcon);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x2. For
     * example, setDetails sets 0x1, and 0x1 & 0x3 = 1, so both views are rewritten.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): details
        flag 1 (0x2L): null
    flag mapping end*/
}
