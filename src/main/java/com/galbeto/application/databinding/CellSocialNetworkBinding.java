/*
 * Gives typed access to the cell_social_network layout: a RelativeLayout root with a text view
 * held as socialButton and an image view held as socialIcon. inflate creates the tree and always
 * finishes through bind, so a view tree that is already inflated can be wrapped with bind alone.
 * Lookups run in field order and stop at the first miss.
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

public final class CellSocialNetworkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView socialButton;

  @NonNull
  public final ImageView socialIcon;

  private CellSocialNetworkBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView socialButton, @NonNull ImageView socialIcon) {
    this.rootView = rootView;
    this.socialButton = socialButton;
    this.socialIcon = socialIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSocialNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSocialNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_social_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSocialNetworkBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so when socialIcon is missing the message names that id even
    // though socialButton was found.
    int id;
    missingId: {
      id = cz.easywebsro.zeniors.R.id.social_button;
      TextView socialButton = ViewBindings.findChildViewById(rootView, id);
      if (socialButton == null) {
        break missingId;
      }

      id = cz.easywebsro.zeniors.R.id.social_icon;
      ImageView socialIcon = ViewBindings.findChildViewById(rootView, id);
      if (socialIcon == null) {
        break missingId;
      }

      return new CellSocialNetworkBinding((RelativeLayout) rootView, socialButton, socialIcon);
    }
    // getResourceName turns the int id into its package:type/name form for the message; if the id
    // is unknown to these resources it throws Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
