/*
 * Holds direct references to the seven child views of the banner layout so callers avoid repeated
 * lookups by id. Both inflate overloads create R.layout.view_banner and pass the result to bind.
 * bind looks up each child by id in a fixed order and builds the binding only when all of them are
 * found. Otherwise it throws with the resource name of the first id that is missing. The root is
 * kept private and is exposed through getRoot.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbeto.application.R;

public final class ViewBannerBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to ConstraintLayout, so the layout's root
   * must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline only positions other views, but bind still requires it, so removing it from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline center;

  @NonNull
  public final ImageView closeBannerIv;

  @NonNull
  public final ImageView coviImg;

  @NonNull
  public final TextView promoHeader;

  @NonNull
  public final ImageView promoImage;

  @NonNull
  public final TextView promoText;

  @NonNull
  public final TextView readMoreBtn;

  private ViewBannerBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline center,
      @NonNull ImageView closeBannerIv, @NonNull ImageView coviImg,
      @NonNull TextView promoHeader, @NonNull ImageView promoImage, @NonNull TextView promoText,
      @NonNull TextView readMoreBtn) {
    this.rootView = rootView;
    this.center = center;
    this.closeBannerIv = closeBannerIv;
    this.coviImg = coviImg;
    this.promoHeader = promoHeader;
    this.promoImage = promoImage;
    this.promoText = promoText;
    this.readMoreBtn = readMoreBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, any layout parameters declared on the root are not resolved against a
    // container, and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is what bind needs. A given parent still supplies layout parameters, and attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.view_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.center;
      Guideline center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.close_banner_iv;
      ImageView closeBannerIv = ViewBindings.findChildViewById(rootView, id);
      if (closeBannerIv == null) {
        break missingId;
      }

      id = R.id.covi_img;
      ImageView coviImg = ViewBindings.findChildViewById(rootView, id);
      if (coviImg == null) {
        break missingId;
      }

      id = R.id.promo_header;
      TextView promoHeader = ViewBindings.findChildViewById(rootView, id);
      if (promoHeader == null) {
        break missingId;
      }

      id = R.id.promo_image;
      ImageView promoImage = ViewBindings.findChildViewById(rootView, id);
      if (promoImage == null) {
        break missingId;
      }

      id = R.id.promo_text;
      TextView promoText = ViewBindings.findChildViewById(rootView, id);
      if (promoText == null) {
        break missingId;
      }

      id = R.id.read_more_btn;
      TextView readMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (readMoreBtn == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ViewBannerBinding((ConstraintLayout) rootView, center, closeBannerIv, coviImg,
          promoHeader, promoImage, promoText, readMoreBtn);
    }
    // Turns the numeric id into its full resource name, in the form package:type/entry, so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
