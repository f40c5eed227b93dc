/*
 * Defines the typed handle for the rv_galery_image layout: one ImageView plus one bindable
 * PhotoObject variable. Each static inflate and bind method ends in ViewDataBinding, which builds
 * the concrete binding registered for that layout id. The overloads without a component argument
 * supply DataBindingUtil's default component. Callers then set a photo through setImageData, and
 * the concrete binding loads it into imagePage.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draverel.models.PhotoObject;
import com.galbeto.application.R;

public abstract class RvGaleryImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imagePage;

  /**
   * Holds the photo last passed to setImageData; getImageData returns it, and it is null until a
   * photo is set.
   */
  @Bindable
  protected PhotoObject mImageData;

  protected RvGaleryImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imagePage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imagePage = imagePage;
  }

  /**
   * Abstract so the concrete binding can record the change and schedule a rebind; null is
   * accepted.
   */
  public abstract void setImageData(@Nullable PhotoObject imageData);

  @Nullable
  public PhotoObject getImageData() {
    return mImageData;
  }

  @NonNull
  public static RvGaleryImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RvGaleryImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; root still supplies layout
    // parameters either way.
    return ViewDataBinding.<RvGaleryImageBinding>inflateInternal(inflater, R.layout.rv_galery_image, root, attachToRoot, component);
  }

  @NonNull
  public static RvGaleryImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RvGaleryImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RvGaleryImageBinding>inflateInternal(inflater, R.layout.rv_galery_image, null, false, component);
  }

  public static RvGaleryImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RvGaleryImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of rv_galery_image, because that layout id decides which binding
    // class comes back for the cast.
    return (RvGaleryImageBinding)bind(component, view, R.layout.rv_galery_image);
  }
}
