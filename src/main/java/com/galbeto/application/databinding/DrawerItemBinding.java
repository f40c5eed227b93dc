/*
 * Declares the data-binding holder for the drawer_item layout with four view fields: counter,
 * divider, drawerText and iconIv. It declares no bindable variables, so it only exposes views.
 * Each inflate and bind overload passes the drawer_item layout id to ViewDataBinding and casts the
 * result to this type. When the caller gives no component, DataBindingUtil's default component is
 * supplied.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galbeto.application.R;

public abstract class DrawerItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView counter;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView drawerText;

  @NonNull
  public final ImageView iconIv;

  /**
   * The views are found before this runs; the base constructor gets the component, the root and
   * the number of observable fields.
   */
  protected DrawerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView counter, View divider, TextView drawerText, ImageView iconIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.counter = counter;
    this.divider = divider;
    this.drawerText = drawerText;
    this.iconIv = iconIv;
  }

  @NonNull
  public static DrawerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DrawerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is handed to the library inflation, which adds the tree to root itself when it
    // is true.
    return ViewDataBinding.<DrawerItemBinding>inflateInternal(inflater, R.layout.drawer_item, root, attachToRoot, component);
  }

  @NonNull
  public static DrawerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DrawerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DrawerItemBinding>inflateInternal(inflater, R.layout.drawer_item, null, false, component);
  }

  @NonNull
  public static DrawerItemBinding bind(@NonNull View view) {
    // The no-component bind routes through the deprecated overload with the default component, the
    // same path the short inflate overloads take.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DrawerItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (DrawerItemBinding)bind(component, view, R.layout.drawer_item);
  }
}
