/*
 * Gives typed access to the rv_interests_checkmarks row: a card LinearLayout, a checkmark
 * ImageView and a label TextView under a RelativeLayout root. inflate builds the view and hands it
 * to bind, which looks up the three children in a fixed order. The first lookup that fails ends
 * the search, and bind throws with that view's resource name.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbeto.application.R;

public final class RvInterestsCheckmarksBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout card;

  @NonNull
  public final ImageView checkmark;

  @NonNull
  public final TextView label;

  private RvInterestsCheckmarksBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout card, @NonNull ImageView checkmark, @NonNull TextView label) {
    this.rootView = rootView;
    this.card = card;
    this.checkmark = checkmark;
    this.label = label;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvInterestsCheckmarksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvInterestsCheckmarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout parameters; attaching is done
    // afterwards by addView when attachToParent is true.
    View root = inflater.inflate(R.layout.rv_interests_checkmarks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvInterestsCheckmarksBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each lookup overwrites id before it runs, so id always holds the view that failed. For
    // example, if card is found but checkmark is not, the exception names checkmark, and label is
    // never looked up.
    missingId: {
      id = cz.easywebsro.zeniors.R.id.card;
      LinearLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = cz.easywebsro.zeniors.R.id.checkmark;
      ImageView checkmark = ViewBindings.findChildViewById(rootView, id);
      if (checkmark == null) {
        break missingId;
      }

      id = cz.easywebsro.zeniors.R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; any other root type throws ClassCastException.
      return new RvInterestsCheckmarksBinding((RelativeLayout) rootView, card, checkmark, label);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
