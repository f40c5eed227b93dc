/*
 * Binds the alert_view layout, a LinearLayout root holding a button and an image. Both inflate
 * overloads inflate the layout and then call bind, so every path runs the same two lookups. Each
 * path either yields an instance with both fields non-null or throws.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbeto.application.R;

public final class AlertViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final ImageView successImage;

  private AlertViewBinding(@NonNull LinearLayout rootView, @NonNull Button nextButton,
      @NonNull ImageView successImage) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.successImage = successImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root. When attachToParent is true, the root is added to parent
    // afterward, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.alert_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the code after this block always knows which id failed.
    missingId: {
      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.successImage;
      ImageView successImage = ViewBindings.findChildViewById(rootView, id);
      if (successImage == null) {
        break missingId;
      }

      return new AlertViewBinding((LinearLayout) rootView, nextButton, successImage);
    }
    // Reached only by a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
