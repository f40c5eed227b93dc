/*
 * Declares the abstract data-binding class for the rv_purchase_item layout. It exposes seven child
 * views as final fields and keeps five bindable variables whose setters are left to a generated
 * subclass, which turns a set value into view updates. The static inflate and bind methods reach
 * that subclass through ViewDataBinding with the layout ID, using the default binding component
 * unless a component is passed.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.billingclient.api.SkuDetails;
import com.galbeto.application.R;

public abstract class RvPurchaseItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView additional;

  @NonNull
  public final TextView additional2;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView price;

  @NonNull
  public final RadioButton radioBtn;

  @NonNull
  public final TextView title;

  /**
   * The bindable fields are written by the subclass setters; each getter returns the last value
   * stored, or null before any set.
   */
  @Bindable
  protected Boolean mSelected;

  @Bindable
  protected SkuDetails mItem;

  @Bindable
  protected String mTitleString;

  @Bindable
  protected String mPriceString;

  @Bindable
  protected String mDescriptionString;

  /**
   * Passes the local observable-field count up to ViewDataBinding and keeps the view references
   * handed over by the subclass, which takes them from its bindings array.
   */
  protected RvPurchaseItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView additional, TextView additional2, RelativeLayout container, TextView description,
      TextView price, RadioButton radioBtn, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.additional = additional;
    this.additional2 = additional2;
    this.container = container;
    this.description = description;
    this.price = price;
    this.radioBtn = radioBtn;
    this.title = title;
  }

  public abstract void setSelected(@Nullable Boolean selected);

  @Nullable
  public Boolean getSelected() {
    return mSelected;
  }

  public abstract void setItem(@Nullable SkuDetails item);

  @Nullable
  public SkuDetails getItem() {
    return mItem;
  }

  public abstract void setTitleString(@Nullable String titleString);

  @Nullable
  public String getTitleString() {
    return mTitleString;
  }

  public abstract void setPriceString(@Nullable String priceString);

  @Nullable
  public String getPriceString() {
    return mPriceString;
  }

  public abstract void setDescriptionString(@Nullable String descriptionString);

  @Nullable
  public String getDescriptionString() {
    return mDescriptionString;
  }

  @NonNull
  public static RvPurchaseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RvPurchaseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.rv_purchase_item and returns the binding built for it;
    // attachToRoot decides whether the new view is added to root.
    return ViewDataBinding.<RvPurchaseItemBinding>inflateInternal(inflater, R.layout.rv_purchase_item, root, attachToRoot, component);
  }

  @NonNull
  public static RvPurchaseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RvPurchaseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must place getRoot() into the view
    // hierarchy itself.
    return ViewDataBinding.<RvPurchaseItemBinding>inflateInternal(inflater, R.layout.rv_purchase_item, null, false, component);
  }

  public static RvPurchaseItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RvPurchaseItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view that was already inflated from rv_purchase_item; the layout ID selects which
    // binding class is built.
    return (RvPurchaseItemBinding)bind(component, view, R.layout.rv_purchase_item);
  }
}
