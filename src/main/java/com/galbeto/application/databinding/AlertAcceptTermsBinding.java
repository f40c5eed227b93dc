/*
 * Binds the alert_accept_terms layout, exposing ten required children of its RelativeLayout root,
 * among them two nested layouts and several text views. The inflate overloads produce the tree and
 * pass its root to bind, which checks each id in turn and throws a NullPointerException naming the
 * first absent one. The private constructor runs only once all ten are found. The alertTitle id is
 * taken from com.facebook.R rather than the app's own R class.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbeto.application.R;

public final class AlertAcceptTermsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the RelativeLayout found under id additiona_terms_text; the field name mirrors that id.
   */
  @NonNull
  public final RelativeLayout additionaTermsText;

  @NonNull
  public final LinearLayout alertButtonBlock;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final TextView allowButton;

  @NonNull
  public final TextView andTv;

  @NonNull
  public final TextView denyButton;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final RelativeLayout supportLayout;

  @NonNull
  public final TextView terms;

  @NonNull
  public final TextView termsText;

  private AlertAcceptTermsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout additionaTermsText, @NonNull LinearLayout alertButtonBlock,
      @NonNull TextView alertTitle, @NonNull TextView allowButton, @NonNull TextView andTv,
      @NonNull TextView denyButton, @NonNull TextView privacy,
      @NonNull RelativeLayout supportLayout, @NonNull TextView terms, @NonNull TextView termsText) {
    this.rootView = rootView;
    this.additionaTermsText = additionaTermsText;
    this.alertButtonBlock = alertButtonBlock;
    this.alertTitle = alertTitle;
    this.allowButton = allowButton;
    this.andTv = andTv;
    this.denyButton = denyButton;
    this.privacy = privacy;
    this.supportLayout = supportLayout;
    this.terms = terms;
    this.termsText = termsText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form: null parent, no attachment.
   */
  @NonNull
  public static AlertAcceptTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertAcceptTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the root itself. With true, the inflater would
    // return parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.alert_accept_terms, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertAcceptTermsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed check jump straight to the error path below, skipping the
    // constructor call.
    missingId: {
      id = R.id.additiona_terms_text;
      RelativeLayout additionaTermsText = ViewBindings.findChildViewById(rootView, id);
      if (additionaTermsText == null) {
        break missingId;
      }

      id = R.id.alertButtonBlock;
      LinearLayout alertButtonBlock = ViewBindings.findChildViewById(rootView, id);
      if (alertButtonBlock == null) {
        break missingId;
      }

      // Unlike the other lookups, this id is read from com.facebook.R, so the check depends on
      // that constant matching the id used in the layout.
      id = com.facebook.R.id.alertTitle;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.allow_button;
      TextView allowButton = ViewBindings.findChildViewById(rootView, id);
      if (allowButton == null) {
        break missingId;
      }

      id = R.id.and_tv;
      TextView andTv = ViewBindings.findChildViewById(rootView, id);
      if (andTv == null) {
        break missingId;
      }

      id = R.id.deny_button;
      TextView denyButton = ViewBindings.findChildViewById(rootView, id);
      if (denyButton == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.supportLayout;
      RelativeLayout supportLayout = ViewBindings.findChildViewById(rootView, id);
      if (supportLayout == null) {
        break missingId;
      }

      id = R.id.terms;
      TextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      // This is the last lookup; reaching the constructor means none of the ten checks broke out
      // of the block.
      id = R.id.terms_text;
      TextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      // Every field is non-null at this point; the root cast requires alert_accept_terms to have a
      // RelativeLayout root.
      return new AlertAcceptTermsBinding((RelativeLayout) rootView, additionaTermsText,
          alertButtonBlock, alertTitle, allowButton, andTv, denyButton, privacy, supportLayout,
          terms, termsText);
    }
    // For example, if privacy and terms are both absent, privacy is checked first and its name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
