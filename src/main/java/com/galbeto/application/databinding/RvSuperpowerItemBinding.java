/*
 * Declares the data-binding contract for a superpower list row. It has five views (an activate
 * button, header, description and length texts, and an image) plus a Superpower and an Integer
 * gender, which a subclass turns into view content. The constructor receives the views its
 * subclass has already located and keeps them as final fields. Every static inflate and bind
 * overload ends in ViewDataBinding's inflateInternal or bind for rv_superpower_item. The overloads
 * without a component supply DataBindingUtil's default component.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draverel.models.Superpower;
import com.galbeto.application.R;
import com.galbeto.application.views.CustomImageButton;

public abstract class RvSuperpowerItemBinding extends ViewDataBinding {
  @NonNull
  public final CustomImageButton activateButton;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final TextView headerTv;

  @NonNull
  public final TextView lengthTv;

  @NonNull
  public final ImageView powerImage;

  @Bindable
  protected Superpower mSuperpower;

  /**
   * Kept as a nullable Integer; RvSuperpowerItemBindingImpl unboxes null to 0 before passing it to
   * the description adapter.
   */
  @Bindable
  protected Integer mGender;

  protected RvSuperpowerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomImageButton activateButton, TextView descriptionTv, TextView headerTv,
      TextView lengthTv, ImageView powerImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activateButton = activateButton;
    this.descriptionTv = descriptionTv;
    this.headerTv = headerTv;
    this.lengthTv = lengthTv;
    this.powerImage = powerImage;
  }

  /**
   * The subclass setter stores the value and marks every view that depends on the superpower for
   * the next binding pass.
   */
  public abstract void setSuperpower(@Nullable Superpower superpower);

  @Nullable
  public Superpower getSuperpower() {
    return mSuperpower;
  }

  public abstract void setGender(@Nullable Integer gender);

  @Nullable
  public Integer getGender() {
    return mGender;
  }

  @NonNull
  public static RvSuperpowerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with the default binding component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RvSuperpowerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RvSuperpowerItemBinding>inflateInternal(inflater, R.layout.rv_superpower_item, root, attachToRoot, component);
  }

  @NonNull
  public static RvSuperpowerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RvSuperpowerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RvSuperpowerItemBinding>inflateInternal(inflater, R.layout.rv_superpower_item, null, false, component);
  }

  public static RvSuperpowerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RvSuperpowerItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library returns an RvSuperpowerItemBinding for this layout id.
    return (RvSuperpowerItemBinding)bind(component, view, R.layout.rv_superpower_item);
  }
}
