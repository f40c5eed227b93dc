/*
 * View binding for the city picker layout, holding the root LinearLayout and five child views
 * found by id. The inflate methods always inflate without attaching, add the root to the parent
 * themselves when asked, and then pass the root to bind. bind looks up each required id in order
 * and throws on the first one it cannot find, naming it by resource name. No data values are
 * bound, and the views are only exposed.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galbeto.application.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityCityPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backbtn;

  @NonNull
  public final ListView cityChooser;

  @NonNull
  public final TextInputEditText cityEdit;

  @NonNull
  public final TextInputLayout inputBlock;

  @NonNull
  public final TextView saveBtn;

  /**
   * Private, so instances come only from bind, after every view lookup has succeeded.
   */
  private ActivityCityPickerBinding(@NonNull LinearLayout rootView, @NonNull ImageView backbtn, @NonNull ListView cityChooser, @NonNull TextInputEditText cityEdit, @NonNull TextInputLayout inputBlock, @NonNull TextView saveBtn) {
    this.rootView = rootView;
    this.backbtn = backbtn;
    this.cityChooser = cityChooser;
    this.cityEdit = cityEdit;
    this.inputBlock = inputBlock;
    this.saveBtn = saveBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCityPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCityPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and lets the next step attach; if attachToParent is
    // true while parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_city_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCityPickerBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id holding the missing id, and reaching
    // the return means all five were found.
    missingId: {
      id = R.id.backbtn;
      ImageView backbtn = ViewBindings.findChildViewById(rootView, id);
      if (backbtn == null) {
        break missingId;
      }

      id = R.id.cityChooser;
      ListView cityChooser = ViewBindings.findChildViewById(rootView, id);
      if (cityChooser == null) {
        break missingId;
      }

      id = R.id.cityEdit;
      TextInputEditText cityEdit = ViewBindings.findChildViewById(rootView, id);
      if (cityEdit == null) {
        break missingId;
      }

      id = R.id.inputBlock;
      TextInputLayout inputBlock = ViewBindings.findChildViewById(rootView, id);
      if (inputBlock == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout; a different root type throws
      // ClassCastException.
      return new ActivityCityPickerBinding((LinearLayout) rootView, backbtn, cityChooser, cityEdit, inputBlock, saveBtn);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view, e.g. the saveBtn id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
