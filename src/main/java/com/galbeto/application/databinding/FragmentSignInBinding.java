/*
 * Declares the data-binding holder for the sign-in form: email and password inputs, each inside a
 * TextInputLayout, a forgotten-password text and a SignInViewModel slot. Every inflate and bind
 * overload routes into ViewDataBinding's inflateInternal or bind with the sign-in layout id. The
 * overloads that are not deprecated just supply DataBindingUtil's default component. The model is
 * assigned after creation through the abstract setViewModel.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galbeto.application.R;
import com.galbeto.application.viewmodels.newUI.SignInViewModel;
import com.galbeto.application.views.FixedTextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentSignInBinding extends ViewDataBinding {
  @NonNull
  public final FixedTextInputEditText email;

  @NonNull
  public final TextView forgetPassword;

  @NonNull
  public final TextInputLayout loginBlock;

  @NonNull
  public final FixedTextInputEditText password;

  @NonNull
  public final TextInputLayout passwordBlock;

  /**
   * Null until a model is assigned; getViewModel returns this field as is.
   */
  @Bindable
  protected SignInViewModel mViewModel;

  protected FragmentSignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FixedTextInputEditText email, TextView forgetPassword, TextInputLayout loginBlock,
      FixedTextInputEditText password, TextInputLayout passwordBlock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.email = email;
    this.forgetPassword = forgetPassword;
    this.loginBlock = loginBlock;
    this.password = password;
    this.passwordBlock = passwordBlock;
  }

  public abstract void setViewModel(@Nullable SignInViewModel viewModel);

  @Nullable
  public SignInViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form, which is where inflation actually happens.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSignInBinding>inflateInternal(inflater, R.layout.fragment_sign_in, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSignInBinding>inflateInternal(inflater, R.layout.fragment_sign_in, null, false, component);
  }

  /**
   * Uses the default component, the same one the other non-deprecated overloads pass.
   */
  public static FragmentSignInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSignInBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind's result is cast to this type, so the view must come from the sign-in layout.
    return (FragmentSignInBinding)bind(component, view, R.layout.fragment_sign_in);
  }
}
