/*
 * Inflates or wraps the activity_resend_email layout and exposes its ten required child views as
 * final fields, along with the RelativeLayout root. Both inflate overloads funnel into bind, which
 * looks up every child by id, stops at the first one that is absent, and throws with that id's
 * resource name. Only when all ten are found does bind call the private constructor. A binding
 * instance is therefore never partly filled, and its fields never change after construction.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbeto.application.R;

public final class ActivityResendEmailBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot. bind casts the passed view to
   * RelativeLayout, so a layout with another root type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView activationText1;

  @NonNull
  public final TextView activationText2;

  @NonNull
  public final TextView activationText3;

  @NonNull
  public final TextView contactTv;

  @NonNull
  public final LinearLayout contactUs;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView helpTv;

  @NonNull
  public final ImageView icon;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivityResendEmailBinding(@NonNull RelativeLayout rootView, @NonNull Button actionButton,
      @NonNull TextView activationText1, @NonNull TextView activationText2,
      @NonNull TextView activationText3, @NonNull TextView contactTv,
      @NonNull LinearLayout contactUs, @NonNull EditText emailEditText, @NonNull TextView header,
      @NonNull TextView helpTv, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.activationText1 = activationText1;
    this.activationText2 = activationText2;
    this.activationText3 = activationText3;
    this.contactTv = contactTv;
    this.contactUs = contactUs;
    this.emailEditText = emailEditText;
    this.header = header;
    this.helpTv = helpTv;
    this.icon = icon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityResendEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResendEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent while still returning the inflated root itself rather than parent, which is the view
    // bind needs.
    View root = inflater.inflate(R.layout.activity_resend_email, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResendEmailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.activation_text1;
      TextView activationText1 = ViewBindings.findChildViewById(rootView, id);
      if (activationText1 == null) {
        break missingId;
      }

      id = R.id.activation_text2;
      TextView activationText2 = ViewBindings.findChildViewById(rootView, id);
      if (activationText2 == null) {
        break missingId;
      }

      id = R.id.activation_text3;
      TextView activationText3 = ViewBindings.findChildViewById(rootView, id);
      if (activationText3 == null) {
        break missingId;
      }

      id = R.id.contact_tv;
      TextView contactTv = ViewBindings.findChildViewById(rootView, id);
      if (contactTv == null) {
        break missingId;
      }

      id = R.id.contact_us;
      LinearLayout contactUs = ViewBindings.findChildViewById(rootView, id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      EditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.help_tv;
      TextView helpTv = ViewBindings.findChildViewById(rootView, id);
      if (helpTv == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast assumes the layout's root is a
      // RelativeLayout.
      return new ActivityResendEmailBinding((RelativeLayout) rootView, actionButton,
          activationText1, activationText2, activationText3, contactTv, contactUs, emailEditText,
          header, helpTv, icon);
    }
    // id still holds the constant of the lookup that failed. For example, if both contact_tv and
    // help_tv are absent, contact_tv is checked first and is the one named. getResourceName turns
    // the number into a full name of the form package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
