/*
 * Gives typed access to the four children of the photo picker cell layout: the action icon, the
 * inner cell container, the image and the caption text. inflate creates
 * R.layout.view_photo_picker_cell without attaching it, optionally adds it to the parent, and
 * calls bind. bind resolves each child by id in a fixed order and throws naming the first one not
 * found. The root must be a RelativeLayout for the final cast to succeed.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbeto.application.R;

public final class ViewPhotoPickerCellBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is a different view from cell, which sits inside it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView actionView;

  /**
   * A nested ConstraintLayout, required by bind like the other children.
   */
  @NonNull
  public final ConstraintLayout cell;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView profilePictureText;

  private ViewPhotoPickerCellBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView actionView, @NonNull ConstraintLayout cell, @NonNull ImageView image,
      @NonNull TextView profilePictureText) {
    this.rootView = rootView;
    this.actionView = actionView;
    this.cell = cell;
    this.image = image;
    this.profilePictureText = profilePictureText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhotoPickerCellBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against a container, and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhotoPickerCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the cell root itself comes back for bind; adding to the parent
    // follows only if requested.
    View root = inflater.inflate(R.layout.view_photo_picker_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhotoPickerCellBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so when several children are missing the message names
      // actionView first.
      id = cz.easywebsro.zeniors.R.id.actionView;
      ImageView actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = cz.easywebsro.zeniors.R.id.cell;
      ConstraintLayout cell = ViewBindings.findChildViewById(rootView, id);
      if (cell == null) {
        break missingId;
      }

      // This id comes from com.draverel.R. A child with that id must still exist in this layout,
      // or bind throws.
      id = com.draverel.R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Looked up last; a layout without this caption fails here, even though the three views
      // before it were found.
      id = cz.easywebsro.zeniors.R.id.profilePictureText;
      TextView profilePictureText = ViewBindings.findChildViewById(rootView, id);
      if (profilePictureText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new ViewPhotoPickerCellBinding((RelativeLayout) rootView, actionView, cell, image,
          profilePictureText);
    }
    // Converts the id of the missing child into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
