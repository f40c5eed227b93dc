/*
 * Holds one chat spinner row: a RelativeLayout root with a counter TextView and a name TextView.
 * bind looks the two children up in that order and builds the binding only if both exist. The
 * inflate overloads create the row and pass it to bind.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbeto.application.R;

public final class SpinnerItemChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView counter;

  @NonNull
  public final TextView name;

  private SpinnerItemChatBinding(@NonNull RelativeLayout rootView, @NonNull TextView counter,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.counter = counter;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerItemChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerItemChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the row layout params from it; the
    // optional addView then attaches it, so attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.spinner_item_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerItemChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = cz.easywebsro.zeniors.R.id.counter;
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = cz.easywebsro.zeniors.R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast assumes the root of the given view is a RelativeLayout.
      return new SpinnerItemChatBinding((RelativeLayout) rootView, counter, name);
    }
    // If counter is missing, the name lookup never runs and the message names counter's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
