/*
 * Concrete binding for the custom button layout that keeps the cost label in step with
 * localizedCost. The constructor collects the views into a four-slot array, clears their binding
 * tags and calls invalidateAll, so the first executeBindings pass writes the label. Each setter
 * call sets a bit in mDirtyFlags under the object's lock and requests a rebind. executeBindings
 * later takes and clears those bits in one step and pushes the text to costLabel.
 */
package com.galbeto.application.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galbeto.application.R;

public class ViewCustomButtonBindingImpl extends ViewCustomButtonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps the ids of views without binding expressions to their slots in the bindings array.
        // Slot 0 is the root, slot 1 is the cost label found through its binding tag, and slots 2
        // and 3 are these two views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_iv, 2);
        sViewsWithIds.put(cz.easywebsro.zeniors.R.id.button_title, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ViewCustomButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 4 is the highest slot used, 3, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewCustomButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        // Removes the binding tag the layout placed on the view once the view has been found.
        this.costLabel.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 forces a full rebind. It replaces any pending bits rather than adding
                // to them, including the all-ones starting value.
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
        // Any other id is reported as false; a value that is not a String throws
        // ClassCastException in the cast.
        if (13 == variableId) {
            setLocalizedCost((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLocalizedCost(@Nullable String LocalizedCost) {
        this.mLocalizedCost = LocalizedCost;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 13 is the binding id of localizedCost
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing together under the lock means a setter that runs during this pass
        // sets a fresh bit and triggers another rebind, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String localizedCost = mLocalizedCost;
        // Runs when the variable changed (0x1) or everything was invalidated (0x2). For example,
        // right after construction the flags are 0x2, and 0x2 & 0x3 = 2, so the label is written.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.costLabel, localizedCost);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): localizedCost
        flag 1 (0x2L): null
    flag mapping end*/
}
