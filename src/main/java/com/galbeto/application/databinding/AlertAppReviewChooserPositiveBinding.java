/*
 * Wraps the inflated alert_app_review_chooser_positive layout and holds direct references to its
 * four text views, so callers need no view lookups of their own. Both inflate overloads inflate
 * the layout and then pass the root to bind; callers that already have the view tree call bind
 * directly. bind either returns an instance with every field non-null or throws.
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

public final class AlertAppReviewChooserPositiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView alertMessage;

  @NonNull
  public final TextView alertMessageNotNow;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final TextView allowButton;

  private AlertAppReviewChooserPositiveBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView alertMessage, @NonNull TextView alertMessageNotNow,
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
  public static AlertAppReviewChooserPositiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertAppReviewChooserPositiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so inflation can build matching layout params. Attaching is done
    // by hand below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.alert_app_review_chooser_positive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertAppReviewChooserPositiveBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its resource id in id before searching, so a failed lookup breaks out of
    // this block with id naming the view that is missing.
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

      id = R.id.alertTitle;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.allow_button;
      TextView allowButton = ViewBindings.findChildViewById(rootView, id);
      if (allowButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout.
      return new AlertAppReviewChooserPositiveBinding((RelativeLayout) rootView, alertMessage,
          alertMessageNotNow, alertTitle, allowButton);
    }
    // Reached only through a break. The missing id's resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
