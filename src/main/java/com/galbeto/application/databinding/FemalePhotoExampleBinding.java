/*
 * Declares the data-binding holder for the female_photo_example layout. It exposes six views: two
 * badPhoto text views, two goodPhotoTv text views, the closeDialog image button and the
 * examplePhoto scroll view. No bindable variables are declared, so the holder only gives typed
 * access to these views. The inflate and bind overloads all pass the female_photo_example layout
 * id to ViewDataBinding and cast the result to this type. They use DataBindingUtil's default
 * component unless one is given.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galbeto.application.R;

public abstract class FemalePhotoExampleBinding extends ViewDataBinding {
  @NonNull
  public final TextView badPhoto;

  @NonNull
  public final TextView badPhoto2;

  @NonNull
  public final ImageButton closeDialog;

  @NonNull
  public final ScrollView examplePhoto;

  @NonNull
  public final TextView goodPhotoTv;

  @NonNull
  public final TextView goodPhotoTv2;

  /**
   * Stores views already located by the caller; the base class receives the component, the root
   * and the count of observable fields.
   */
  protected FemalePhotoExampleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView badPhoto, TextView badPhoto2, ImageButton closeDialog, ScrollView examplePhoto,
      TextView goodPhotoTv, TextView goodPhotoTv2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badPhoto = badPhoto;
    this.badPhoto2 = badPhoto2;
    this.closeDialog = closeDialog;
    this.examplePhoto = examplePhoto;
    this.goodPhotoTv = goodPhotoTv;
    this.goodPhotoTv2 = goodPhotoTv2;
  }

  @NonNull
  public static FemalePhotoExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FemalePhotoExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the library adds the inflated tree to root; a null root leaves it
    // unattached.
    return ViewDataBinding.<FemalePhotoExampleBinding>inflateInternal(inflater, R.layout.female_photo_example, root, attachToRoot, component);
  }

  @NonNull
  public static FemalePhotoExampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FemalePhotoExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false inflates a detached tree, which the caller must add to a parent
    // itself.
    return ViewDataBinding.<FemalePhotoExampleBinding>inflateInternal(inflater, R.layout.female_photo_example, null, false, component);
  }

  @NonNull
  public static FemalePhotoExampleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FemalePhotoExampleBinding bind(@NonNull View view, @Nullable Object component) {
    return (FemalePhotoExampleBinding)bind(component, view, R.layout.female_photo_example);
  }
}
