/*
 * Wraps the newer VIP alert layout, rooted at a LinearLayout, and holds seven child views as final
 * fields, among them a CustomImageButton and a RelativeLayout holder. inflate builds the layout
 * and passes its root to bind, and bind can also take a root inflated elsewhere. bind looks up
 * each child in field order and throws on the first one not found, so a returned binding never
 * holds a missing view.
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

public final class ViewVipAlertNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView altDescriptionTv;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final CustomImageButton coinButton;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final TextView headerTv;

  @NonNull
  public final RelativeLayout imageviewHolder;

  @NonNull
  public final ImageView overlayIv;

  /**
   * Private, so instances come only from bind once all seven views have been found.
   */
  private ViewVipAlertNewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView altDescriptionTv, @NonNull TextView cancelBtn,
      @NonNull CustomImageButton coinButton, @NonNull TextView descriptionTv,
      @NonNull TextView headerTv, @NonNull RelativeLayout imageviewHolder,
      @NonNull ImageView overlayIv) {
    this.rootView = rootView;
    this.altDescriptionTv = altDescriptionTv;
    this.cancelBtn = cancelBtn;
    this.coinButton = coinButton;
    this.descriptionTv = descriptionTv;
    this.headerTv = headerTv;
    this.imageviewHolder = imageviewHolder;
    this.overlayIv = overlayIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVipAlertNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVipAlertNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root rather than the parent; parent
    // is still passed so layout params match it.
    View root = inflater.inflate(R.layout.view_vip_alert_new, parent, false);
    if (attachToParent) {
      // Attaching after inflation adds the layout root itself to the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVipAlertNewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves id naming the missing view; for
      // example, if coin_button is absent, the two lookups before it matched and the error reports
      // coin_button.
      id = R.id.alt_description_tv;
      TextView altDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (altDescriptionTv == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.coin_button;
      // Because the lookup is generic, a view with this id that is not a CustomImageButton throws
      // a ClassCastException on this assignment.
      CustomImageButton coinButton = ViewBindings.findChildViewById(rootView, id);
      if (coinButton == null) {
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

      // A root of any type other than LinearLayout throws a ClassCastException at this cast.
      return new ViewVipAlertNewBinding((LinearLayout) rootView, altDescriptionTv, cancelBtn,
          coinButton, descriptionTv, headerTv, imageviewHolder, overlayIv);
    }
    // Only a break reaches this point; the stored id is turned into its resource name for a
    // readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
