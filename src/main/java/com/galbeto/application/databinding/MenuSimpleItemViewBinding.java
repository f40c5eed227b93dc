/*
 * Binds the four required children of the menu_simple_item_view layout to final fields, with the
 * root exposed as a ConstraintLayout. The inflate overloads inflate the layout and delegate to
 * bind. bind checks each ID in declaration order and throws on the first one it cannot find.
 * Callers get either a fully populated binding or an exception, never a partial one.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbeto.application.R;

public final class MenuSimpleItemViewBinding implements ViewBinding {
  /**
   * This field is private and reached through getRoot, typed as the layout's ConstraintLayout
   * root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field is declared as plain View, so any view type carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final View topSeparator;

  private MenuSimpleItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSeparator, @NonNull ImageView itemImage, @NonNull TextView itemName,
      @NonNull View topSeparator) {
    this.rootView = rootView;
    this.bottomSeparator = bottomSeparator;
    this.itemImage = itemImage;
    this.itemName = itemName;
    this.topSeparator = topSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuSimpleItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the result detached and its root layout parameters
    // unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuSimpleItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so the inflater does not add the view. Attaching is done
    // explicitly below when the caller asks for it.
    View root = inflater.inflate(R.layout.menu_simple_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuSimpleItemViewBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block with id still set to the ID that failed. The code
    // after the block then reports it.
    missingId: {
      id = R.id.bottom_separator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = cz.easywebsro.zeniors.R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.top_separator;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four lookups succeed. A root of
      // another type therefore throws ClassCastException rather than the missing-view exception.
      return new MenuSimpleItemViewBinding((ConstraintLayout) rootView, bottomSeparator, itemImage,
          itemName, topSeparator);
    }
    // The resource name, not the raw integer ID, goes into the exception message, so a missing
    // top_separator is named directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
