/*
 * Binds the fragment_superpowers layout without any data. inflate builds the view tree, and bind
 * looks up the coins text view and the RecyclerView by id. If either view is absent, bind fails
 * with the missing view's resource name. Callers then use the two public fields and getRoot
 * directly.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbeto.application.R;

public final class FragmentSuperpowersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView currentCoinsTv;

  @NonNull
  public final RecyclerView superpowersRv;

  private FragmentSuperpowersBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView currentCoinsTv, @NonNull RecyclerView superpowersRv) {
    this.rootView = rootView;
    this.currentCoinsTv = currentCoinsTv;
    this.superpowersRv = superpowersRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuperpowersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuperpowersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout's own root. parent must be
    // non-null when attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_superpowers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuperpowersBinding bind(@NonNull View rootView) {
    // On a missing child view, jump out with its id to report it
    int id;
    missingId: {
      id = R.id.current_coins_tv;
      TextView currentCoinsTv = ViewBindings.findChildViewById(rootView, id);
      if (currentCoinsTv == null) {
        break missingId;
      }

      id = R.id.superpowers_rv;
      RecyclerView superpowersRv = ViewBindings.findChildViewById(rootView, id);
      if (superpowersRv == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentSuperpowersBinding((RelativeLayout) rootView, currentCoinsTv,
          superpowersRv);
    }
    // Reached only by a break, with id still holding the view that was not found; getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
