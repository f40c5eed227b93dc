/*
 * Connects the sign-up layout to a SignUpViewModel, writing the model's email error onto the email
 * field. The constructor maps five view slots, hands four of them to FragmentSignUpBinding and
 * then invalidates everything. Setting the model or invalidating records a bit in mDirtyFlags and
 * requests a rebind. executeBindings consumes those bits under the lock before it reads the model.
 * The password views are held but never written here.
 */
package com.galbeto.application.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galbeto.application.R;

public class FragmentSignUpBindingImpl extends FragmentSignUpBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 2 to 4 are filled by view id; slot 0 is the root layout and slot 1 the email
        // field.
        sViewsWithIds.put(R.id.loginBlock, 2);
        sViewsWithIds.put(R.id.passwordBlock, 3);
        sViewsWithIds.put(R.id.password, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private  long mDirtyFlags = -1L;
    public FragmentSignUpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, indices 0 to 4, cover the root, the email field and the three id-mapped
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentSignUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.galbeto.application.views.FixedTextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (com.galbeto.application.views.FixedTextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            );
        this.email.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so the first binding pass refreshes the email error even if no view model is
        // ever set.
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
        // Accepts only id 25, matching the id setViewModel reports; for other ids it returns false
        // and changes nothing.
        if (25 == variableId) {
            setViewModel((com.galbeto.application.viewmodels.newUI.SignUpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.galbeto.application.viewmodels.newUI.SignUpViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORing rather than assigning keeps a pending 0x2 full-invalidate bit from being lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then zeroing the flags under the lock means a setViewModel call during this
        // pass sets a fresh bit and triggers another pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEmailError = null;
        com.galbeto.application.viewmodels.newUI.SignUpViewModel viewModel = mViewModel;

        // Example: flags 0x1 after a new model give 0x1 & 0x3 = 1, so the error is read; with a
        // null model it stays null and any shown error is cleared.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.emailError
                    viewModelEmailError = viewModel.getEmailError();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.email.setError(viewModelEmailError);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
