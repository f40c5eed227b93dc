/*
 * Holds direct references to the image-picker layout's LinearLayout root and four child views: two
 * image views, a container and an upload text view. inflate builds the layout unattached, adds it
 * to the parent when requested, and passes it to bind. bind resolves each view by id in a fixed
 * order and fails on the first absent one with a NullPointerException carrying that view's
 * resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbeto.application.R;

public final class FragmentRegistrationImagePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final RelativeLayout pcitureContainer;

  @NonNull
  public final ImageView profilePicture;

  @NonNull
  public final TextView uploadButton;

  /**
   * Private, so every instance is built by bind after all four lookups have succeeded.
   */
  private FragmentRegistrationImagePickerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView deleteImage, @NonNull RelativeLayout pcitureContainer,
      @NonNull ImageView profilePicture, @NonNull TextView uploadButton) {
    this.rootView = rootView;
    this.deleteImage = deleteImage;
    this.pcitureContainer = pcitureContainer;
    this.profilePicture = profilePicture;
    this.uploadButton = uploadButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationImagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that root is the layout's own root. When
    // attachToParent is true, the parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.fragment_registration_image_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationImagePickerBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves the labeled block with id still naming the view that was not found.
    missingId: {
      id = cz.easywebsro.zeniors.R.id.deleteImage;
      ImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.pcitureContainer;
      RelativeLayout pcitureContainer = ViewBindings.findChildViewById(rootView, id);
      if (pcitureContainer == null) {
        break missingId;
      }

      id = cz.easywebsro.zeniors.R.id.profilePicture;
      ImageView profilePicture = ViewBindings.findChildViewById(rootView, id);
      if (profilePicture == null) {
        break missingId;
      }

      id = cz.easywebsro.zeniors.R.id.upload_button;
      TextView uploadButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with another root type throws
      // ClassCastException here.
      return new FragmentRegistrationImagePickerBinding((LinearLayout) rootView, deleteImage,
          pcitureContainer, profilePicture, uploadButton);
    }
    // getResourceName converts the missing numeric id into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
