/*
 * Defines the typed handle for the rv_filter_cell_value layout: four view references plus one
 * bindable EditProfileCellModel variable. Each static inflate and bind method ends in
 * ViewDataBinding, which builds the concrete binding registered for that layout id. The shorter
 * inflate forms and the one-argument bind only add DataBindingUtil's default component. Once a
 * binding exists, callers hand it a model through setItem, and the concrete binding copies the
 * model's values into these views.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galbeto.application.R;
import com.galbeto.application.adapters.EditProfileCellModel;

public abstract class RvFilterCellValueBinding extends ViewDataBinding {
  @NonNull
  public final ImageView chevron;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemValue;

  @NonNull
  public final Guideline middle;

  /**
   * Holds the model last passed to setItem; getItem returns it, and it stays null until a model
   * has been set.
   */
  @Bindable
  protected EditProfileCellModel mItem;

  /**
   * Receives views the concrete binding has already located; _localFieldCount is the number of
   * observable fields that binding watches.
   */
  protected RvFilterCellValueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView chevron, TextView itemName, TextView itemValue, Guideline middle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chevron = chevron;
    this.itemName = itemName;
    this.itemValue = itemValue;
    this.middle = middle;
  }

  /**
   * Abstract so the concrete binding can mark the change and schedule a rebind; null is accepted.
   */
  public abstract void setItem(@Nullable EditProfileCellModel item);

  @Nullable
  public EditProfileCellModel getItem() {
    return mItem;
  }

  @NonNull
  public static RvFilterCellValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RvFilterCellValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout resource id; root supplies layout parameters, and attachToRoot decides
    // whether the new view is also added to it.
    return ViewDataBinding.<RvFilterCellValueBinding>inflateInternal(inflater, R.layout.rv_filter_cell_value, root, attachToRoot, component);
  }

  @NonNull
  public static RvFilterCellValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RvFilterCellValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RvFilterCellValueBinding>inflateInternal(inflater, R.layout.rv_filter_cell_value, null, false, component);
  }

  public static RvFilterCellValueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RvFilterCellValueBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds if view is the root of rv_filter_cell_value, because the layout id
    // selects which binding class ViewDataBinding creates.
    return (RvFilterCellValueBinding)bind(component, view, R.layout.rv_filter_cell_value);
  }
}
