/*
 * Holds typed references to the views of the female_validation_confirmation layout, a
 * ConstraintLayout root with sixteen required children. inflate builds the view tree and passes it
 * to bind, which looks up each child by ID and, only when all are found, calls the private
 * constructor that stores them in final fields. A caller may also call bind directly on an already
 * inflated view; either way a missing view ends in a NullPointerException naming its resource ID.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbeto.application.R;

public final class FemaleValidationConfirmationBinding implements ViewBinding {
  /**
   * This is the view passed to bind, already cast; getRoot returns it so callers can attach or
   * display the whole layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final TextView bottomChatCounter;

  @NonNull
  public final RelativeLayout chatButton;

  @NonNull
  public final TextView chatTv;

  @NonNull
  public final LinearLayout confirmationText;

  @NonNull
  public final TextView contactSupportButton;

  @NonNull
  public final CardView contentCard;

  @NonNull
  public final ImageView imgConfirm;

  @NonNull
  public final RelativeLayout membersButton;

  @NonNull
  public final TextView membersTv;

  @NonNull
  public final RelativeLayout menuButton;

  @NonNull
  public final TextView menuTv;

  @NonNull
  public final RelativeLayout perfectMatchButton;

  @NonNull
  public final TextView perfectMatchTv;

  @NonNull
  public final RelativeLayout successView;

  @NonNull
  public final LinearLayout tops;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private FemaleValidationConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull TextView bottomChatCounter,
      @NonNull RelativeLayout chatButton, @NonNull TextView chatTv,
      @NonNull LinearLayout confirmationText, @NonNull TextView contactSupportButton,
      @NonNull CardView contentCard, @NonNull ImageView imgConfirm,
      @NonNull RelativeLayout membersButton, @NonNull TextView membersTv,
      @NonNull RelativeLayout menuButton, @NonNull TextView menuTv,
      @NonNull RelativeLayout perfectMatchButton, @NonNull TextView perfectMatchTv,
      @NonNull RelativeLayout successView, @NonNull LinearLayout tops) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.bottomChatCounter = bottomChatCounter;
    this.chatButton = chatButton;
    this.chatTv = chatTv;
    this.confirmationText = confirmationText;
    this.contactSupportButton = contactSupportButton;
    this.contentCard = contentCard;
    this.imgConfirm = imgConfirm;
    this.membersButton = membersButton;
    this.membersTv = membersTv;
    this.menuButton = menuButton;
    this.menuTv = menuTv;
    this.perfectMatchButton = perfectMatchButton;
    this.perfectMatchTv = perfectMatchTv;
    this.successView = successView;
    this.tops = tops;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FemaleValidationConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's XML layout attributes have no container to be resolved
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FemaleValidationConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes in with attachToRoot false, so it is used only to build layout parameters;
    // attaching, when asked, is done by the separate addView step.
    View root = inflater.inflate(R.layout.female_validation_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static FemaleValidationConfirmationBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first one missing is reported by its ID.
    int id;
    // id is set before each lookup, so when a lookup returns null and breaks out of this block, id
    // still holds the ID that failed. For example, if chat_tv is absent, the break leaves id equal
    // to R.id.chat_tv and every lookup after it is skipped.
    missingId: {
      id = R.id.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      // The first null stops the scan and later views are never looked up, so the exception
      // reports only one missing ID even if several are absent.
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.bottom_chat_counter;
      TextView bottomChatCounter = ViewBindings.findChildViewById(rootView, id);
      if (bottomChatCounter == null) {
        break missingId;
      }

      id = R.id.chatButton;
      RelativeLayout chatButton = ViewBindings.findChildViewById(rootView, id);
      if (chatButton == null) {
        break missingId;
      }

      id = R.id.chat_tv;
      TextView chatTv = ViewBindings.findChildViewById(rootView, id);
      if (chatTv == null) {
        break missingId;
      }

      id = R.id.confirmation_text;
      LinearLayout confirmationText = ViewBindings.findChildViewById(rootView, id);
      if (confirmationText == null) {
        break missingId;
      }

      // Unlike the other lookups, this ID comes from an R class in another package; the view is
      // found only if that value matches the ID in the inflated layout.
      id = cz.easywebsro.zeniors.R.id.contact_support_button;
      TextView contactSupportButton = ViewBindings.findChildViewById(rootView, id);
      if (contactSupportButton == null) {
        break missingId;
      }

      id = R.id.contentCard;
      CardView contentCard = ViewBindings.findChildViewById(rootView, id);
      if (contentCard == null) {
        break missingId;
      }

      id = R.id.img_confirm;
      ImageView imgConfirm = ViewBindings.findChildViewById(rootView, id);
      if (imgConfirm == null) {
        break missingId;
      }

      id = R.id.membersButton;
      RelativeLayout membersButton = ViewBindings.findChildViewById(rootView, id);
      if (membersButton == null) {
        break missingId;
      }

      id = R.id.members_tv;
      TextView membersTv = ViewBindings.findChildViewById(rootView, id);
      if (membersTv == null) {
        break missingId;
      }

      id = R.id.menuButton;
      RelativeLayout menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.menu_tv;
      TextView menuTv = ViewBindings.findChildViewById(rootView, id);
      if (menuTv == null) {
        break missingId;
      }

      id = R.id.perfectMatchButton;
      RelativeLayout perfectMatchButton = ViewBindings.findChildViewById(rootView, id);
      if (perfectMatchButton == null) {
        break missingId;
      }

      id = R.id.perfect_match_tv;
      TextView perfectMatchTv = ViewBindings.findChildViewById(rootView, id);
      if (perfectMatchTv == null) {
        break missingId;
      }

      id = R.id.successView;
      RelativeLayout successView = ViewBindings.findChildViewById(rootView, id);
      if (successView == null) {
        break missingId;
      }

      id = R.id.tops;
      LinearLayout tops = ViewBindings.findChildViewById(rootView, id);
      if (tops == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout; any other root type throws
      // ClassCastException here even when all children are present.
      return new FemaleValidationConfirmationBinding((ConstraintLayout) rootView, bottomBar,
          bottomChatCounter, chatButton, chatTv, confirmationText, contactSupportButton,
          contentCard, imgConfirm, membersButton, membersTv, menuButton, menuTv, perfectMatchButton,
          perfectMatchTv, successView, tops);
    }
    // getResourceName turns the failed ID into its full resource name for the message; it throws
    // Resources.NotFoundException instead if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
