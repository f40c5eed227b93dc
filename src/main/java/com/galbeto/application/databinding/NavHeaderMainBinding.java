/*
 * Wraps the nav_header_main layout so its eighteen required child views can be reached as typed
 * final fields, with a RelativeLayout root. The inflate overloads inflate the layout and pass the
 * root to bind. bind resolves each ID in turn and constructs the binding only once every view
 * exists. Lookups stop at the first absent ID, whose resource name is reported in a
 * NullPointerException. Only that first missing ID is reported, even when several are absent.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbeto.application.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class NavHeaderMainBinding implements ViewBinding {
  /**
   * The root is private and reached only through getRoot, which returns it as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bannerMenu;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final RelativeLayout chatButton;

  @NonNull
  public final LinearLayout countersContainer;

  @NonNull
  public final RelativeLayout headerRelative;

  /**
   * This field's type is CircleImageView from the de.hdodenhof library. The view found under its
   * ID must be that class or a subclass.
   */
  @NonNull
  public final CircleImageView imageView;

  @NonNull
  public final RelativeLayout logoutButton;

  @NonNull
  public final TextView membersTv;

  @NonNull
  public final TextView menuBanerTitle;

  @NonNull
  public final RelativeLayout menuButton;

  @NonNull
  public final TextView menuChatCounter;

  @NonNull
  public final TextView menuCoinCounter;

  @NonNull
  public final TextView menuLikeCounter;

  @NonNull
  public final TextView menuTv;

  @NonNull
  public final ImageView menuVipImage;

  @NonNull
  public final Button profileBtn;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView userCityView;

  /**
   * The constructor is private so every argument has already been non-null-checked by bind. It
   * only assigns fields.
   */
  private NavHeaderMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bannerMenu, @NonNull LinearLayout bottomBar,
      @NonNull RelativeLayout chatButton, @NonNull LinearLayout countersContainer,
      @NonNull RelativeLayout headerRelative, @NonNull CircleImageView imageView,
      @NonNull RelativeLayout logoutButton, @NonNull TextView membersTv,
      @NonNull TextView menuBanerTitle, @NonNull RelativeLayout menuButton,
      @NonNull TextView menuChatCounter, @NonNull TextView menuCoinCounter,
      @NonNull TextView menuLikeCounter, @NonNull TextView menuTv, @NonNull ImageView menuVipImage,
      @NonNull Button profileBtn, @NonNull TextView textView, @NonNull TextView userCityView) {
    this.rootView = rootView;
    this.bannerMenu = bannerMenu;
    this.bottomBar = bottomBar;
    this.chatButton = chatButton;
    this.countersContainer = countersContainer;
    this.headerRelative = headerRelative;
    this.imageView = imageView;
    this.logoutButton = logoutButton;
    this.membersTv = membersTv;
    this.menuBanerTitle = menuBanerTitle;
    this.menuButton = menuButton;
    this.menuChatCounter = menuChatCounter;
    this.menuCoinCounter = menuCoinCounter;
    this.menuLikeCounter = menuLikeCounter;
    this.menuTv = menuTv;
    this.menuVipImage = menuVipImage;
    this.profileBtn = profileBtn;
    this.textView = textView;
    this.userCityView = userCityView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached and was inflated without a parent for layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so the inflater never adds the root itself. The optional
    // addView below attaches it exactly once.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both the inflate path and the direct bind path validate the same IDs.
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that comes back null breaks out of this block. id then keeps the failing ID for
    // the message after it.
    missingId: {
      id = R.id.banner_menu;
      // findChildViewById searches only rootView's descendants, so the same IDs used in other
      // layouts do not interfere.
      RelativeLayout bannerMenu = ViewBindings.findChildViewById(rootView, id);
      if (bannerMenu == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.chatButton;
      RelativeLayout chatButton = ViewBindings.findChildViewById(rootView, id);
      if (chatButton == null) {
        break missingId;
      }

      id = R.id.counters_container;
      LinearLayout countersContainer = ViewBindings.findChildViewById(rootView, id);
      if (countersContainer == null) {
        break missingId;
      }

      id = R.id.header_relative;
      RelativeLayout headerRelative = ViewBindings.findChildViewById(rootView, id);
      if (headerRelative == null) {
        break missingId;
      }

      id = R.id.imageView;
      // The lookup's result is cast to the declared type on assignment. A view with this ID but
      // another class throws ClassCastException rather than the missing-view exception.
      CircleImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.logoutButton;
      RelativeLayout logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.members_tv;
      TextView membersTv = ViewBindings.findChildViewById(rootView, id);
      if (membersTv == null) {
        break missingId;
      }

      id = R.id.menu_baner_title;
      TextView menuBanerTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuBanerTitle == null) {
        break missingId;
      }

      id = R.id.menuButton;
      RelativeLayout menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.menu_chat_counter;
      TextView menuChatCounter = ViewBindings.findChildViewById(rootView, id);
      if (menuChatCounter == null) {
        break missingId;
      }

      id = R.id.menu_coin_counter;
      TextView menuCoinCounter = ViewBindings.findChildViewById(rootView, id);
      if (menuCoinCounter == null) {
        break missingId;
      }

      id = R.id.menu_like_counter;
      TextView menuLikeCounter = ViewBindings.findChildViewById(rootView, id);
      if (menuLikeCounter == null) {
        break missingId;
      }

      id = R.id.menu_tv;
      TextView menuTv = ViewBindings.findChildViewById(rootView, id);
      if (menuTv == null) {
        break missingId;
      }

      id = R.id.menu_vip_image;
      ImageView menuVipImage = ViewBindings.findChildViewById(rootView, id);
      if (menuVipImage == null) {
        break missingId;
      }

      id = R.id.profile_btn;
      Button profileBtn = ViewBindings.findChildViewById(rootView, id);
      if (profileBtn == null) {
        break missingId;
      }

      // Generic IDs such as textView and imageView are required like every other ID here. Renaming
      // them in the layout breaks this binding.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.userCityView;
      TextView userCityView = ViewBindings.findChildViewById(rootView, id);
      if (userCityView == null) {
        break missingId;
      }

      // After all eighteen lookups succeed, the root is cast to RelativeLayout. A different root
      // type throws ClassCastException at this point.
      return new NavHeaderMainBinding((RelativeLayout) rootView, bannerMenu, bottomBar, chatButton,
          countersContainer, headerRelative, imageView, logoutButton, membersTv, menuBanerTitle,
          menuButton, menuChatCounter, menuCoinCounter, menuLikeCounter, menuTv, menuVipImage,
          profileBtn, textView, userCityView);
    }
    // The failing integer ID becomes its package:type/entry resource name. For example, a missing
    // menu_vip_image is reported by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
