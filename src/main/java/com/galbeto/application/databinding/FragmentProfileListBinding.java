/*
 * Holds direct references to the profile list layout's ConstraintLayout root and five of its child
 * views, each looked up once by id. inflate creates the layout unattached, adds it to the parent
 * if asked, and passes it to bind. bind looks up each required view in a fixed order and stops at
 * the first one that is absent, throwing a NullPointerException that names that view's resource.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbeto.application.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentProfileListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button emptyButton;

  @NonNull
  public final RelativeLayout emptyRelative;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final RecyclerView profilesRv;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private FragmentProfileListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button emptyButton, @NonNull RelativeLayout emptyRelative, @NonNull TextView emptyTv,
      @NonNull RecyclerView profilesRv, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.emptyButton = emptyButton;
    this.emptyRelative = emptyRelative;
    this.emptyTv = emptyTv;
    this.profilesRv = profilesRv;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach request, the inflated layout has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view the layout's own root instead of
    // the parent. Attaching is then done explicitly; passing true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_profile_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileListBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this labeled block, leaving id set to the id of the view that
    // was missing, and that id feeds the error message below.
    missingId: {
      id = cz.easywebsro.zeniors.R.id.empty_button;
      Button emptyButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyButton == null) {
        break missingId;
      }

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

      id = R.id.profiles_rv;
      RecyclerView profilesRv = ViewBindings.findChildViewById(rootView, id);
      if (profilesRv == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentProfileListBinding((ConstraintLayout) rootView, emptyButton, emptyRelative,
          emptyTv, profilesRv, tabLayout);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
