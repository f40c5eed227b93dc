/*
 * Wraps the content_container_activity layout, whose root is a LinearLayout with no child views
 * referenced by id. inflate builds the tree and passes it to bind, which only checks for null and
 * casts.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galbeto.application.R;

public final class ContentContainerActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ContentContainerActivityBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentContainerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentContainerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_container_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentContainerActivityBinding bind(@NonNull View rootView) {
    // The check runs despite the NonNull annotation, so a null passed from Java fails here with
    // the message rootView rather than later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ContentContainerActivityBinding((LinearLayout) rootView);
  }
}
