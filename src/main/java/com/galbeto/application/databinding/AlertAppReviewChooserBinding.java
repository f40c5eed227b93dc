/*
 * Binds the alert_app_review_chooser layout: a RelativeLayout root with a LinearLayout button
 * block and six text views. Both inflate overloads create the tree and delegate to bind, which
 * looks up the seven children in field order. It leaves the labeled block at the first null and
 * throws a NullPointerException naming that id. The alertTitle id comes from com.facebook.R, and
 * the rest come from the app's R.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbeto.application.R;

public final class AlertAppReviewChooserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout alertButtonBlock;

  /**
   * alertMessage is a TextView here, while the negative variant binds the same id as an EditText,
   * so each binding's field type must match its own layout.
   */
  @NonNull
  public final TextView alertMessage;

  @NonNull
  public final TextView alertMessageDescription;

  @NonNull
  public final TextView alertMessageNotNow;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final TextView allowButton;

  @NonNull
  public final TextView denyButton;

  private AlertAppReviewChooserBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout alertButtonBlock, @NonNull TextView alertMessage,
      @NonNull TextView alertMessageDescription, @NonNull TextView alertMessageNotNow,
      @NonNull TextView alertTitle, @NonNull TextView allowButton, @NonNull TextView denyButton) {
    this.rootView = rootView;
    this.alertButtonBlock = alertButtonBlock;
    this.alertMessage = alertMessage;
    this.alertMessageDescription = alertMessageDescription;
    this.alertMessageNotNow = alertMessageNotNow;
    this.alertTitle = alertTitle;
    this.allowButton = allowButton;
    this.denyButton = denyButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertAppReviewChooserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving layout params unset until the caller adds the root
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertAppReviewChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root; attaching, if asked for, is
    // done next with addView.
    View root = inflater.inflate(R.layout.alert_app_review_chooser, parent, false);
    if (attachToParent) {
      // Throws NullPointerException here if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertAppReviewChooserBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any break below skips the return and falls through to the error path after the block.
    missingId: {
      id = R.id.alertButtonBlock;
      LinearLayout alertButtonBlock = ViewBindings.findChildViewById(rootView, id);
      if (alertButtonBlock == null) {
        break missingId;
      }

      id = R.id.alertMessage;
      TextView alertMessage = ViewBindings.findChildViewById(rootView, id);
      if (alertMessage == null) {
        break missingId;
      }

      id = R.id.alertMessageDescription;
      TextView alertMessageDescription = ViewBindings.findChildViewById(rootView, id);
      if (alertMessageDescription == null) {
        break missingId;
      }

      id = R.id.alertMessageNotNow;
      TextView alertMessageNotNow = ViewBindings.findChildViewById(rootView, id);
      if (alertMessageNotNow == null) {
        break missingId;
      }

      // This is the one id read from com.facebook.R instead of the app's R class.
      id = com.facebook.R.id.alertTitle;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.allow_button;
      TextView allowButton = ViewBindings.findChildViewById(rootView, id);
      if (allowButton == null) {
        break missingId;
      }

      id = R.id.deny_button;
      TextView denyButton = ViewBindings.findChildViewById(rootView, id);
      if (denyButton == null) {
        break missingId;
      }

      // All seven views are non-null; the cast fails with ClassCastException if the layout root is
      // not a RelativeLayout.
      return new AlertAppReviewChooserBinding((RelativeLayout) rootView, alertButtonBlock,
          alertMessage, alertMessageDescription, alertMessageNotNow, alertTitle, allowButton,
          denyButton);
    }
    // id holds the last constant assigned, which is the failed lookup. For example, if
    // alertMessageNotNow is missing, lookups stop there and allow_button and deny_button are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
