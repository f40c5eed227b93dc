/*
 * Declares the data-binding class for the password-change layout. It holds final references to the
 * change button and the three password fields, plus a bindable ChangePasswordViewModel that a
 * concrete subclass renders. Callers get an instance through the static inflate or bind methods,
 * which all lead to ViewDataBinding's internal routines with R.layout.fragment_password_change.
 * The model is then handed over through setViewModel, whose body lives in the subclass.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galbeto.application.R;
import com.galbeto.application.viewmodels.ChangePasswordViewModel;

public abstract class FragmentPasswordChangeBinding extends ViewDataBinding {
  @NonNull
  public final Button changePasswordButton;

  @NonNull
  public final EditText newPasswordEditText;

  @NonNull
  public final EditText oldPasswordEditText;

  @NonNull
  public final EditText repeatNewPasswordEditText;

  /**
   * Written only by the subclass's setViewModel and returned unchanged by getViewModel, so it
   * stays null until a model is supplied.
   */
  @Bindable
  protected ChangePasswordViewModel mViewModel;

  protected FragmentPasswordChangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button changePasswordButton, EditText newPasswordEditText, EditText oldPasswordEditText,
      EditText repeatNewPasswordEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changePasswordButton = changePasswordButton;
    this.newPasswordEditText = newPasswordEditText;
    this.oldPasswordEditText = oldPasswordEditText;
    this.repeatNewPasswordEditText = repeatNewPasswordEditText;
  }

  /**
   * Implementations store the model and schedule a rebind; null is accepted, and the fields then
   * draw with their non-error borders.
   */
  public abstract void setViewModel(@Nullable ChangePasswordViewModel viewModel);

  @Nullable
  public ChangePasswordViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPasswordChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component registered through DataBindingUtil, so callers need not
    // pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPasswordChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPasswordChangeBinding>inflateInternal(inflater, R.layout.fragment_password_change, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPasswordChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPasswordChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the returned root is detached and the layout
    // params of its root element are not applied by the inflater.
    return ViewDataBinding.<FragmentPasswordChangeBinding>inflateInternal(inflater, R.layout.fragment_password_change, null, false, component);
  }

  public static FragmentPasswordChangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPasswordChangeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_password_change, because the
    // lookup is keyed by that layout id.
    return (FragmentPasswordChangeBinding)bind(component, view, R.layout.fragment_password_change);
  }
}
