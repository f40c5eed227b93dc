/*
 * Base binding for the rv_edit_profile_cell_value layout. It holds four views (chevron, an image,
 * a name text and a value text) plus the current EditProfileCellModel in mItem. The views are set
 * once by the constructor, and setItem is left abstract for the subclass to schedule updates. All
 * inflate variants call ViewDataBinding.inflateInternal with R.layout.rv_edit_profile_cell_value,
 * and both bind variants cast the result of the base bind. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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
import com.galbeto.application.adapters.EditProfileCellModel;

public abstract class RvEditProfileCellValueBinding extends ViewDataBinding {
  @NonNull
  public final ImageView chevron;

  /**
   * Receives the model's icon string through BindingAdaptersKt.setImageUrl in the implementation.
   */
  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView itemName;

  /**
   * This TextView field shares its name with a String local in the implementation's
   * executeBindings; the view is reached there through this.itemValue.
   */
  @NonNull
  public final TextView itemValue;

  /**
   * Bindable, so the subclass's notifyPropertyChanged reaches listeners registered for this
   * property.
   */
  @Bindable
  protected EditProfileCellModel mItem;

  protected RvEditProfileCellValueBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView chevron, ImageView img, TextView itemName,
      TextView itemValue) {
    // _localFieldCount is passed to the base; the implementation gives 0 because it watches no
    // observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.chevron = chevron;
    this.img = img;
    this.itemName = itemName;
    this.itemValue = itemValue;
  }

  public abstract void setItem(@Nullable EditProfileCellModel Item);

  @Nullable
  public EditProfileCellModel getItem() {
    return mItem;
  }

  @NonNull
  public static RvEditProfileCellValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RvEditProfileCellValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // attachToRoot decides whether the inflated view is added to root.
    return ViewDataBinding.<RvEditProfileCellValueBinding>inflateInternal(inflater, R.layout.rv_edit_profile_cell_value, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static RvEditProfileCellValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RvEditProfileCellValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Null parent and false, so the view comes back unattached.
    return ViewDataBinding.<RvEditProfileCellValueBinding>inflateInternal(inflater, R.layout.rv_edit_profile_cell_value, null, false, bindingComponent);
  }

  public static RvEditProfileCellValueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RvEditProfileCellValueBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The base result is cast to this type, so view should be the root of this layout.
    return (RvEditProfileCellValueBinding)bind(bindingComponent, view, R.layout.rv_edit_profile_cell_value);
  }
}
