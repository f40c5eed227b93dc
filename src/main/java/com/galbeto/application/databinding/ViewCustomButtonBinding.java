/*
 * Declares the typed view references and the single bindable variable, localizedCost, for the
 * custom button layout. The variable's setter and the actual view updates are left to a concrete
 * subclass. Every static inflate and bind overload ends in the data binding runtime with
 * R.layout.view_custom_button, using the default binding component when none is passed. The
 * runtime picks the concrete class for that layout, and the result is cast to this type.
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

import com.galbeto.application.R;

public abstract class ViewCustomButtonBinding extends ViewDataBinding {
  @NonNull
  public final TextView buttonTitle;

  @NonNull
  public final TextView costLabel;

  @NonNull
  public final ImageView iconIv;

  /**
   * Backing value for getLocalizedCost; the subclass setter writes it and schedules the view
   * update, so assigning it directly would not refresh costLabel.
   */
  @Bindable
  protected String mLocalizedCost;

  protected ViewCustomButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull TextView buttonTitle, @NonNull TextView costLabel, @NonNull ImageView iconIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonTitle = buttonTitle;
    this.costLabel = costLabel;
    this.iconIv = iconIv;
  }

  /**
   * Implementations store the value and request a rebind; the label changes on the next binding
   * pass, not during this call.
   */
  public abstract void setLocalizedCost(@Nullable String localizedCost);

  @Nullable
  public String getLocalizedCost() {
    return mLocalizedCost;
  }

  @NonNull
  public static ViewCustomButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCustomButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the runtime adds the inflated layout to root; the type argument
    // fixes the type of the returned binding.
    return ViewDataBinding.<ViewCustomButtonBinding>inflateInternal(inflater, R.layout.view_custom_button, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCustomButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCustomButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false give a detached binding whose root has no container layout parameters.
    return ViewDataBinding.<ViewCustomButtonBinding>inflateInternal(inflater, R.layout.view_custom_button, null, false, component);
  }

  public static ViewCustomButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCustomButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the runtime which binding class to build around view; the result is then
    // cast to this type.
    return (ViewCustomButtonBinding)bind(component, view, R.layout.view_custom_button);
  }
}
