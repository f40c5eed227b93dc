/*
 * Declares the data-binding contract for a report-reason row: a ReportReason and a nullable
 * Boolean checked state, which a concrete subclass pushes into the views. The static inflate and
 * bind methods all end in ViewDataBinding's inflateInternal or bind for the rv_report_item layout.
 * The overloads without a component argument fill in DataBindingUtil's default component.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draverel.models.ReportReason;
import com.galbeto.application.R;

public abstract class RvReportItemBinding extends ViewDataBinding {
  /**
   * Last value given to setReason; getReason only returns this field, so it stays null until a
   * subclass setter stores one.
   */
  @Bindable
  protected ReportReason mReason;

  @Bindable
  protected Boolean mChecked;

  protected RvReportItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setReason(@Nullable ReportReason reason);

  @Nullable
  public ReportReason getReason() {
    return mReason;
  }

  /**
   * Implementations store the value and schedule a rebind; in RvReportItemBindingImpl a null
   * Boolean is shown as unchecked.
   */
  public abstract void setChecked(@Nullable Boolean checked);

  @Nullable
  public Boolean getChecked() {
    return mChecked;
  }

  @NonNull
  public static RvReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RvReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RvReportItemBinding>inflateInternal(inflater, R.layout.rv_report_item, root, attachToRoot, component);
  }

  @NonNull
  public static RvReportItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RvReportItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<RvReportItemBinding>inflateInternal(inflater, R.layout.rv_report_item, null, false, component);
  }

  public static RvReportItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RvReportItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns whatever binding the library creates for this view and layout id; the cast relies on
    // that binding being an RvReportItemBinding.
    return (RvReportItemBinding)bind(component, view, R.layout.rv_report_item);
  }
}
