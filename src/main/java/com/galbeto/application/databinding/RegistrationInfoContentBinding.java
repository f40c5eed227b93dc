/*
 * Exposes the fourteen required child views of the registration_info_content layout as typed final
 * fields, with a ConstraintLayout root. The inflate overloads inflate the layout and delegate to
 * bind. bind looks up each view in field order and builds the binding only when all are present.
 * The first missing ID is reported by its resource name in a NullPointerException.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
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

public final class RegistrationInfoContentBinding implements ViewBinding {
  /**
   * The root is private and reached only through getRoot, typed as ConstraintLayout.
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

  /**
   * The view with this ID must be an androidx CardView or a subclass for the typed lookup to
   * succeed.
   */
  @NonNull
  public final CardView contentCard;

  @NonNull
  public final Button continueButton;

  /**
   * This FrameLayout is looked up like the others and is required. It must be present in the
   * layout for bind to succeed.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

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
  public final TextView topFinishText;

  /**
   * The constructor is private so every reference has passed bind's null checks. It only stores
   * them.
   */
  private RegistrationInfoContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull TextView bottomChatCounter,
      @NonNull RelativeLayout chatButton, @NonNull TextView chatTv, @NonNull CardView contentCard,
      @NonNull Button continueButton, @NonNull FrameLayout fragmentContainer,
      @NonNull RelativeLayout membersButton, @NonNull TextView membersTv,
      @NonNull RelativeLayout menuButton, @NonNull TextView menuTv,
      @NonNull RelativeLayout perfectMatchButton, @NonNull TextView perfectMatchTv,
      @NonNull TextView topFinishText) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.bottomChatCounter = bottomChatCounter;
    this.chatButton = chatButton;
    this.chatTv = chatTv;
    this.contentCard = contentCard;
    this.continueButton = continueButton;
    this.fragmentContainer = fragmentContainer;
    this.membersButton = membersButton;
    this.membersTv = membersTv;
    this.menuButton = menuButton;
    this.menuTv = menuTv;
    this.perfectMatchButton = perfectMatchButton;
    this.perfectMatchTv = perfectMatchTv;
    this.topFinishText = topFinishText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationInfoContentBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached and inflated without a parent for layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationInfoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false at this call, so the root is attached at most once, by the
    // explicit addView below.
    View root = inflater.inflate(R.layout.registration_info_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflate and direct bind go through the same validation.
    return bind(root);
  }

  @NonNull
  public static RegistrationInfoContentBinding bind(@NonNull View rootView) {
    int id;
    // Every null lookup exits this labeled block early. id still holds the ID that failed.
    missingId: {
      id = R.id.bottomBar;
      // findChildViewById searches rootView's descendants only and returns null when no view has
      // this ID.
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.contentCard;
      // Assigning to the declared type casts the found view. A view with this ID but another class
      // throws ClassCastException here.
      CardView contentCard = ViewBindings.findChildViewById(rootView, id);
      if (contentCard == null) {
        break missingId;
      }

      id = cz.easywebsro.zeniors.R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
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

      id = cz.easywebsro.zeniors.R.id.topFinishText;
      TextView topFinishText = ViewBindings.findChildViewById(rootView, id);
      if (topFinishText == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout runs only after all fourteen lookups pass. A different
      // root type fails here rather than with the missing-view message.
      return new RegistrationInfoContentBinding((ConstraintLayout) rootView, bottomBar,
          bottomChatCounter, chatButton, chatTv, contentCard, continueButton, fragmentContainer,
          membersButton, membersTv, menuButton, menuTv, perfectMatchButton, perfectMatchTv,
          topFinishText);
    }
    // The failing ID's package:type/entry name goes into the exception message. A missing
    // perfect_match_tv, for example, is named rather than shown as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
