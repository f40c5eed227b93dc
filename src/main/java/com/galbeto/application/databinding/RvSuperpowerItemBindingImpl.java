/*
 * Turns a Superpower and a gender value into the content of one superpower row. Each setter
 * records its own bit in mDirtyFlags (gender 0x1, superpower 0x2) and requests a rebind.
 * executeBindings snapshots and clears the bits, reads only the model values those bits need, then
 * calls the helper and framework adapters for the affected views. invalidateAll sets 0x4, which
 * every mask includes, so the constructor's call forces a first pass over all views.
 */
package com.galbeto.application.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class RvSuperpowerItemBindingImpl extends RvSuperpowerItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public RvSuperpowerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six views are mapped: index 0 is the root ConstraintLayout, and indices 1 to 5 go to the
        // parent constructor in its parameter order, so for example index 5 becomes
        // activateButton.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RvSuperpowerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.galbeto.application.views.CustomImageButton) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            );
        this.activateButton.setTag(null);
        this.descriptionTv.setTag(null);
        this.headerTv.setTag(null);
        this.lengthTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.powerImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Ids 22 and 8 match those the superpower and gender setters pass to
        // notifyPropertyChanged; any other id is reported as not set.
        if (22 == variableId) {
            setSuperpower((com.draverel.models.Superpower) variable);
        }
        else if (8 == variableId) {
            setGender((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSuperpower(@Nullable com.draverel.models.Superpower Superpower) {
        this.mSuperpower = Superpower;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setGender(@Nullable java.lang.Integer Gender) {
        this.mGender = Gender;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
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
        // Model values are read once into locals, so the whole pass uses one snapshot even if a
        // setter runs meanwhile.
        java.lang.Integer gender = mGender;
        com.draverel.models.Superpower superpower = mSuperpower;
        int superpowerShouldShowDurationVisibility = 0;
        boolean superpowerShouldShowDuration = false;
        int superpowerBackgroundColor = 0;
        int safeUnboxGender = 0;
        java.lang.String superpowerType = null;
        int superpowerCost = 0;
        java.lang.String superpowerLengthText = null;

        // Mask 0x7 covers gender, superpower or full refresh, because the description depends on
        // both values. After only setGender the flags are 0x1, so this block runs and re-reads
        // superpower.type while the 0x6 blocks are skipped.
        if ((dirtyFlags & 0x7L) != 0) {



                // read safeUnbox(gender)
                safeUnboxGender = androidx.databinding.ViewDataBinding.safeUnbox(gender);
                // read superpower.type
                superpowerType = (superpower != null) ? superpower.getType() : null;
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // With a null superpower these locals keep their defaults: cost 0, colour 0, no
                // length text and shouldShowDuration false, which yields View.GONE below.
                if (superpower != null) {
                    // read superpower.lengthText
                    superpowerLengthText = superpower.getLengthText();
                    // read superpower.backgroundColor
                    superpowerBackgroundColor = superpower.getBackgroundColor();
                    // read superpower.shouldShowDuration
                    superpowerShouldShowDuration = superpower.shouldShowDuration();
                    // read superpower.cost
                    superpowerCost = superpower.getCost();
                }
            // Records in the local copy of the flags which branch of the visibility choice was
            // taken: 0x10 for visible, 0x8 for gone.
            if((dirtyFlags & 0x6L) != 0) {
                if(superpowerShouldShowDuration) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read superpower.shouldShowDuration ? View.VISIBLE : View.GONE
                superpowerShouldShowDurationVisibility = superpowerShouldShowDuration ? View.VISIBLE : View.GONE;
        }
        // Only a superpower change or a full refresh rewrites these views; the header and the
        // image both take superpower.type through helper adapters.
        if ((dirtyFlags & 0x6L) != 0) {

            com.galbeto.application.helpers.BindingAdaptersKt.setCoinCost(this.activateButton, superpowerCost);
            com.galbeto.application.helpers.BindingAdaptersKt.setHeaderText(this.headerTv, superpowerType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lengthTv, superpowerLengthText);
            this.lengthTv.setVisibility(superpowerShouldShowDurationVisibility);
            // Colour 0 from a null superpower becomes a ColorDrawable of 0, which is fully
            // transparent.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(superpowerBackgroundColor));
            com.galbeto.application.helpers.BindingAdaptersKt.setImageNamed(this.powerImage, superpowerType);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Also runs on a gender-only change, passing the type together with the unboxed
            // gender, which is 0 when gender is null.
            com.galbeto.application.helpers.BindingAdaptersKt.setDescriptionText(this.descriptionTv, superpowerType, safeUnboxGender);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): gender
        flag 1 (0x2L): superpower
        flag 2 (0x4L): null
        flag 3 (0x8L): superpower.shouldShowDuration ? View.VISIBLE : View.GONE
        flag 4 (0x10L): superpower.shouldShowDuration ? View.VISIBLE : View.GONE
    flag mapping end*/
}
