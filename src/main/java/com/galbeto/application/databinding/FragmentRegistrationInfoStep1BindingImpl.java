/*
 * Binds the first registration-info layout, whose root is a ScrollView, and exposes its thirteen
 * child views through the superclass. The layout has no bound variables or expressions. The
 * constructor maps the hierarchy into a 14-slot array and marks the binding dirty, and
 * executeBindings only clears that state. A dirty flag set by invalidateAll and cleared by
 * executeBindings is the only state it keeps.
 */
package com.galbeto.application.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cz.easywebsro.zeniors.R;

public class FragmentRegistrationInfoStep1BindingImpl extends FragmentRegistrationInfoStep1Binding  {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns slots 1 to 13 by view id; slot 0 is left for the root ScrollView.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(com.galbeto.application.R.id.birthdayRelative, 2);
        sViewsWithIds.put(com.galbeto.application.R.id.linearLayout, 3);
        sViewsWithIds.put(R.id.birthdayTv, 4);
        sViewsWithIds.put(com.galbeto.application.R.id.birthdayValueTv, 5);
        sViewsWithIds.put(R.id.optionsContainer, 6);
        sViewsWithIds.put(R.id.cityRelative, 7);
        sViewsWithIds.put(com.galbeto.application.R.id.linerTmp, 8);
        sViewsWithIds.put(R.id.cityTv, 9);
        sViewsWithIds.put(R.id.cityEditText, 10);
        sViewsWithIds.put(R.id.description_header, 11);
        sViewsWithIds.put(R.id.descriptionTv, 12);
        sViewsWithIds.put(R.id.descriptionEditText, 13);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentRegistrationInfoStep1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count, 0 through 13, matching the highest id slot plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentRegistrationInfoStep1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the superclass constructor's parameter order; a mismatched view type
        // fails with ClassCastException. Zero local fields are tracked, consistent with
        // onFieldChange returning false.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.EditText) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            );
        // The root is kept in slot 0 and its tag is cleared once mapping has found it.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues an initial pass so hasPendingBindings turns false only after executeBindings has
        // run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit this binding uses.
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
        boolean variableSet = true;
        return variableSet;
    }


    /**
     * No observable fields are registered, so no field change ever requires a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view is written here; clearing the flags is what makes hasPendingBindings report
        // false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set until the constructor's invalidateAll replaces the value with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
