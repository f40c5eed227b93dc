/*
 * Binds the activity_social_thanks layout: the inflate overloads create the view tree and hand its
 * root to bind, which resolves five required children by id. The binding is built only if every
 * one of them exists. A missing child aborts with a NullPointerException naming the first absent
 * id, and the root must be a RelativeLayout for the final cast.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbeto.application.R;

public final class ActivitySocialThanksBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView activityTitle;

  @NonNull
  public final TextView continueButton;

  @NonNull
  public final TextView messageDescription;

  @NonNull
  public final TextView messageTitle;

  @NonNull
  public final ImageView socialIcon;

  private ActivitySocialThanksBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView activityTitle, @NonNull TextView continueButton,
      @NonNull TextView messageDescription, @NonNull TextView messageTitle,
      @NonNull ImageView socialIcon) {
    this.rootView = rootView;
    this.activityTitle = activityTitle;
    this.continueButton = continueButton;
    this.messageDescription = messageDescription;
    this.messageTitle = messageTitle;
    this.socialIcon = socialIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and no attachment.
   */
  @NonNull
  public static ActivitySocialThanksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySocialThanksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the new root, not parent; attaching
    // happens below only on request.
    View root = inflater.inflate(R.layout.activity_social_thanks, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySocialThanksBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in declaration order, which decides which id is reported when several are
      // missing.
      id = R.id.activityTitle;
      TextView activityTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityTitle == null) {
        break missingId;
      }

      id = R.id.continue_button;
      TextView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.messageDescription;
      TextView messageDescription = ViewBindings.findChildViewById(rootView, id);
      if (messageDescription == null) {
        break missingId;
      }

      id = R.id.messageTitle;
      TextView messageTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      id = R.id.socialIcon;
      ImageView socialIcon = ViewBindings.findChildViewById(rootView, id);
      if (socialIcon == null) {
        break missingId;
      }

      // All five views are non-null here; the binding keeps references to the same view objects
      // found in the tree.
      return new ActivitySocialThanksBinding((RelativeLayout) rootView, activityTitle,
          continueButton, messageDescription, messageTitle, socialIcon);
    }
    // Resolves the numeric id to its resource name for the message; an id unknown to these
    // resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
