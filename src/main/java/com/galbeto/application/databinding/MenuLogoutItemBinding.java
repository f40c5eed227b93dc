/*
 * Wraps the logout menu item layout: a FrameLayout root holding one required logout button.
 * inflate builds the tree detached and attaches it to the parent only on request. bind then finds
 * the button by id and throws a NullPointerException naming the missing id when the layout lacks
 * it.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galbeto.application.R;

public final class MenuLogoutItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button logoutButton;

  private MenuLogoutItemBinding(@NonNull FrameLayout rootView, @NonNull Button logoutButton) {
    this.rootView = rootView;
    this.logoutButton = logoutButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuLogoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuLogoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for its layout parameters. Attaching separately keeps the
    // returned view the item's own root, which bind casts to FrameLayout.
    View root = inflater.inflate(R.layout.menu_logout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuLogoutItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.logoutButton;
      Button logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      return new MenuLogoutItemBinding((FrameLayout) rootView, logoutButton);
    }
    // getResourceName turns the id that failed into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
