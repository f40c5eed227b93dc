/*
 * Plain view binding for rv_payment_slide_cell, with no data variables. inflate creates the row
 * and bind looks up its three child views by id, returning a holder only when all three are
 * present. A missing child ends the lookup early and raises a NullPointerException naming that
 * view's resource.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbeto.application.R;

@SuppressWarnings("unused")
public final class RvPaymentSlideCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView slideDescription;

  @NonNull
  public final TextView slideHeader;

  @NonNull
  public final ImageView slideImage;

  private RvPaymentSlideCellBinding(@NonNull LinearLayout rootView,
      @NonNull TextView slideDescription, @NonNull TextView slideHeader,
      @NonNull ImageView slideImage) {
    this.rootView = rootView;
    this.slideDescription = slideDescription;
    this.slideHeader = slideHeader;
    this.slideImage = slideImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvPaymentSlideCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvPaymentSlideCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so bind runs on the row itself rather than the
    // parent. When attachToParent is true, the row is added afterwards, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.rv_payment_slide_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvPaymentSlideCellBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id of that view for the error message.
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the failing id; for
    // example, a missing slide_header skips slide_image and goes straight to the throw.
    missingId: {
      id = cz.easywebsro.zeniors.R.id.slide_description;
      TextView slideDescription = ViewBindings.findChildViewById(rootView, id);
      if (slideDescription == null) {
        break missingId;
      }

      id = cz.easywebsro.zeniors.R.id.slide_header;
      TextView slideHeader = ViewBindings.findChildViewById(rootView, id);
      if (slideHeader == null) {
        break missingId;
      }

      id = cz.easywebsro.zeniors.R.id.slide_image;
      ImageView slideImage = ViewBindings.findChildViewById(rootView, id);
      if (slideImage == null) {
        break missingId;
      }

      // The cast needs the layout's root view to be a LinearLayout.
      return new RvPaymentSlideCellBinding((LinearLayout) rootView, slideDescription, slideHeader,
          slideImage);
    }
    // getResourceName turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
