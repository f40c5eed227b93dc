/*
 * Wraps the step-three registration layout: a RelativeLayout root holding a header text, a profile
 * picture and an upload button. Callers either use one of the two inflate overloads, which both
 * end in bind, or call bind on a view that is already inflated. bind resolves every child by id
 * and builds the holder only when all three are found.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbeto.application.R;

public final class FragmentRegistrationInfoStep3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView profilePicture;

  @NonNull
  public final Button uploadPhoto;

  private FragmentRegistrationInfoStep3Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView header, @NonNull ImageView profilePicture, @NonNull Button uploadPhoto) {
    this.rootView = rootView;
    this.header = header;
    this.profilePicture = profilePicture;
    this.uploadPhoto = uploadPhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationInfoStep3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationInfoStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout parameters. Attaching is
    // done by hand below, so a true attachToParent needs a non-null parent or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_registration_info_step3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationInfoStep3Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = cz.easywebsro.zeniors.R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = cz.easywebsro.zeniors.R.id.profilePicture;
      ImageView profilePicture = ViewBindings.findChildViewById(rootView, id);
      if (profilePicture == null) {
        break missingId;
      }

      id = cz.easywebsro.zeniors.R.id.uploadPhoto;
      Button uploadPhoto = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhoto == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type fails here
      // with ClassCastException.
      return new FragmentRegistrationInfoStep3Binding((RelativeLayout) rootView, header,
          profilePicture, uploadPhoto);
    }
    // Reached only through a break, so id still holds the lookup that failed, and getResourceName
    // turns it into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
