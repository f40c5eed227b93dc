/*
 * Declares the data-binding holder for the step-four registration form: name, password and
 * repeat-password fields with their labels inside a scroll view, plus a RegistrationStep4ViewModel
 * slot. Every inflate and bind entry point ends in ViewDataBinding's inflateInternal or bind with
 * this layout id, which return the concrete binding. The overloads that are not deprecated only
 * add DataBindingUtil's default component. Views are fixed at construction, while the view model
 * is assigned afterwards through setViewModel and drives the bound expressions.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galbeto.application.R;
import com.galbeto.application.viewmodels.RegistrationStep4ViewModel;

public abstract class FragmentRegistrationInfoStep4Binding extends ViewDataBinding {
  @NonNull
  public final TextView header;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final TextView passwordTv;

  @NonNull
  public final EditText repeatPasswordEditText;

  @NonNull
  public final TextView repeatTv;

  @NonNull
  public final ScrollView scrollViewReg;

  /**
   * Null until a model is assigned, so the layout's expressions must tolerate a missing model;
   * getViewModel returns it as is.
   */
  @Bindable
  protected RegistrationStep4ViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks; the
   * views arrive already resolved from the layout.
   */
  protected FragmentRegistrationInfoStep4Binding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView header, EditText nameEditText, TextView nameTv,
      EditText passwordEditText, TextView passwordTv, EditText repeatPasswordEditText,
      TextView repeatTv, ScrollView scrollViewReg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.nameEditText = nameEditText;
    this.nameTv = nameTv;
    this.passwordEditText = passwordEditText;
    this.passwordTv = passwordTv;
    this.repeatPasswordEditText = repeatPasswordEditText;
    this.repeatTv = repeatTv;
    this.scrollViewReg = scrollViewReg;
  }

  public abstract void setViewModel(@Nullable RegistrationStep4ViewModel viewModel);

  @Nullable
  public RegistrationStep4ViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRegistrationInfoStep4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegistrationInfoStep4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the plain view-binding holders, attaching to root is left to inflateInternal rather
    // than done by hand.
    return ViewDataBinding.<FragmentRegistrationInfoStep4Binding>inflateInternal(inflater, R.layout.fragment_registration_info_step4, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRegistrationInfoStep4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegistrationInfoStep4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRegistrationInfoStep4Binding>inflateInternal(inflater, R.layout.fragment_registration_info_step4, null, false, component);
  }

  public static FragmentRegistrationInfoStep4Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRegistrationInfoStep4Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from this layout, so the binding returned
    // is of this type.
    return (FragmentRegistrationInfoStep4Binding)bind(component, view, R.layout.fragment_registration_info_step4);
  }
}
