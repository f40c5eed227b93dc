/*
 * Abstract binding for fragment_my_profile that offers only factories. inflate hands the layout id
 * and the default component to ViewDataBinding.inflateInternal, and bind wraps a view already
 * inflated from that layout. No overload accepts a custom component.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galbeto.application.R;

/**
 * Abstract base for the older own-profile screen. The layout has no views with ids and no variables.
 */
public abstract class FragmentMyProfileBinding extends ViewDataBinding {
  protected FragmentMyProfileBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is added to parent only when attachToParent is true; parent is nullable for the
    // case where it is false.
    return ViewDataBinding.<FragmentMyProfileBinding>inflateInternal(inflater, R.layout.fragment_my_profile, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMyProfileBinding bind(@NonNull View view) {
    return (FragmentMyProfileBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_my_profile);
  }
}
