/*
 * Holds the root RelativeLayout and the city text view of a city list row. It is built either by
 * inflating rv_city_item or by finding the text view inside an existing view. bind looks the child
 * up by id and throws a NullPointerException that names the missing id when the child is absent.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbeto.application.R;

public final class RvCityItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cityText;

  private RvCityItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView cityText) {
    this.rootView = rootView;
    this.cityText = cityText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvCityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvCityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent's layout params apply, then adds the view only on
    // request; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.rv_city_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvCityItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup break out to the shared error path below.
    missingId: {
      id = cz.easywebsro.zeniors.R.id.city_text;
      TextView cityText = ViewBindings.findChildViewById(rootView, id);
      if (cityText == null) {
        break missingId;
      }

      // The cast requires the given root view to be a RelativeLayout.
      return new RvCityItemBinding((RelativeLayout) rootView, cityText);
    }
    // Turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
