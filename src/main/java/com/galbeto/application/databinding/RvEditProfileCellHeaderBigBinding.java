/*
 * Gives typed access to the single name text view of a large edit-profile header row and the
 * EditProfileCellModel it shows. The inflate overloads without a component pass DataBindingUtil's
 * default component to the deprecated overloads, which inflate rv_edit_profile_cell_header_big.
 * bind attaches to a view already inflated from that layout. setItem is abstract, so a subclass
 * decides how the item reaches itemName.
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

public abstract class RvEditProfileCellHeaderBigBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemName;

  /**
   * The model a subclass reads when it rebinds; it stays null until setItem is called.
   */
  @Bindable
  protected EditProfileCellModel mItem;

  /**
   * Receives the name view already resolved from the layout; _localFieldCount is passed through to
   * ViewDataBinding.
   */
  protected RvEditProfileCellHeaderBigBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView itemName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemName = itemName;
  }

  public abstract void setItem(@Nullable EditProfileCellModel item);

  @Nullable
  public EditProfileCellModel getItem() {
    return mItem;
  }

  @NonNull
  public static RvEditProfileCellHeaderBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RvEditProfileCellHeaderBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the header is added to root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<RvEditProfileCellHeaderBigBinding>inflateInternal(inflater, R.layout.rv_edit_profile_cell_header_big, root, attachToRoot, component);
  }

  @NonNull
  public static RvEditProfileCellHeaderBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RvEditProfileCellHeaderBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller adds the returned root view itself.
    return ViewDataBinding.<RvEditProfileCellHeaderBigBinding>inflateInternal(inflater, R.layout.rv_edit_profile_cell_header_big, null, false, component);
  }

  public static RvEditProfileCellHeaderBigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RvEditProfileCellHeaderBigBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having come from rv_edit_profile_cell_header_big.
    return (RvEditProfileCellHeaderBigBinding)bind(component, view, R.layout.rv_edit_profile_cell_header_big);
  }
}
