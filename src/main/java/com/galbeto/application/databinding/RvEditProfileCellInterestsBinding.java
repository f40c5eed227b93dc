/*
 * Base binding for the rv_edit_profile_cell_interests layout. It exposes the chevron image and the
 * interests RecyclerView as final fields and keeps the current EditProfileCellModel in mItem.
 * Every inflate and bind overload ends in a ViewDataBinding call keyed by
 * R.layout.rv_edit_profile_cell_interests. The short forms add
 * DataBindingUtil.getDefaultComponent() as the component, and applying a new item is left to the
 * subclass's setItem.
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
import androidx.recyclerview.widget.RecyclerView;

import com.galbeto.application.R;
import com.galbeto.application.adapters.EditProfileCellModel;

public abstract class RvEditProfileCellInterestsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView chevron;

  /**
   * Only held here. executeBindings in the implementation never writes to it, so filling it with
   * an adapter and data is left to callers.
   */
  @NonNull
  public final RecyclerView rvInterests;

  /**
   * Bindable, so changes reported by the subclass with notifyPropertyChanged reach property
   * listeners.
   */
  @Bindable
  protected EditProfileCellModel mItem;

  protected RvEditProfileCellInterestsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView chevron, RecyclerView rvInterests) {
    // _localFieldCount sizes the base class's tracking of observable fields; the implementation
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.chevron = chevron;
    this.rvInterests = rvInterests;
  }

  public abstract void setItem(@Nullable EditProfileCellModel Item);

  @Nullable
  public EditProfileCellModel getItem() {
    return mItem;
  }

  @NonNull
  public static RvEditProfileCellInterestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RvEditProfileCellInterestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // This deprecated form lets a caller pick the component explicitly. root and attachToRoot are
    // passed through unchanged.
    return ViewDataBinding.<RvEditProfileCellInterestsBinding>inflateInternal(inflater, R.layout.rv_edit_profile_cell_interests, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static RvEditProfileCellInterestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RvEditProfileCellInterestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent, the inflated view is not attached to any container.
    return ViewDataBinding.<RvEditProfileCellInterestsBinding>inflateInternal(inflater, R.layout.rv_edit_profile_cell_interests, null, false, bindingComponent);
  }

  public static RvEditProfileCellInterestsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RvEditProfileCellInterestsBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Casts the base result to this type, so view should be the root of an
    // rv_edit_profile_cell_interests layout.
    return (RvEditProfileCellInterestsBinding)bind(bindingComponent, view, R.layout.rv_edit_profile_cell_interests);
  }
}
