/*
 * Holds the three id-referenced children of the display_view layout, conteiners, nameTextView and
 * valueTextView, under a RelativeLayout root. inflate delegates to bind. bind finds each child in
 * turn with ViewBindings.findChildViewById and builds the holder only when all three exist. Every
 * id here comes from the com.galbeto.application R class.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbeto.application.R;

public final class DisplayViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout conteiners;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView valueTextView;

  private DisplayViewBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout conteiners,
      @NonNull TextView nameTextView, @NonNull TextView valueTextView) {
    this.rootView = rootView;
    this.conteiners = conteiners;
    this.nameTextView = nameTextView;
    this.valueTextView = valueTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DisplayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisplayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the inflater size the root for it; attachToParent
    // true then needs a non-null parent.
    View root = inflater.inflate(R.layout.display_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisplayViewBinding bind(@NonNull View rootView) {
    // Lookups run in the order conteiners, nameTextView, valueTextView. If nameTextView is absent,
    // id holds its value and the message names it, while valueTextView is never searched.
    int id;
    missingId: {
      id = R.id.conteiners;
      LinearLayout conteiners = ViewBindings.findChildViewById(rootView, id);
      if (conteiners == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.valueTextView;
      TextView valueTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new DisplayViewBinding((RelativeLayout) rootView, conteiners, nameTextView,
          valueTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
