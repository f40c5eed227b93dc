/*
 * Gives typed access to the coin image and the two text views of the coins row. Its factory
 * methods either inflate rv_coins_item or bind to a view already inflated from it. The overloads
 * without a component fetch DataBindingUtil's default component and hand it to the deprecated
 * overloads, which do the work. It declares no bound variable and exposes the views as public
 * fields.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galbeto.application.R;

public abstract class RvCoinsItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coinImage;

  @NonNull
  public final TextView costTv;

  @NonNull
  public final TextView countTv;

  /**
   * _localFieldCount is passed through to ViewDataBinding; RvCoinsItemBindingImpl passes 0.
   */
  protected RvCoinsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coinImage, TextView costTv, TextView countTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coinImage = coinImage;
    this.costTv = costTv;
    this.countTv = countTv;
  }

  @NonNull
  public static RvCoinsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RvCoinsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<RvCoinsItemBinding>inflateInternal(inflater, R.layout.rv_coins_item, root, attachToRoot, component);
  }

  @NonNull
  public static RvCoinsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RvCoinsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller adds the returned root view itself.
    return ViewDataBinding.<RvCoinsItemBinding>inflateInternal(inflater, R.layout.rv_coins_item, null, false, component);
  }

  public static RvCoinsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RvCoinsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from rv_coins_item.
    return (RvCoinsItemBinding)bind(component, view, R.layout.rv_coins_item);
  }
}
