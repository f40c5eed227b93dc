/*
 * Gives code typed, ready-made references to the children of the menu_profile_view layout. Either
 * inflate overload inflates that layout and passes its root to bind. bind looks up nine required
 * child views by ID in a fixed order and builds the binding only when all of them are found. Each
 * reference is final and set once, so a binding stays tied to the view tree it was made from.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbeto.application.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances come only from bind, through either inflate overload or a direct call on an existing
 * view, because the constructor is private.
 */
public final class MenuProfileViewBinding implements ViewBinding {
  /**
   * The root of the bound tree stays private and is reached through getRoot, which returns it
   * typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bannerText;

  @NonNull
  public final ConstraintLayout coinContainer;

  @NonNull
  public final TextView coinCountTv;

  @NonNull
  public final ImageView coinIv;

  @NonNull
  public final TextView userCity;

  @NonNull
  public final CircleImageView userImage;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView userVipIcon;

  @NonNull
  public final ConstraintLayout vipButton;

  /**
   * The constructor is private, so every instance has passed the non-null checks in bind.
   */
  private MenuProfileViewBinding(@NonNull LinearLayout rootView, @NonNull TextView bannerText,
      @NonNull ConstraintLayout coinContainer, @NonNull TextView coinCountTv,
      @NonNull ImageView coinIv, @NonNull TextView userCity, @NonNull CircleImageView userImage,
      @NonNull TextView userName, @NonNull ImageView userVipIcon,
      @NonNull ConstraintLayout vipButton) {
    this.rootView = rootView;
    this.bannerText = bannerText;
    this.coinContainer = coinContainer;
    this.coinCountTv = coinCountTv;
    this.coinIv = coinIv;
    this.userCity = userCity;
    this.userImage = userImage;
    this.userName = userName;
    this.userVipIcon = userVipIcon;
    this.vipButton = vipButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuProfileViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container, and the
    // returned tree is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuProfileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters can be resolved. attachToParent is
    // false here so the inflater never adds the view; the optional attach happens by hand below.
    View root = inflater.inflate(R.layout.menu_profile_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths finish in bind, so inflating and binding an existing view check the same
    // IDs.
    return bind(root);
  }

  @NonNull
  public static MenuProfileViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one exit. A break leaves id holding the ID that
    // was not found, and only a complete set of views reaches the return.
    missingId: {
      id = R.id.banner_text;
      // findChildViewById searches only the descendants of rootView and returns null when none has
      // this ID.
      TextView bannerText = ViewBindings.findChildViewById(rootView, id);
      if (bannerText == null) {
        break missingId;
      }

      id = R.id.coin_container;
      ConstraintLayout coinContainer = ViewBindings.findChildViewById(rootView, id);
      if (coinContainer == null) {
        break missingId;
      }

      id = R.id.coin_count_tv;
      TextView coinCountTv = ViewBindings.findChildViewById(rootView, id);
      if (coinCountTv == null) {
        break missingId;
      }

      id = R.id.coin_iv;
      ImageView coinIv = ViewBindings.findChildViewById(rootView, id);
      if (coinIv == null) {
        break missingId;
      }

      id = R.id.user_city;
      TextView userCity = ViewBindings.findChildViewById(rootView, id);
      if (userCity == null) {
        break missingId;
      }

      id = R.id.user_image;
      CircleImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_vip_icon;
      ImageView userVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (userVipIcon == null) {
        break missingId;
      }

      id = R.id.vip_button;
      ConstraintLayout vipButton = ViewBindings.findChildViewById(rootView, id);
      if (vipButton == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout. Any other root type throws
      // ClassCastException, but only after all nine lookups have succeeded.
      return new MenuProfileViewBinding((LinearLayout) rootView, bannerText, coinContainer,
          coinCountTv, coinIv, userCity, userImage, userName, userVipIcon, vipButton);
    }
    // The ID left by the failed lookup is turned into its resource name, in package:type/entry
    // form. For example, a missing coin_iv is reported by name rather than by its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
