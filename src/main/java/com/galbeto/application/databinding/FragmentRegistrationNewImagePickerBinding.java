/*
 * Holds the views of the new image picker step: a header block with title and description, a heart
 * icon, a hint panel, and three photo cells that each get a nested ViewPhotoPickerCellBinding. The
 * three cells are an avatar and two more photos. bind walks the twelve required children in a
 * fixed order and keeps the current id, so the first absent one names the exception. Nested cell
 * bindings are created as soon as their container view is found. Both inflate overloads end in
 * bind, so every path runs the same checks.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbeto.application.R;

/**
 * Binding for new image picker.
 */
public final class FragmentRegistrationNewImagePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the avatar cell, built from the included view rather than kept as a raw
   * View.
   */
  @NonNull
  public final ViewPhotoPickerCellBinding avatarInclude;

  @NonNull
  public final LinearLayout headerContainer;

  /**
   * Header description.
   */
  @NonNull
  public final TextView headerDescription;

  /**
   * Header title.
   */
  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ImageView heart;

  /**
   * Hint description.
   */
  @NonNull
  public final TextView hintDescription;

  /**
   * Hint header.
   */
  @NonNull
  public final TextView hintHeader;

  @NonNull
  public final RelativeLayout hintView;

  /**
   * otherPhotoBlock and photoContainer are separate ConstraintLayouts below the root, and both
   * must exist for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout otherPhotoBlock;

  /**
   * photo1Include and photo2Include use the same cell binding type as the avatar, so all three
   * cells expose the same child fields.
   */
  @NonNull
  public final ViewPhotoPickerCellBinding photo1Include;

  @NonNull
  public final ViewPhotoPickerCellBinding photo2Include;

  @NonNull
  public final ConstraintLayout photoContainer;

  private FragmentRegistrationNewImagePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPhotoPickerCellBinding avatarInclude,
      @NonNull LinearLayout headerContainer, @NonNull TextView headerDescription,
      @NonNull TextView headerTitle, @NonNull ImageView heart, @NonNull TextView hintDescription,
      @NonNull TextView hintHeader, @NonNull RelativeLayout hintView,
      @NonNull ConstraintLayout otherPhotoBlock, @NonNull ViewPhotoPickerCellBinding photo1Include,
      @NonNull ViewPhotoPickerCellBinding photo2Include,
      @NonNull ConstraintLayout photoContainer) {
    this.rootView = rootView;
    this.avatarInclude = avatarInclude;
    this.headerContainer = headerContainer;
    this.headerDescription = headerDescription;
    this.headerTitle = headerTitle;
    this.heart = heart;
    this.hintDescription = hintDescription;
    this.hintHeader = hintHeader;
    this.hintView = hintView;
    this.otherPhotoBlock = otherPhotoBlock;
    this.photo1Include = photo1Include;
    this.photo2Include = photo2Include;
    this.photoContainer = photoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationNewImagePickerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationNewImagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only supplies layout parameters; attachment is manual and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_registration_new_image_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationNewImagePickerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = cz.easywebsro.zeniors.R.id.avatarInclude;
      View avatarInclude = ViewBindings.findChildViewById(rootView, id);
      if (avatarInclude == null) {
        break missingId;
      }
      // The nested binding is built as soon as its container is found, ahead of the remaining
      // lookups; if a later id is missing, it is dropped along with the rest.
      ViewPhotoPickerCellBinding binding_avatarInclude = ViewPhotoPickerCellBinding.bind(avatarInclude);

      id = R.id.headerContainer;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = cz.easywebsro.zeniors.R.id.headerDescription;
      TextView headerDescription = ViewBindings.findChildViewById(rootView, id);
      if (headerDescription == null) {
        break missingId;
      }

      id = cz.easywebsro.zeniors.R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.heart;
      ImageView heart = ViewBindings.findChildViewById(rootView, id);
      if (heart == null) {
        break missingId;
      }

      id = cz.easywebsro.zeniors.R.id.hintDescription;
      TextView hintDescription = ViewBindings.findChildViewById(rootView, id);
      if (hintDescription == null) {
        break missingId;
      }

      id = cz.easywebsro.zeniors.R.id.hintHeader;
      TextView hintHeader = ViewBindings.findChildViewById(rootView, id);
      if (hintHeader == null) {
        break missingId;
      }

      id = R.id.hintView;
      RelativeLayout hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.otherPhotoBlock;
      ConstraintLayout otherPhotoBlock = ViewBindings.findChildViewById(rootView, id);
      if (otherPhotoBlock == null) {
        break missingId;
      }

      id = cz.easywebsro.zeniors.R.id.photo1Include;
      View photo1Include = ViewBindings.findChildViewById(rootView, id);
      if (photo1Include == null) {
        break missingId;
      }
      ViewPhotoPickerCellBinding binding_photo1Include = ViewPhotoPickerCellBinding.bind(photo1Include);

      id = cz.easywebsro.zeniors.R.id.photo2Include;
      View photo2Include = ViewBindings.findChildViewById(rootView, id);
      if (photo2Include == null) {
        break missingId;
      }
      ViewPhotoPickerCellBinding binding_photo2Include = ViewPhotoPickerCellBinding.bind(photo2Include);

      // photoContainer is checked last, so when several views are missing the exception names the
      // earliest one in this order, for example avatarInclude before photoContainer.
      id = R.id.photoContainer;
      ConstraintLayout photoContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoContainer == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout; any other root type
      // throws ClassCastException.
      return new FragmentRegistrationNewImagePickerBinding((ConstraintLayout) rootView,
          binding_avatarInclude, headerContainer, headerDescription, headerTitle, heart, hintDescription,
          hintHeader, hintView, otherPhotoBlock, binding_photo1Include, binding_photo2Include,
          photoContainer);
    }
    // Only reached via break, so id still holds the failing lookup, and getResourceName converts
    // it to a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
