/*
 * Holds typed references to the fragment_chat_list layout's views: a RecyclerView, a TabLayout,
 * and a RelativeLayout, Button and TextView whose IDs begin with empty. inflate builds the tree
 * and passes it to bind, which finds all five children by ID before the private constructor stores
 * them. A missing child raises a NullPointerException naming its ID.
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

public final class FragmentChatListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView conversationsRv;

  @NonNull
  public final Button emptyButton;

  @NonNull
  public final RelativeLayout emptyRelative;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final TabLayout tabLayout;

  private FragmentChatListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView conversationsRv, @NonNull Button emptyButton,
      @NonNull RelativeLayout emptyRelative, @NonNull TextView emptyTv,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.conversationsRv = conversationsRv;
    this.emptyButton = emptyButton;
    this.emptyRelative = emptyRelative;
    this.emptyTv = emptyTv;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatListBinding inflate(@NonNull LayoutInflater inflater) {
    // Works the same as the three-argument form, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which addView then attaches only
    // when asked; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_chat_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatListBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first one missing is reported by its ID.
    int id;
    // id is set before each lookup, so a break leaves it at the ID that failed. For example, a
    // missing tab_layout leaves id as R.id.tab_layout after the first four lookups succeed.
    missingId: {
      id = R.id.conversations_rv;
      RecyclerView conversationsRv = ViewBindings.findChildViewById(rootView, id);
      if (conversationsRv == null) {
        break missingId;
      }

      // The three empty_ IDs are read from an R class in another package, unlike conversations_rv
      // and tab_layout; each lookup succeeds only if that value matches the inflated layout's ID.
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

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentChatListBinding((ConstraintLayout) rootView, conversationsRv, emptyButton,
          emptyRelative, emptyTv, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
