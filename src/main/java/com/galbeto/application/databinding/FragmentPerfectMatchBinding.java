/*
 * Binds the perfect-match layout with view binding. inflate builds the view tree, and bind looks
 * up four child views by id, checking each in turn inside a labeled block. If all four are found,
 * bind returns an object holding them and the ConstraintLayout root. The first lookup that returns
 * null breaks out of the block, and that view's resource name is reported in a
 * NullPointerException.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbeto.application.R;
import com.yuyakaido.android.cardstackview.CardStackView;

public final class FragmentPerfectMatchBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to ConstraintLayout, so a root of another type
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout emptyRelative;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final CardStackView stackView;

  @NonNull
  public final RelativeLayout wrapper;

  private FragmentPerfectMatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout emptyRelative, @NonNull TextView emptyTv,
      @NonNull CardStackView stackView, @NonNull RelativeLayout wrapper) {
    this.rootView = rootView;
    this.emptyRelative = emptyRelative;
    this.emptyTv = emptyTv;
    this.stackView = stackView;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPerfectMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPerfectMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the parent only supplies layout params, and
    // attaching is done by hand below. When attachToParent is true, parent must be non-null,
    // otherwise addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_perfect_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPerfectMatchBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that was not
    // found; for example, a null stackView leaves id equal to R.id.stackView.
    missingId: {
      id = cz.easywebsro.zeniors.R.id.empty_relative;
      RelativeLayout emptyRelative = ViewBindings.findChildViewById(rootView, id);
      if (emptyRelative == null) {
        break missingId;
      }

      id = cz.easywebsro.zeniors.R.id.empty_tv;
      TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.stackView;
      CardStackView stackView = ViewBindings.findChildViewById(rootView, id);
      if (stackView == null) {
        break missingId;
      }

      id = R.id.wrapper;
      RelativeLayout wrapper = ViewBindings.findChildViewById(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      return new FragmentPerfectMatchBinding((ConstraintLayout) rootView, emptyRelative, emptyTv,
          stackView, wrapper);
    }
    // getResourceName turns the int id into its readable package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
