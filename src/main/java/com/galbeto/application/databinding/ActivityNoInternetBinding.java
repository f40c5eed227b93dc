/*
 * Binds the no-internet screen layout to typed fields. inflate builds the view tree from
 * activity_no_internet and passes its root to bind. bind looks up six required child views by ID
 * and stores them, with the root, in an immutable holder. It stops at the first view it cannot
 * find and throws, so any binding it returns has every field non-null. The bottomBlock and
 * relativeLayout IDs come from the app's own R class, and the other four come from a second R
 * class.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbeto.application.R;

public final class ActivityNoInternetBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. bind casts the view it is given to ConstraintLayout,
   * so the layout's root must be of that type or a ClassCastException follows.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bottomBlock;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final ImageView loader;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView titleLabel;

  private ActivityNoInternetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bottomBlock, @NonNull TextView errorMessage,
      @NonNull ImageView loader, @NonNull ImageView logo,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.bottomBlock = bottomBlock;
    this.errorMessage = errorMessage;
    this.loader = loader;
    this.logo = logo;
    this.relativeLayout = relativeLayout;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoInternetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching the view. Attaching is done by addView below, so bind always receives the layout's
    // own root. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_no_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoInternetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so after a break id still holds the ID that was not
    // found. The labelled break skips the constructor and falls through to the throw.
    missingId: {
      id = R.id.bottomBlock;
      RelativeLayout bottomBlock = ViewBindings.findChildViewById(rootView, id);
      if (bottomBlock == null) {
        break missingId;
      }

      id = cz.easywebsro.zeniors.R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = cz.easywebsro.zeniors.R.id.loader;
      ImageView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = cz.easywebsro.zeniors.R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = cz.easywebsro.zeniors.R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      return new ActivityNoInternetBinding((ConstraintLayout) rootView, bottomBlock, errorMessage,
          loader, logo, relativeLayout, titleLabel);
    }
    // Example: if the layout has no loader view, the first three lookups succeed and the break
    // leaves id at loader's ID, so the message ends with loader's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
