/*
 * Holds the inflated spiner_bottom_bar layout: a ConstraintLayout root and a single Spinner found
 * by id. The inflate overloads build the tree and delegate to bind. bind either returns a binding
 * with the spinner already found or throws.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbeto.application.R;

public final class SpinerBottomBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Spinner perfectmatchWhowantsmeSpiner;

  private SpinerBottomBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull Spinner perfectmatchWhowantsmeSpiner) {
    this.rootView = rootView;
    this.perfectmatchWhowantsmeSpiner = perfectmatchWhowantsmeSpiner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinerBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinerBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params; the addView below does the attaching, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.spiner_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinerBottomBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.perfectmatch_whowantsme_spiner;
      Spinner perfectmatchWhowantsmeSpiner = ViewBindings.findChildViewById(rootView, id);
      if (perfectmatchWhowantsmeSpiner == null) {
        break missingId;
      }

      // The cast assumes the root of the given view is a ConstraintLayout.
      return new SpinerBottomBarBinding((ConstraintLayout) rootView, perfectmatchWhowantsmeSpiner);
    }
    // Reached only when the spinner lookup fails; the message carries the full resource name of
    // that id rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
