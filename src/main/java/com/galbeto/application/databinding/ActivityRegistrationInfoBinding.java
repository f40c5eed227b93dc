/*
 * Declares the data-binding holder for activity_registration_info, with a DrawerLayout and its
 * NavigationView as public fields. Every inflate and bind overload either takes a component
 * directly or uses DataBindingUtil's default component, then delegates to ViewDataBinding's
 * inflateInternal or bind with this layout's ID. The concrete object comes back from those library
 * calls and is cast to this type.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.galbeto.application.R;
import com.google.android.material.navigation.NavigationView;

public abstract class ActivityRegistrationInfoBinding extends ViewDataBinding {
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navView;

  /**
   * _localFieldCount is passed through to ViewDataBinding and tells it how many observable fields
   * this binding tracks.
   */
  protected ActivityRegistrationInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DrawerLayout drawerLayout, NavigationView navView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.navView = navView;
  }

  @NonNull
  public static ActivityRegistrationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set on DataBindingUtil; the overload that takes a component is
    // kept for callers that pass one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegistrationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding built for it, attached to root
    // only when attachToRoot is true.
    return ViewDataBinding.<ActivityRegistrationInfoBinding>inflateInternal(inflater, R.layout.activity_registration_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegistrationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegistrationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the root view gets no layout params from a
    // parent.
    return ViewDataBinding.<ActivityRegistrationInfoBinding>inflateInternal(inflater, R.layout.activity_registration_info, null, false, component);
  }

  public static ActivityRegistrationInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegistrationInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind picks the binding class for this layout ID and returns it, and the
    // result is then cast to this type.
    return (ActivityRegistrationInfoBinding)bind(component, view, R.layout.activity_registration_info);
  }
}
