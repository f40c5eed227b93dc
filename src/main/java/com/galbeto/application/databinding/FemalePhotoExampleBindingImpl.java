/*
 * Binds a layout that has no data variables: the constructor hands six ID'd views up to the
 * superclass and keeps the RelativeLayout root, and the rebind cycle only clears a dirty flag.
 * invalidateAll marks the binding dirty and requests a rebind, executeBindings resets the flag,
 * and hasPendingBindings reports whether that reset is still to come.
 */
package com.galbeto.application.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galbeto.application.R;

public class FemalePhotoExampleBindingImpl extends FemalePhotoExampleBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its slot in the array that mapBindings fills; slot 0 holds the
        // root, so the IDs use slots 1 to 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.example_photo, 1);
        sViewsWithIds.put(R.id.good_photo_tv, 2);
        sViewsWithIds.put(R.id.good_photo_tv2, 3);
        sViewsWithIds.put(R.id.bad_photo, 4);
        sViewsWithIds.put(R.id.bad_photo_2, 5);
        sViewsWithIds.put(R.id.close_dialog, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public FemalePhotoExampleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FemalePhotoExampleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots follow sViewsWithIds. For example, R.id.bad_photo was put at 4, so bindings[4]
        // is the first TextView passed up.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // No variable ID is handled here; any ID reports success and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, executing only clears the flags, so hasPendingBindings returns
            // false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
