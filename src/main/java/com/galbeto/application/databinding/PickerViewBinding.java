/*
 * Binds the picker_view layout, whose LinearLayout root holds a name TextView and a values
 * Spinner. inflate inflates the layout and passes the root to bind. bind first casts the root and
 * then requires both children by ID. The first one missing ends binding with a
 * NullPointerException naming it.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbeto.application.R;

public final class PickerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout conteiners;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final Spinner valuesSpinner;

  private PickerViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout conteiners,
      @NonNull TextView nameTextView, @NonNull Spinner valuesSpinner) {
    // rootView and conteiners receive the same object from bind, so both fields refer to one
    // LinearLayout.
    this.rootView = rootView;
    this.conteiners = conteiners;
    this.nameTextView = nameTextView;
    this.valuesSpinner = valuesSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout parameters. The view is attached below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.picker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerViewBinding bind(@NonNull View rootView) {
    // The root layout itself serves as the "conteiners" view.
    LinearLayout conteiners = (LinearLayout) rootView;

    int id;
    // On a failed lookup, control leaves this block with id naming the absent view.
    missingId: {
      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.valuesSpinner;
      Spinner valuesSpinner = ViewBindings.findChildViewById(rootView, id);
      if (valuesSpinner == null) {
        break missingId;
      }

      // The same root is passed twice, once as the root and once as conteiners. getRoot() and
      // conteiners are therefore identical.
      return new PickerViewBinding((LinearLayout) rootView, conteiners, nameTextView, valuesSpinner);
    }
    // The failing ID is converted to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
