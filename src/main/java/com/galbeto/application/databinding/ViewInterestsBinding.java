/*
 * Gives typed access to the header, the add button and the list of the interests layout. inflate
 * always creates R.layout.view_interests without attaching it, optionally adds it to the parent,
 * and hands the root to bind. bind resolves the three children by id in order, then either builds
 * the binding or throws naming the first id it could not find.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbeto.application.R;

public final class ViewInterestsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addItemButton;

  @NonNull
  public final TextView interestsHeaderTv;

  /**
   * Found and typed at bind time only; bind sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recycler;

  private ViewInterestsBinding(@NonNull LinearLayout rootView, @NonNull TextView addItemButton,
      @NonNull TextView interestsHeaderTv, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.addItemButton = addItemButton;
    this.interestsHeaderTv = interestsHeaderTv;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInterestsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters declared on the root are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInterestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_interests, parent, false);
    if (attachToParent) {
      // Attaching happens after a full inflate, so bind below receives the same root view whether
      // or not it was added.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInterestsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // These ids come from an R class outside this package; the layout's children must carry
      // those same ids, or bind throws.
      id = cz.easywebsro.zeniors.R.id.add_item_button;
      TextView addItemButton = ViewBindings.findChildViewById(rootView, id);
      if (addItemButton == null) {
        break missingId;
      }

      id = cz.easywebsro.zeniors.R.id.interests_header_tv;
      TextView interestsHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (interestsHeaderTv == null) {
        break missingId;
      }

      id = cz.easywebsro.zeniors.R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ViewInterestsBinding((LinearLayout) rootView, addItemButton, interestsHeaderTv,
          recycler);
    }
    // The message names the resource, not the raw integer, so a failure shows which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
