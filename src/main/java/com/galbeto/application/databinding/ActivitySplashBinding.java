/*
 * Binds the activity_splash layout, whose RelativeLayout root must contain a FrameLayout with id
 * container and a Facebook SDK LoginButton with id facebookLoginButton. inflate creates the tree
 * and defers to bind, which either returns a binding holding both views or throws a
 * NullPointerException naming the first missing id.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbeto.application.R;
import com.facebook.login.widget.LoginButton;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LoginButton facebookLoginButton;

  /**
   * Stores views that bind has already checked; callers go through bind or inflate because this
   * constructor is private.
   */
  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout container,
      @NonNull LoginButton facebookLoginButton) {
    this.rootView = rootView;
    this.container = container;
    this.facebookLoginButton = facebookLoginButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view the new root, which is what bind has to inspect.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.facebookLoginButton;
      // The lookup is typed by the assignment target, so a view with this id that is not a
      // LoginButton fails with ClassCastException rather than reaching the null check.
      LoginButton facebookLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookLoginButton == null) {
        break missingId;
      }

      return new ActivitySplashBinding((RelativeLayout) rootView, container, facebookLoginButton);
    }
    // id names the lookup that failed; container is checked before facebookLoginButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
