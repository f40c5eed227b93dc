/*
 * Gives typed access to the rv_language_item row: a radio button, an image and a text under a
 * RelativeLayout root. inflate creates the view and passes it to bind, which looks up
 * language_check, then language_image, then language_text. The first child that is not found stops
 * the search, and bind throws naming that child's resource id, so a binding is returned only when
 * all three views exist.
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
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbeto.application.R;

public final class RvLanguageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatRadioButton languageCheck;

  @NonNull
  public final ImageView languageImage;

  @NonNull
  public final TextView languageText;

  private RvLanguageItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatRadioButton languageCheck, @NonNull ImageView languageImage,
      @NonNull TextView languageText) {
    this.rootView = rootView;
    this.languageCheck = languageCheck;
    this.languageImage = languageImage;
    this.languageText = languageText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvLanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvLanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent only provides layout parameters, and addView
    // below attaches the view when attachToParent is true.
    View root = inflater.inflate(R.layout.rv_language_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvLanguageItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in a fixed order, and id is reassigned before each one. If language_image is
    // absent, id holds its value at the break, and language_text is not searched.
    missingId: {
      id = cz.easywebsro.zeniors.R.id.language_check;
      AppCompatRadioButton languageCheck = ViewBindings.findChildViewById(rootView, id);
      if (languageCheck == null) {
        break missingId;
      }

      id = cz.easywebsro.zeniors.R.id.language_image;
      ImageView languageImage = ViewBindings.findChildViewById(rootView, id);
      if (languageImage == null) {
        break missingId;
      }

      id = cz.easywebsro.zeniors.R.id.language_text;
      TextView languageText = ViewBindings.findChildViewById(rootView, id);
      if (languageText == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root must be a RelativeLayout or the
      // cast throws ClassCastException.
      return new RvLanguageItemBinding((RelativeLayout) rootView, languageCheck, languageImage,
          languageText);
    }
    // Converts the failing id to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
