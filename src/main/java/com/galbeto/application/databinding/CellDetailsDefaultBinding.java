/*
 * Declares the data-binding class for cell_details_default: two view references and a bindable
 * UserDetailsData variable, whose setter is left to a generated subclass that writes the views.
 * The inflate and bind overloads without a component fetch DataBindingUtil's default component and
 * forward to the deprecated overloads. Those call ViewDataBinding's own inflate or bind with this
 * layout id.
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
import com.galbeto.application.adapters.UserDetailsData;

public abstract class CellDetailsDefaultBinding extends ViewDataBinding {
  @NonNull
  public final TextView detailsName;

  @NonNull
  public final ImageView img;

  /**
   * Holds the last value passed to setDetails. It is read by getDetails and by the subclass when
   * it rebinds, and stays null until a value is set.
   */
  @Bindable
  protected UserDetailsData mDetails;

  protected CellDetailsDefaultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView detailsName, ImageView img) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailsName = detailsName;
    this.img = img;
  }

  /**
   * The implementation stores the value and schedules a rebind; it does not write the views at
   * once.
   */
  public abstract void setDetails(@Nullable UserDetailsData details);

  @Nullable
  public UserDetailsData getDetails() {
    return mDetails;
  }

  @NonNull
  public static CellDetailsDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellDetailsDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot set to true, the inflated layout is added to root, so root must then be
    // non-null.
    return ViewDataBinding.<CellDetailsDefaultBinding>inflateInternal(inflater, R.layout.cell_details_default, root, attachToRoot, component);
  }

  @NonNull
  public static CellDetailsDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellDetailsDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellDetailsDefaultBinding>inflateInternal(inflater, R.layout.cell_details_default, null, false, component);
  }

  public static CellDetailsDefaultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellDetailsDefaultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view came from cell_details_default; the layout id passed along is what
    // ties the view to this binding type.
    return (CellDetailsDefaultBinding)bind(component, view, R.layout.cell_details_default);
  }
}
