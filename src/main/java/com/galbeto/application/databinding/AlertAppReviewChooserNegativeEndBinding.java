/*
 * Binds the alert_app_review_chooser_negative_end layout: a RelativeLayout root with three text
 * views and no button fields. inflate produces the tree, and bind resolves alertMessage,
 * alertMessageNotNow and alertTitle in that order. It returns a binding only if all three exist,
 * and otherwise throws a NullPointerException that names the first missing id.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbeto.application.R;

public final class AlertAppReviewChooserNegativeEndBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView alertMessage;

  @NonNull
  public final TextView alertMessageNotNow;

  @NonNull
  public final TextView alertTitle;

  /**
   * Private; its arguments arrive from bind already checked for null.
   */
  private AlertAppReviewChooserNegativeEndBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView alertMessage, @NonNull TextView alertMessageNotNow,
      @NonNull TextView alertTitle) {
    this.rootView = rootView;
    this.alertMessage = alertMessage;
    this.alertMessageNotNow = alertMessageNotNow;
    this.alertTitle = alertTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertAppReviewChooserNegativeEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertAppReviewChooserNegativeEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the new root, which bind then searches.
    View root = inflater.inflate(R.layout.alert_app_review_chooser_negative_end, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if asked to attach while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertAppReviewChooserNegativeEndBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.alertMessage;
      TextView alertMessage = ViewBindings.findChildViewById(rootView, id);
      if (alertMessage == null) {
        break missingId;
      }

      id = R.id.alertMessageNotNow;
      TextView alertMessageNotNow = ViewBindings.findChildViewById(rootView, id);
      if (alertMessageNotNow == null) {
        break missingId;
      }

      // Unlike the other two, this id is taken from com.facebook.R.
      id = com.facebook.R.id.alertTitle;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new AlertAppReviewChooserNegativeEndBinding((RelativeLayout) rootView, alertMessage,
          alertMessageNotNow, alertTitle);
    }
    // If getResourceName cannot resolve the id, it throws Resources.NotFoundException instead of
    // the message built below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
