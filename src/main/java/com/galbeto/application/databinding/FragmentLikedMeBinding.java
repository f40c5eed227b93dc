/*
 * Abstract binding for the fragment_liked_me layout with only factory methods. inflate passes the
 * layout id and the default component to ViewDataBinding.inflateInternal, and bind attaches to an
 * existing view of that layout. Neither overload takes a component argument.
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
 * Abstract base for the older "liked me" list. The layout has no views with ids and no variables.
 */
public abstract class FragmentLikedMeBinding extends ViewDataBinding {
  protected FragmentLikedMeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentLikedMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent true, the inflated root is added to parent; otherwise the caller adds
    // it.
    return ViewDataBinding.<FragmentLikedMeBinding>inflateInternal(inflater, R.layout.fragment_liked_me, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentLikedMeBinding bind(@NonNull View view) {
    return (FragmentLikedMeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_liked_me);
  }
}
