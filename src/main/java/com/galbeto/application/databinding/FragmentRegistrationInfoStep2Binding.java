/*
 * Declares the view fields and static entry points for the second registration-info layout, which
 * has a header and a container for extra information. The static inflate and bind methods pass
 * this layout's id to ViewDataBinding, which builds the concrete subclass and fills both fields
 * through the protected constructor. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(), while those that take one are marked deprecated.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galbeto.application.R;

public abstract class FragmentRegistrationInfoStep2Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout additionalInfoContainer;

  @NonNull
  public final TextView header;

  /**
   * Subclasses pass the container first and the header second; _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected FragmentRegistrationInfoStep2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout additionalInfoContainer, TextView header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.additionalInfoContainer = additionalInfoContainer;
    this.header = header;
  }

  @NonNull
  public static FragmentRegistrationInfoStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component, which stays null unless one has been set through
    // DataBindingUtil.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRegistrationInfoStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates the layout by id and attaches it to the parent only when attachToParent is true.
    return ViewDataBinding.<FragmentRegistrationInfoStep2Binding>inflateInternal(inflater, R.layout.fragment_registration_info_step2, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentRegistrationInfoStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRegistrationInfoStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent with attach set to false yields a hierarchy that has no parent.
    return ViewDataBinding.<FragmentRegistrationInfoStep2Binding>inflateInternal(inflater, R.layout.fragment_registration_info_step2, null, false, component);
  }

  public static FragmentRegistrationInfoStep2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRegistrationInfoStep2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result of ViewDataBinding's bind, which relies on the layout id belonging to this
    // type.
    return (FragmentRegistrationInfoStep2Binding)bind(component, view, R.layout.fragment_registration_info_step2);
  }
}
