/*
 * Wraps the VIP alert layout, rooted at a LinearLayout, and holds ten child views as final fields:
 * text views, image views, a RelativeLayout holder and a CustomImageButton. inflate builds the
 * layout and passes its root to bind, and bind also accepts a root that is already inflated. bind
 * looks up the children one by one in field order and throws on the first one not found, so a
 * returned binding holds all ten views.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbeto.application.R;
import com.galbeto.application.views.CustomImageButton;

public final class ViewVipAlertBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot returns it and every public field lies beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activateVip;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView cancelButtonRed;

  @NonNull
  public final CustomImageButton coinButton;

  @NonNull
  public final TextView countdownTime;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final TextView headerTv;

  @NonNull
  public final RelativeLayout imageviewHolder;

  @NonNull
  public final ImageView overlayIv;

  @NonNull
  public final ImageView vipBanner;

  /**
   * Private, so each instance is built only by bind after all ten lookups succeed.
   */
  private ViewVipAlertBinding(@NonNull LinearLayout rootView, @NonNull TextView activateVip,
      @NonNull TextView cancelBtn, @NonNull TextView cancelButtonRed,
      @NonNull CustomImageButton coinButton, @NonNull TextView countdownTime,
      @NonNull TextView descriptionTv, @NonNull TextView headerTv,
      @NonNull RelativeLayout imageviewHolder, @NonNull ImageView overlayIv,
      @NonNull ImageView vipBanner) {
    this.rootView = rootView;
    this.activateVip = activateVip;
    this.cancelBtn = cancelBtn;
    this.cancelButtonRed = cancelButtonRed;
    this.coinButton = coinButton;
    this.countdownTime = countdownTime;
    this.descriptionTv = descriptionTv;
    this.headerTv = headerTv;
    this.imageviewHolder = imageviewHolder;
    this.overlayIv = overlayIv;
    this.vipBanner = vipBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVipAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVipAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the returned view is the layout root; attaching through the
    // inflater would return the parent instead, which bind cannot use.
    View root = inflater.inflate(R.layout.view_vip_alert, parent, false);
    if (attachToParent) {
      // The root is added only after inflation, so the parent gains the layout root itself.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVipAlertBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = cz.easywebsro.zeniors.R.id.activate_vip;
      TextView activateVip = ViewBindings.findChildViewById(rootView, id);
      if (activateVip == null) {
        break missingId;
      }

      // Since id is set before each lookup, the error names the earliest absent view; with
      // coin_button and vip_banner both missing, the lookup of coin_button breaks first and the
      // message reports coin_button.
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.cancel_button_red;
      TextView cancelButtonRed = ViewBindings.findChildViewById(rootView, id);
      if (cancelButtonRed == null) {
        break missingId;
      }

      id = R.id.coin_button;
      // findChildViewById is generic, so a view with this id but of another class fails with a
      // ClassCastException on this assignment rather than reaching the null check.
      CustomImageButton coinButton = ViewBindings.findChildViewById(rootView, id);
      if (coinButton == null) {
        break missingId;
      }

      id = R.id.countdown_time;
      TextView countdownTime = ViewBindings.findChildViewById(rootView, id);
      if (countdownTime == null) {
        break missingId;
      }

      id = R.id.description_tv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.header_tv;
      TextView headerTv = ViewBindings.findChildViewById(rootView, id);
      if (headerTv == null) {
        break missingId;
      }

      id = R.id.imageview_holder;
      RelativeLayout imageviewHolder = ViewBindings.findChildViewById(rootView, id);
      if (imageviewHolder == null) {
        break missingId;
      }

      id = R.id.overlay_iv;
      ImageView overlayIv = ViewBindings.findChildViewById(rootView, id);
      if (overlayIv == null) {
        break missingId;
      }

      id = R.id.vip_banner;
      ImageView vipBanner = ViewBindings.findChildViewById(rootView, id);
      if (vipBanner == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws a ClassCastException
      // here.
      return new ViewVipAlertBinding((LinearLayout) rootView, activateVip, cancelBtn,
          cancelButtonRed, coinButton, countdownTime, descriptionTv, headerTv, imageviewHolder,
          overlayIv, vipBanner);
    }
    // Reached only by a break; resolves the stored id to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
