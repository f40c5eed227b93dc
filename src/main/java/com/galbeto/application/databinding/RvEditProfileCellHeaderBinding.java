/*
 * Declares the binding for the rv_edit_profile_cell_header layout. It exposes the itemName view as
 * a public final field, holds the bound EditProfileCellModel in mItem and leaves setItem to a
 * subclass. Every static inflate and bind entry point ends in a ViewDataBinding call keyed by
 * R.layout.rv_edit_profile_cell_header. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galbeto.application.R;
import com.galbeto.application.adapters.EditProfileCellModel;

public abstract class RvEditProfileCellHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemName;

  /**
   * Marked Bindable so the subclass's setItem can report changes through notifyPropertyChanged.
   * getItem returns it directly, with no rebind.
   */
  @Bindable
  protected EditProfileCellModel mItem;

  protected RvEditProfileCellHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView itemName) {
    super(_bindingComponent, _root, _localFieldCount);
    // The view is handed in by the subclass from its mapped bindings array and never reassigned.
    this.itemName = itemName;
  }

  public abstract void setItem(@Nullable EditProfileCellModel Item);

  @Nullable
  public EditProfileCellModel getItem() {
    return mItem;
  }

  @NonNull
  public static RvEditProfileCellHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RvEditProfileCellHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout and returns the binding typed to this class.
    // attachToRoot decides whether the new view is added to root.
    return ViewDataBinding.<RvEditProfileCellHeaderBinding>inflateInternal(inflater, R.layout.rv_edit_profile_cell_header, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static RvEditProfileCellHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RvEditProfileCellHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and false, so the view is created without being attached anywhere.
    return ViewDataBinding.<RvEditProfileCellHeaderBinding>inflateInternal(inflater, R.layout.rv_edit_profile_cell_header, null, false, bindingComponent);
  }

  public static RvEditProfileCellHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RvEditProfileCellHeaderBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The result of the base bind is cast to this type, so view is expected to be the root of an
    // rv_edit_profile_cell_header layout.
    return (RvEditProfileCellHeaderBinding)bind(bindingComponent, view, R.layout.rv_edit_profile_cell_header);
  }
}
