/*
 * Binds the option-selection screen layout to typed fields. inflate builds
 * activity_option_selection and hands the root to bind. bind looks up seven required views,
 * including both a RecyclerView (interestsChooser) and a ListView (optionsChooser), and all of
 * them must exist even if a screen shows only one. Lookups run in a fixed order and stop at the
 * first missing view, which causes a NullPointerException naming that view's ID. Only container's
 * ID comes from the app's own R class; the rest come from a second R class.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbeto.application.R;

public final class ActivityOptionSelectionBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts to ConstraintLayout, so the inflated layout must have that as
   * its root type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backbtn;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RecyclerView interestsChooser;

  @NonNull
  public final TextView optionName;

  @NonNull
  public final ListView optionsChooser;

  /**
   * Bound from the XML ID save_btn; the field name is the camel-case form of that ID.
   */
  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final EditText textChooser;

  private ActivityOptionSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backbtn, @NonNull RelativeLayout container,
      @NonNull RecyclerView interestsChooser, @NonNull TextView optionName,
      @NonNull ListView optionsChooser, @NonNull TextView saveBtn,
      @NonNull EditText textChooser) {
    this.rootView = rootView;
    this.backbtn = backbtn;
    this.container = container;
    this.interestsChooser = interestsChooser;
    this.optionName = optionName;
    this.optionsChooser = optionsChooser;
    this.saveBtn = saveBtn;
    this.textChooser = textChooser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOptionSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument inflate with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOptionSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to create layout params here. Attaching happens separately, so
    // bind always gets the layout root rather than the parent. A true attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_option_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOptionSelectionBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which ID is reported when several views are missing: the first one
    // in this sequence wins, because id is overwritten only by a lookup that is reached.
    missingId: {
      id = cz.easywebsro.zeniors.R.id.backbtn;
      ImageView backbtn = ViewBindings.findChildViewById(rootView, id);
      if (backbtn == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = cz.easywebsro.zeniors.R.id.interestsChooser;
      RecyclerView interestsChooser = ViewBindings.findChildViewById(rootView, id);
      if (interestsChooser == null) {
        break missingId;
      }

      id = cz.easywebsro.zeniors.R.id.optionName;
      TextView optionName = ViewBindings.findChildViewById(rootView, id);
      if (optionName == null) {
        break missingId;
      }

      id = cz.easywebsro.zeniors.R.id.optionsChooser;
      ListView optionsChooser = ViewBindings.findChildViewById(rootView, id);
      if (optionsChooser == null) {
        break missingId;
      }

      id = cz.easywebsro.zeniors.R.id.save_btn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = cz.easywebsro.zeniors.R.id.textChooser;
      EditText textChooser = ViewBindings.findChildViewById(rootView, id);
      if (textChooser == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null, which is what makes the @NonNull
      // field contract hold.
      return new ActivityOptionSelectionBinding((ConstraintLayout) rootView, backbtn, container,
          interestsChooser, optionName, optionsChooser, saveBtn, textChooser);
    }
    // Example: if optionsChooser is absent, lookups for backbtn through optionName succeed, id
    // keeps optionsChooser's value, and getResourceName turns it into the readable name shown in
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
