/*
 * Wraps one navigation menu row: a RelativeLayout root with an image, a name and a counter text.
 * inflate attaches only after inflating. bind then resolves each required child in turn and builds
 * the binding only when all three exist.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galbeto.application.R;

public final class MenuNavigationItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView counter;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemName;

  private MenuNavigationItemViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView counter, @NonNull ImageView itemImage, @NonNull TextView itemName) {
    this.rootView = rootView;
    this.counter = counter;
    this.itemImage = itemImage;
    this.itemName = itemName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuNavigationItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuNavigationItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_navigation_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuNavigationItemViewBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so a break names exactly the first view that was missing.
    // For example, a layout lacking itemImage passes the counter check and reports itemImage,
    // never itemName.
    int id;
    missingId: {
      id = R.id.counter;
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.itemImage;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; a root of another type fails here
      // with a ClassCastException rather than the missing-view message.
      return new MenuNavigationItemViewBinding((RelativeLayout) rootView, counter, itemImage, itemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
