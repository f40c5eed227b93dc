/*
 * Binds the alert_app_review_chooser_negative layout, a RelativeLayout root holding an EditText
 * and three text views. inflate creates the tree and passes its root to bind, which resolves the
 * four children in order. It either builds the binding or throws a NullPointerException naming the
 * first missing id.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbeto.application.R;

public final class AlertAppReviewChooserNegativeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * An EditText here, while other bindings hold the same alertMessage id as a TextView; the
   * lookup's type follows this field.
   */
  @NonNull
  public final EditText alertMessage;

  @NonNull
  public final TextView alertMessageNotNow;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final TextView allowButton;

  private AlertAppReviewChooserNegativeBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText alertMessage, @NonNull TextView alertMessageNotNow,
      @NonNull TextView alertTitle, @NonNull TextView allowButton) {
    this.rootView = rootView;
    this.alertMessage = alertMessage;
    this.alertMessageNotNow = alertMessageNotNow;
    this.alertTitle = alertTitle;
    this.allowButton = allowButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertAppReviewChooserNegativeBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertAppReviewChooserNegativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached so the inflated root, not parent, is returned and bound.
    View root = inflater.inflate(R.layout.alert_app_review_chooser_negative, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertAppReviewChooserNegativeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.alertMessage;
      // If the view under this id is not an EditText, the assignment throws ClassCastException
      // rather than reaching the null check.
      EditText alertMessage = ViewBindings.findChildViewById(rootView, id);
      if (alertMessage == null) {
        break missingId;
      }

      id = R.id.alertMessageNotNow;
      TextView alertMessageNotNow = ViewBindings.findChildViewById(rootView, id);
      if (alertMessageNotNow == null) {
        break missingId;
      }

      // This id is read from com.facebook.R; the other three come from the app's R.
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

      return new AlertAppReviewChooserNegativeBinding((RelativeLayout) rootView, alertMessage,
          alertMessageNotNow, alertTitle, allowButton);
    }
    // Names the first absent view; for example, with alertTitle missing, allow_button is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
