/*
 * Binds the registration screen layout to typed fields. inflate builds activity_registration and
 * hands the root to bind. bind looks up a back button, a LockPager, a RelativeLayout and a title
 * label, in that order. The first lookup that finds nothing causes a NullPointerException naming
 * that ID; otherwise all four are stored with the ConstraintLayout root in an immutable holder.
 * Only relativeLayout's ID comes from the app's own R class; the other three come from a second R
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
import com.galbeto.application.views.LockPager;

public final class ActivityRegistrationBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * Found by ID and cast to LockPager, so the layout must declare that exact class, or a subclass,
   * at this ID.
   */
  @NonNull
  public final LockPager pager;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView titleLabel;

  private ActivityRegistrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull LockPager pager, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.pager = pager;
    this.relativeLayout = relativeLayout;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params, so bind works on the layout root. With attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegistrationBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so after a break it names the missing view. The break jumps
    // over the return to the throw below.
    missingId: {
      id = cz.easywebsro.zeniors.R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = cz.easywebsro.zeniors.R.id.pager;
      LockPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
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

      return new ActivityRegistrationBinding((ConstraintLayout) rootView, backButton, pager,
          relativeLayout, titleLabel);
    }
    // Example: if pager is missing, backButton is found first, then the break leaves id at pager's
    // ID and the message gives pager's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
