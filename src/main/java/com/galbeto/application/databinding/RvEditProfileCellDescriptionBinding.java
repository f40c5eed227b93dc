/*
 * Gives typed access to the chevron icon, the name view and the value view of an edit-profile
 * description row, plus the EditProfileCellModel it shows. The inflate overloads without a
 * component fall through to the deprecated ones with DataBindingUtil's default component. Those
 * call inflateInternal with rv_edit_profile_cell_description, and bind attaches to a view already
 * inflated from that layout. RvEditProfileCellDescriptionBindingImpl supplies setItem, which
 * stores mItem and schedules a rebind.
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

public abstract class RvEditProfileCellDescriptionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView chevron;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemValue;

  /**
   * The model read on each rebind; it stays null until setItem is called, and getItem returns it
   * as stored.
   */
  @Bindable
  protected EditProfileCellModel mItem;

  /**
   * RvEditProfileCellDescriptionBindingImpl passes 0 for _localFieldCount, since it observes no
   * fields.
   */
  protected RvEditProfileCellDescriptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView chevron, TextView itemName, TextView itemValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chevron = chevron;
    this.itemName = itemName;
    this.itemValue = itemValue;
  }

  public abstract void setItem(@Nullable EditProfileCellModel item);

  @Nullable
  public EditProfileCellModel getItem() {
    return mItem;
  }

  @NonNull
  public static RvEditProfileCellDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RvEditProfileCellDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<RvEditProfileCellDescriptionBinding>inflateInternal(inflater, R.layout.rv_edit_profile_cell_description, root, attachToRoot, component);
  }

  @NonNull
  public static RvEditProfileCellDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RvEditProfileCellDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root view.
    return ViewDataBinding.<RvEditProfileCellDescriptionBinding>inflateInternal(inflater, R.layout.rv_edit_profile_cell_description, null, false, component);
  }

  public static RvEditProfileCellDescriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RvEditProfileCellDescriptionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from rv_edit_profile_cell_description.
    return (RvEditProfileCellDescriptionBinding)bind(component, view, R.layout.rv_edit_profile_cell_description);
  }
}
