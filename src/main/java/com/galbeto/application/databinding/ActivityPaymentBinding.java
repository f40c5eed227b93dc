/*
 * Binds the payment screen layout to typed fields. inflate builds activity_payment and passes the
 * root to bind. bind looks up twenty-two child views in a fixed order and builds the holder only
 * when every one is found. These include three buy buttons, two close controls, six point views,
 * two promo labels, a slide RecyclerView and two LollipopFixedWebView instances, each inside its
 * own LinearLayout container. If any lookup returns null, bind throws a NullPointerException
 * carrying that view's resource name, so a returned binding never has a null field. The logo_iv,
 * paymentWebView and relativeLayout IDs come from the app's own R class; the other nineteen come
 * from a second R class.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draverel.utils.LollipopFixedWebView;
import com.galbeto.application.R;

public final class ActivityPaymentBinding implements ViewBinding {
  /**
   * Unlike the other screens, this root is a RelativeLayout, and bind casts to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * Bound from the XML ID buy_1btn. Likewise buy2btn, buy3btn, closeButton, slidesRv and titleTop
   * come from buy_2btn, buy_3btn, close_button, slides_rv and title_top.
   */
  @NonNull
  public final TextView buy1btn;

  @NonNull
  public final TextView buy2btn;

  @NonNull
  public final TextView buy3btn;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView closeWeb;

  @NonNull
  public final ImageView logoIv;

  @NonNull
  public final LinearLayout paymentContentView;

  /**
   * Both this view and webView are required and are held separately, so code that drives one web
   * view does not affect the other.
   */
  @NonNull
  public final LollipopFixedWebView paymentWebView;

  /**
   * Typed as plain View because only the base class is declared for point1 to point6. Callers can
   * change visibility or background but get no subclass API.
   */
  @NonNull
  public final View point1;

  @NonNull
  public final View point2;

  @NonNull
  public final View point3;

  @NonNull
  public final View point4;

  @NonNull
  public final View point5;

  @NonNull
  public final View point6;

  @NonNull
  public final TextView promo1;

  @NonNull
  public final TextView promo2;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RecyclerView slidesRv;

  @NonNull
  public final TextView titleTop;

  @NonNull
  public final LinearLayout webContainer;

  @NonNull
  public final LollipopFixedWebView webView;

  /**
   * Takes every view already resolved by bind. The constructor is private, so bind is the only
   * path that fills these fields.
   */
  private ActivityPaymentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backButton,
      @NonNull TextView buy1btn, @NonNull TextView buy2btn, @NonNull TextView buy3btn,
      @NonNull TextView closeButton, @NonNull TextView closeWeb, @NonNull ImageView logoIv,
      @NonNull LinearLayout paymentContentView, @NonNull LollipopFixedWebView paymentWebView,
      @NonNull View point1, @NonNull View point2, @NonNull View point3, @NonNull View point4,
      @NonNull View point5, @NonNull View point6, @NonNull TextView promo1, @NonNull TextView promo2,
      @NonNull RelativeLayout relativeLayout, @NonNull RecyclerView slidesRv,
      @NonNull TextView titleTop, @NonNull LinearLayout webContainer,
      @NonNull LollipopFixedWebView webView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.buy1btn = buy1btn;
    this.buy2btn = buy2btn;
    this.buy3btn = buy3btn;
    this.closeButton = closeButton;
    this.closeWeb = closeWeb;
    this.logoIv = logoIv;
    this.paymentContentView = paymentContentView;
    this.paymentWebView = paymentWebView;
    this.point1 = point1;
    this.point2 = point2;
    this.point3 = point3;
    this.point4 = point4;
    this.point5 = point5;
    this.point6 = point6;
    this.promo1 = promo1;
    this.promo2 = promo2;
    this.relativeLayout = relativeLayout;
    this.slidesRv = slidesRv;
    this.titleTop = titleTop;
    this.webContainer = webContainer;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind received, not a copy.
    return rootView;
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout params only. The view is attached below, and only when
    // asked. With attachToParent true, parent must not be null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from backButton to webView. Each one sets id first, so a break leaves id naming
    // the first view not found, and the exception reports only that one even if later views are
    // also missing.
    missingId: {
      id = cz.easywebsro.zeniors.R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = cz.easywebsro.zeniors.R.id.buy_1btn;
      TextView buy1btn = ViewBindings.findChildViewById(rootView, id);
      if (buy1btn == null) {
        break missingId;
      }

      id = cz.easywebsro.zeniors.R.id.buy_2btn;
      TextView buy2btn = ViewBindings.findChildViewById(rootView, id);
      if (buy2btn == null) {
        break missingId;
      }

      id = cz.easywebsro.zeniors.R.id.buy_3btn;
      TextView buy3btn = ViewBindings.findChildViewById(rootView, id);
      if (buy3btn == null) {
        break missingId;
      }

      id = cz.easywebsro.zeniors.R.id.close_button;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = cz.easywebsro.zeniors.R.id.closeWeb;
      TextView closeWeb = ViewBindings.findChildViewById(rootView, id);
      if (closeWeb == null) {
        break missingId;
      }

      id = R.id.logo_iv;
      ImageView logoIv = ViewBindings.findChildViewById(rootView, id);
      if (logoIv == null) {
        break missingId;
      }

      id = cz.easywebsro.zeniors.R.id.paymentContentView;
      LinearLayout paymentContentView = ViewBindings.findChildViewById(rootView, id);
      if (paymentContentView == null) {
        break missingId;
      }

      // paymentWebView is resolved through the app's own R class, while webView further down uses
      // the second R class. Each lookup depends on its ID matching the one the layout actually
      // defines.
      id = R.id.paymentWebView;
      LollipopFixedWebView paymentWebView = ViewBindings.findChildViewById(rootView, id);
      if (paymentWebView == null) {
        break missingId;
      }

      // The six point lookups are separate and in order. If point4 is missing, point1 to point3
      // succeed and the exception names point4, even if point5 and point6 are missing too.
      id = cz.easywebsro.zeniors.R.id.point1;
      View point1 = ViewBindings.findChildViewById(rootView, id);
      if (point1 == null) {
        break missingId;
      }

      id = cz.easywebsro.zeniors.R.id.point2;
      View point2 = ViewBindings.findChildViewById(rootView, id);
      if (point2 == null) {
        break missingId;
      }

      id = cz.easywebsro.zeniors.R.id.point3;
      View point3 = ViewBindings.findChildViewById(rootView, id);
      if (point3 == null) {
        break missingId;
      }

      id = cz.easywebsro.zeniors.R.id.point4;
      View point4 = ViewBindings.findChildViewById(rootView, id);
      if (point4 == null) {
        break missingId;
      }

      id = cz.easywebsro.zeniors.R.id.point5;
      View point5 = ViewBindings.findChildViewById(rootView, id);
      if (point5 == null) {
        break missingId;
      }

      id = cz.easywebsro.zeniors.R.id.point6;
      View point6 = ViewBindings.findChildViewById(rootView, id);
      if (point6 == null) {
        break missingId;
      }

      id = cz.easywebsro.zeniors.R.id.promo1;
      TextView promo1 = ViewBindings.findChildViewById(rootView, id);
      if (promo1 == null) {
        break missingId;
      }

      id = cz.easywebsro.zeniors.R.id.promo2;
      TextView promo2 = ViewBindings.findChildViewById(rootView, id);
      if (promo2 == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = cz.easywebsro.zeniors.R.id.slides_rv;
      RecyclerView slidesRv = ViewBindings.findChildViewById(rootView, id);
      if (slidesRv == null) {
        break missingId;
      }

      id = cz.easywebsro.zeniors.R.id.title_top;
      TextView titleTop = ViewBindings.findChildViewById(rootView, id);
      if (titleTop == null) {
        break missingId;
      }

      id = cz.easywebsro.zeniors.R.id.webContainer;
      LinearLayout webContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      id = cz.easywebsro.zeniors.R.id.webView;
      LollipopFixedWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The argument order here must match the constructor's parameter order exactly. Several
      // arguments share a type (for example the six View points and the TextViews), so swapping
      // two of them would still compile but would bind the wrong view to a field.
      return new ActivityPaymentBinding((RelativeLayout) rootView, backButton, buy1btn, buy2btn,
          buy3btn, closeButton, closeWeb, logoIv, paymentContentView, paymentWebView, point1, point2,
          point3, point4, point5, point6, promo1, promo2, relativeLayout, slidesRv, titleTop,
          webContainer, webView);
    }
    // getResourceName turns the integer id back into its full resource name for the message.
    // Example: a layout without slides_rv yields a message ending in that ID's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
