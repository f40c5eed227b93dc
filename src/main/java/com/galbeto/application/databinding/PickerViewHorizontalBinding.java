/*
 * Binds the picker_view_horizontal layout under a RelativeLayout root. Here conteiners is a
 * separate child LinearLayout found by ID, not the root itself. The inflate overloads inflate the
 * layout and hand the root to bind. bind checks conteiners, nameTextView and valuesSpinner in that
 * order and throws on the first one absent.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbeto.application.R;

public final class PickerViewHorizontalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Unlike the vertical picker binding, this field is a child of the root, so it is a different
   * object from getRoot().
   */
  @NonNull
  public final LinearLayout conteiners;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final Spinner valuesSpinner;

  private PickerViewHorizontalBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout conteiners, @NonNull TextView nameTextView,
      @NonNull Spinner valuesSpinner) {
    // Only bind calls this constructor, after all three lookups have succeeded.
    this.rootView = rootView;
    this.conteiners = conteiners;
    this.nameTextView = nameTextView;
    this.valuesSpinner = valuesSpinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerViewHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerViewHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view by itself. The root is added to parent below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.picker_view_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerViewHorizontalBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block. id then holds the ID to report.
    missingId: {
      // conteiners must exist as a descendant with this ID. A layout whose root carries that ID
      // instead would still need a matching child.
      id = R.id.conteiners;
      LinearLayout conteiners = ViewBindings.findChildViewById(rootView, id);
      if (conteiners == null) {
        break missingId;
      }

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

      // The RelativeLayout cast happens only after all lookups succeed.
      return new PickerViewHorizontalBinding((RelativeLayout) rootView, conteiners, nameTextView,
          valuesSpinner);
    }
    // The name of the missing view, for example valuesSpinner, is resolved from id and placed in
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
