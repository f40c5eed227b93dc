/*
 * Loads a PhotoObject's url and id into the gallery ImageView, tracking pending work in a two-bit
 * mask. setImageData or setVariable sets bit 0x1, invalidateAll sets bit 0x2, and each of them
 * schedules a rebind. executeBindings takes a snapshot of the mask and clears it under the
 * object's lock, and if either bit was set it passes the photo's values to the setImageUrl
 * adapter.
 */
package com.galbeto.application.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RvGaleryImageBindingImpl extends RvGaleryImageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view needs an id-based slot, so mapBindings places both views by their binding
        // positions alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public RvGaleryImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds a two-slot array: slot 0 is the root RelativeLayout and slot 1 is imagePage.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RvGaleryImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        // Clears the tags on the bound views after they have been placed in the array.
        this.imagePage.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces a full pass. Assigning rather than OR-ing is enough because that
                // pass also covers a pending 0x1.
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
        // 10 matches the id setImageData reports through notifyPropertyChanged. Other ids return
        // false, and a value of the wrong type throws ClassCastException.
        if (10 == variableId) {
            setImageData((com.draverel.models.PhotoObject) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImageData(@Nullable com.draverel.models.PhotoObject ImageData) {
        this.mImageData = ImageData;
        synchronized(this) {
            // OR keeps a pending 0x2; right after construction the mask becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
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
            // Clearing inside the lock means a setImageData call during this pass sets a fresh bit
            // and schedules another rebind.
            mDirtyFlags = 0;
        }
        com.draverel.models.PhotoObject imageData = mImageData;
        int imageDataId = 0;
        java.lang.String imageDataUrl = null;

        // Either bit triggers the reads. A null photo leaves url null and id 0, and those values
        // still go to the adapter.
        if ((dirtyFlags & 0x3L) != 0) {



                if (imageData != null) {
                    // read imageData.id
                    imageDataId = imageData.getId();
                    // read imageData.url
                    imageDataUrl = imageData.getUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Passes the url, the id and a fixed true to the app's setImageUrl adapter, which
            // decides how the image is loaded.
            com.galbeto.application.helpers.BindingAdaptersKt.setImageUrl(this.imagePage, imageDataUrl, imageDataId, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): imageData
        flag 1 (0x2L): null
    flag mapping end*/
}
