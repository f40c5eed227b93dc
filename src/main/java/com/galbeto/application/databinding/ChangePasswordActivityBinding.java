/*
 * Declares the data-binding holder for the change_password_activity layout: seven final view
 * references plus a bindable ChangePasswordViewModel that a subclass must wire through
 * setViewModel. Every inflate and bind overload funnels into ViewDataBinding, either
 * inflateInternal with this layout id or the base bind. When no component is given, each passes
 * DataBindingUtil's default component. The returned object is cast to this type, so callers work
 * only with the fields and the view model accessor declared here.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galbeto.application.R;
import com.galbeto.application.viewmodels.ChangePasswordViewModel;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ChangePasswordActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView changePasswordButton;

  @NonNull
  public final TextInputLayout newPasswordBlock;

  @NonNull
  public final EditText newPasswordEditText;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextInputLayout repeatNewPasswordBlock;

  @NonNull
  public final EditText repeatNewPasswordEditText;

  /**
   * Holds the view model last given to setViewModel; it stays null until then, and getViewModel
   * returns it as is.
   */
  @Bindable
  protected ChangePasswordViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields it must track; the views
   * arrive already found, and this constructor only stores them.
   */
  protected ChangePasswordActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, TextView changePasswordButton, TextInputLayout newPasswordBlock,
      EditText newPasswordEditText, RelativeLayout relativeLayout,
      TextInputLayout repeatNewPasswordBlock, EditText repeatNewPasswordEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.changePasswordButton = changePasswordButton;
    this.newPasswordBlock = newPasswordBlock;
    this.newPasswordEditText = newPasswordEditText;
    this.relativeLayout = relativeLayout;
    this.repeatNewPasswordBlock = repeatNewPasswordBlock;
    this.repeatNewPasswordEditText = repeatNewPasswordEditText;
  }

  /**
   * Implementations store the model and schedule a rebind; null is accepted.
   */
  public abstract void setViewModel(@Nullable ChangePasswordViewModel viewModel);

  @Nullable
  public ChangePasswordViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ChangePasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChangePasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Here attachToRoot goes straight to the library inflation, which attaches the tree to root
    // itself when it is true.
    return ViewDataBinding.<ChangePasswordActivityBinding>inflateInternal(inflater, R.layout.change_password_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ChangePasswordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChangePasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChangePasswordActivityBinding>inflateInternal(inflater, R.layout.change_password_activity, null, false, component);
  }

  @NonNull
  public static ChangePasswordActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChangePasswordActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind works from the layout id rather than checking each child here, so this class
    // holds no per-view lookups of its own.
    return (ChangePasswordActivityBinding)bind(component, view, R.layout.change_password_activity);
  }
}
