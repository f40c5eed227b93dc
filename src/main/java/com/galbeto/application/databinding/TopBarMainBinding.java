/*
 * Gives typed access to the main top bar. It holds a ConstraintLayout root with back and filter
 * ImageButtons, a counter group made of a RelativeLayout, an ImageView and a TextView, and
 * location, manual, preview and logo ImageViews. The inflate overloads create the bar and call
 * bind, which finds all nine children once. Callers then use the public final fields instead of
 * searching the hierarchy. The constructor is private, so bind is the only way to build an
 * instance.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbeto.application.R;

public final class TopBarMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView counterImg;

  @NonNull
  public final RelativeLayout counterLayout;

  @NonNull
  public final TextView counterTv;

  @NonNull
  public final ImageButton filterTopButton;

  @NonNull
  public final ImageView locationButton;

  @NonNull
  public final ImageView manualButton;

  @NonNull
  public final ImageView previewButton;

  @NonNull
  public final ImageView topBarLogoImage;

  private TopBarMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButton,
      @NonNull ImageView counterImg, @NonNull RelativeLayout counterLayout,
      @NonNull TextView counterTv, @NonNull ImageButton filterTopButton,
      @NonNull ImageView locationButton, @NonNull ImageView manualButton,
      @NonNull ImageView previewButton, @NonNull ImageView topBarLogoImage) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.counterImg = counterImg;
    this.counterLayout = counterLayout;
    this.counterTv = counterTv;
    this.filterTopButton = filterTopButton;
    this.locationButton = locationButton;
    this.manualButton = manualButton;
    this.previewButton = previewButton;
    this.topBarLogoImage = topBarLogoImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopBarMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attach set to false lets it supply layout params without adding the
    // bar; addView then attaches it only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.top_bar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopBarMainBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress, so after a break it identifies the missing view.
    int id;
    // Lookups run in a fixed order and stop at the first missing view; if both counter_img and
    // preview_button are absent, the exception names counter_img because it is checked second.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.counter_img;
      ImageView counterImg = ViewBindings.findChildViewById(rootView, id);
      if (counterImg == null) {
        break missingId;
      }

      id = R.id.counter_layout;
      RelativeLayout counterLayout = ViewBindings.findChildViewById(rootView, id);
      if (counterLayout == null) {
        break missingId;
      }

      id = R.id.counter_tv;
      TextView counterTv = ViewBindings.findChildViewById(rootView, id);
      if (counterTv == null) {
        break missingId;
      }

      id = R.id.filter_top_button;
      ImageButton filterTopButton = ViewBindings.findChildViewById(rootView, id);
      if (filterTopButton == null) {
        break missingId;
      }

      id = R.id.location_button;
      ImageView locationButton = ViewBindings.findChildViewById(rootView, id);
      if (locationButton == null) {
        break missingId;
      }

      id = R.id.manualButton;
      ImageView manualButton = ViewBindings.findChildViewById(rootView, id);
      if (manualButton == null) {
        break missingId;
      }

      id = R.id.preview_button;
      ImageView previewButton = ViewBindings.findChildViewById(rootView, id);
      if (previewButton == null) {
        break missingId;
      }

      id = R.id.topBarLogoImage;
      ImageView topBarLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (topBarLogoImage == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast assumes the root of the given view
      // is a ConstraintLayout.
      return new TopBarMainBinding((ConstraintLayout) rootView, backButton, counterImg,
          counterLayout, counterTv, filterTopButton, locationButton, manualButton, previewButton,
          topBarLogoImage);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and the
    // failure is raised as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
