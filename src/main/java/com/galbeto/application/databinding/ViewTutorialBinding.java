/*
 * Wraps the tutorial layout, rooted at a RelativeLayout, and holds its arrow image and four text
 * views as final fields. inflate builds the layout and passes its root to bind, and bind can also
 * be called directly on a root that is already inflated. bind checks the five children in a fixed
 * order and stops at the first one not found, so a returned binding never holds a missing view.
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

public final class ViewTutorialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView tutorialArrow;

  @NonNull
  public final TextView tutorialClose;

  @NonNull
  public final TextView tutorialContinue;

  @NonNull
  public final TextView tutorialMessage;

  @NonNull
  public final TextView tutorialTitle;

  /**
   * Private, so instances come only from bind once all five lookups have found their views.
   */
  private ViewTutorialBinding(@NonNull RelativeLayout rootView, @NonNull ImageView tutorialArrow,
      @NonNull TextView tutorialClose, @NonNull TextView tutorialContinue,
      @NonNull TextView tutorialMessage, @NonNull TextView tutorialTitle) {
    this.rootView = rootView;
    this.tutorialArrow = tutorialArrow;
    this.tutorialClose = tutorialClose;
    this.tutorialContinue = tutorialContinue;
    this.tutorialMessage = tutorialMessage;
    this.tutorialTitle = tutorialTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is left detached and carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; with true the inflater
    // would return the parent instead.
    View root = inflater.inflate(R.layout.view_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTutorialBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups follow field order, so when several views are absent only the earliest is
      // reported; for example, missing tutorialClose and tutorialTitle reports tutorialClose.
      id = R.id.tutorialArrow;
      ImageView tutorialArrow = ViewBindings.findChildViewById(rootView, id);
      if (tutorialArrow == null) {
        break missingId;
      }

      id = R.id.tutorialClose;
      TextView tutorialClose = ViewBindings.findChildViewById(rootView, id);
      if (tutorialClose == null) {
        break missingId;
      }

      id = R.id.tutorialContinue;
      TextView tutorialContinue = ViewBindings.findChildViewById(rootView, id);
      if (tutorialContinue == null) {
        break missingId;
      }

      id = R.id.tutorialMessage;
      TextView tutorialMessage = ViewBindings.findChildViewById(rootView, id);
      if (tutorialMessage == null) {
        break missingId;
      }

      id = R.id.tutorialTitle;
      TextView tutorialTitle = ViewBindings.findChildViewById(rootView, id);
      if (tutorialTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws a ClassCastException at this cast.
      return new ViewTutorialBinding((RelativeLayout) rootView, tutorialArrow, tutorialClose,
          tutorialContinue, tutorialMessage, tutorialTitle);
    }
    // Only a break reaches this point, with id still holding the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
