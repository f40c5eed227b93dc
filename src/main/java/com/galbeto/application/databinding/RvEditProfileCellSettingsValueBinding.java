/*
 * Base binding for the rv_edit_profile_cell_settings_value layout. It exposes a chevron image and
 * a name text view and stores the current EditProfileCellModel in mItem for getItem to return. The
 * subclass must supply setItem, which is what schedules the views to refresh. The inflate
 * overloads and both bind forms all pass R.layout.rv_edit_profile_cell_settings_value to
 * ViewDataBinding. The shorter ones supply DataBindingUtil.getDefaultComponent() when no component
 * is given.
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

public abstract class RvEditProfileCellSettingsValueBinding extends ViewDataBinding {
  @NonNull
  public final ImageView chevron;

  /**
   * Receives the model's key in the implementation's executeBindings.
   */
  @NonNull
  public final TextView itemName;

  /**
   * Protected so the implementation can assign it in setItem. Bindable, so its change id is raised
   * there.
   */
  @Bindable
  protected EditProfileCellModel mItem;

  protected RvEditProfileCellSettingsValueBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView chevron, TextView itemName) {
    super(_bindingComponent, _root, _localFieldCount);
    // Both views come from the subclass's mapped bindings array, in the order chevron, then
    // itemName.
    this.chevron = chevron;
    this.itemName = itemName;
  }

  public abstract void setItem(@Nullable EditProfileCellModel Item);

  @Nullable
  public EditProfileCellModel getItem() {
    return mItem;
  }

  @NonNull
  public static RvEditProfileCellSettingsValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RvEditProfileCellSettingsValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates the layout and returns the typed binding. attachToRoot decides whether the view
    // joins root.
    return ViewDataBinding.<RvEditProfileCellSettingsValueBinding>inflateInternal(inflater, R.layout.rv_edit_profile_cell_settings_value, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static RvEditProfileCellSettingsValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RvEditProfileCellSettingsValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Null parent and false: the view is built unattached.
    return ViewDataBinding.<RvEditProfileCellSettingsValueBinding>inflateInternal(inflater, R.layout.rv_edit_profile_cell_settings_value, null, false, bindingComponent);
  }

  public static RvEditProfileCellSettingsValueBinding bind(@NonNull View view) {
    // Uses the default component, then defers to the overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RvEditProfileCellSettingsValueBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Casts the base bind result to this type, so view should be the root of an
    // rv_edit_profile_cell_settings_value layout.
    return (RvEditProfileCellSettingsValueBinding)bind(bindingComponent, view, R.layout.rv_edit_profile_cell_settings_value);
  }
}
