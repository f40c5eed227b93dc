/*
 * Wraps an inflated registration radio-group row and exposes its root LinearLayout, its
 * RadioGroup, two RadioButtons and a title TextView as public final fields. Both inflate overloads
 * build the view tree and pass it to bind. bind finds every child once, so callers never search
 * the hierarchy again. The constructor is private, so bind is the only way to get an instance.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbeto.application.R;

public final class RvRegistrationRadioGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup group;

  @NonNull
  public final RadioButton option1;

  @NonNull
  public final RadioButton option2;

  @NonNull
  public final TextView title;

  private RvRegistrationRadioGroupBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup group, @NonNull RadioButton option1, @NonNull RadioButton option2,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.group = group;
    this.option1 = option1;
    this.option2 = option2;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvRegistrationRadioGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvRegistrationRadioGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when a parent is given, so the parent only supplies
    // layout params; the explicit addView below does the attaching, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.rv_registration_radio_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvRegistrationRadioGroupBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first view that was
    // not found; if group is missing, option1, option2 and title are never searched.
    int id;
    missingId: {
      id = cz.easywebsro.zeniors.R.id.group;
      RadioGroup group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = cz.easywebsro.zeniors.R.id.option1;
      RadioButton option1 = ViewBindings.findChildViewById(rootView, id);
      if (option1 == null) {
        break missingId;
      }

      id = cz.easywebsro.zeniors.R.id.option2;
      RadioButton option2 = ViewBindings.findChildViewById(rootView, id);
      if (option2 == null) {
        break missingId;
      }

      id = com.draverel.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast assumes the root of the given view is
      // a LinearLayout.
      return new RvRegistrationRadioGroupBinding((LinearLayout) rootView, group, option1, option2,
          title);
    }
    // getResourceName turns the numeric id into its full resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
