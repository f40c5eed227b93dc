/*
 * Concrete holder for change_password_activity that copies the view model's emailError onto both
 * password EditTexts. setViewModel and invalidateAll set bits in mDirtyFlags and request a rebind.
 * The library later calls executeBindings, which takes and clears the flags under the lock and
 * pushes the error text only when a relevant bit is set. No observable fields are tracked, so
 * later changes inside the view model reach the views only through another setViewModel or
 * invalidateAll.
 */
package com.galbeto.application.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galbeto.application.R;
import com.galbeto.application.viewmodels.ChangePasswordViewModel;

public class ChangePasswordActivityBindingImpl extends ChangePasswordActivityBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.relativeLayout, 3);
    sViewsWithIds.put(cz.easywebsro.zeniors.R.id.backButton, 4);
    sViewsWithIds.put(R.id.newPasswordBlock, 5);
    sViewsWithIds.put(R.id.repeatNewPasswordBlock, 6);
    sViewsWithIds.put(R.id.changePasswordButton, 7);
  }
  @NonNull
  private final LinearLayout mboundView0;

  public ChangePasswordActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ChangePasswordActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[7]
        , (com.google.android.material.textfield.TextInputLayout) bindings[5]
        , (android.widget.EditText) bindings[1]
        , (android.widget.RelativeLayout) bindings[3]
        , (com.google.android.material.textfield.TextInputLayout) bindings[6]
        , (android.widget.EditText) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The tags on the bound views are cleared once the views are captured, and the root tag then
    // links the root view to this holder.
    this.mboundView0.setTag(null);
    this.newPasswordEditText.setTag(null);
    this.repeatNewPasswordEditText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the invalidate-all bit; together with the view model bit 0x1 it forms the 0x3
        // mask that executeBindings tests.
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
    // 25 is the generated id of the viewModel variable
    if (25 == variableId) {
      setViewModel((com.galbeto.application.viewmodels.ChangePasswordViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ChangePasswordViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Example: flags of 0 become 0x1, so the next executeBindings sees 0x1 & 0x3 != 0 and
      // refreshes both errors.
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing inside the lock means a setViewModel during this pass sets a fresh bit and gets
      // its own later pass.
      mDirtyFlags = 0;
    }
    com.galbeto.application.viewmodels.ChangePasswordViewModel viewModel = mViewModel;
    java.lang.String viewModelEmailErrorJavaLangObjectNull = null;

    if ((dirtyFlags & 0x3L) != 0) {



            // With a null view model the error stays null, which clears any error shown on the
            // fields.
            if (viewModel != null) {
              // read viewModel.emailError
              viewModelEmailErrorJavaLangObjectNull = viewModel.getEmailError();
            }

    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.newPasswordEditText.setError(viewModelEmailErrorJavaLangObjectNull);
      this.repeatNewPasswordEditText.setError(viewModelEmailErrorJavaLangObjectNull);
    }
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
