/*
 * Holds typed references to the views of the female_validation_content layout, a ConstraintLayout
 * root with thirty required children. inflate builds the tree and hands it to bind, which finds
 * each child by ID in a fixed order and only then calls the private constructor that fills the
 * final fields. A view missing at bind time ends the lookups early and raises a
 * NullPointerException naming that ID, so no half-built binding is ever returned.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbeto.application.R;

public final class FemaleValidationContentBinding implements ViewBinding {
  /**
   * This is cast from the view given to bind; getRoot returns this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activityNameTv;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final RelativeLayout bottomButtons;

  @NonNull
  public final TextView bottomChatCounter;

  @NonNull
  public final RelativeLayout chatButton;

  @NonNull
  public final TextView chatTv;

  /**
   * In the confirmation layout's binding, the same ID maps to a LinearLayout, but here the field
   * is a TextView. Code that shares the ID must use the type of the binding it holds.
   */
  @NonNull
  public final TextView confirmationText;

  @NonNull
  public final RelativeLayout confirmationView;

  @NonNull
  public final TextView contactSupportButton;

  @NonNull
  public final CardView contentCard;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView imgConfirm;

  @NonNull
  public final LinearLayout linerTmp;

  @NonNull
  public final RelativeLayout membersButton;

  @NonNull
  public final TextView membersTv;

  @NonNull
  public final RelativeLayout menuButton;

  @NonNull
  public final TextView menuTv;

  @NonNull
  public final TextView message2;

  @NonNull
  public final TextView message3;

  @NonNull
  public final TextView message4;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final RelativeLayout perfectMatchButton;

  @NonNull
  public final TextView perfectMatchTv;

  @NonNull
  public final TextView successTv;

  @NonNull
  public final RelativeLayout successView;

  @NonNull
  public final LinearLayout tops;

  /**
   * uploadButton and verifyButton are TextViews, not Button widgets, so any click handling is set
   * on a plain TextView.
   */
  @NonNull
  public final TextView uploadButton;

  @NonNull
  public final TextView validationExample;

  @NonNull
  public final TextView verifyButton;

  /**
   * This is the only ScrollView among the bindings, and it is the last view looked up in bind.
   */
  @NonNull
  public final ScrollView verifyScroll;

  /**
   * Only bind calls this, once all thirty lookups succeed, so every field it sets is non-null. The
   * parameter order must match the argument order in bind's return statement.
   */
  private FemaleValidationContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activityNameTv, @NonNull LinearLayout bottomBar,
      @NonNull RelativeLayout bottomButtons, @NonNull TextView bottomChatCounter,
      @NonNull RelativeLayout chatButton, @NonNull TextView chatTv,
      @NonNull TextView confirmationText, @NonNull RelativeLayout confirmationView,
      @NonNull TextView contactSupportButton, @NonNull CardView contentCard, @NonNull TextView header,
      @NonNull ImageView imgConfirm, @NonNull LinearLayout linerTmp,
      @NonNull RelativeLayout membersButton, @NonNull TextView membersTv,
      @NonNull RelativeLayout menuButton, @NonNull TextView menuTv, @NonNull TextView message2,
      @NonNull TextView message3, @NonNull TextView message4, @NonNull TextView messageTv,
      @NonNull RelativeLayout perfectMatchButton, @NonNull TextView perfectMatchTv,
      @NonNull TextView successTv, @NonNull RelativeLayout successView, @NonNull LinearLayout tops,
      @NonNull TextView uploadButton, @NonNull TextView validationExample,
      @NonNull TextView verifyButton, @NonNull ScrollView verifyScroll) {
    this.rootView = rootView;
    this.activityNameTv = activityNameTv;
    this.bottomBar = bottomBar;
    this.bottomButtons = bottomButtons;
    this.bottomChatCounter = bottomChatCounter;
    this.chatButton = chatButton;
    this.chatTv = chatTv;
    this.confirmationText = confirmationText;
    this.confirmationView = confirmationView;
    this.contactSupportButton = contactSupportButton;
    this.contentCard = contentCard;
    this.header = header;
    this.imgConfirm = imgConfirm;
    this.linerTmp = linerTmp;
    this.membersButton = membersButton;
    this.membersTv = membersTv;
    this.menuButton = menuButton;
    this.menuTv = menuTv;
    this.message2 = message2;
    this.message3 = message3;
    this.message4 = message4;
    this.messageTv = messageTv;
    this.perfectMatchButton = perfectMatchButton;
    this.perfectMatchTv = perfectMatchTv;
    this.successTv = successTv;
    this.successView = successView;
    this.tops = tops;
    this.uploadButton = uploadButton;
    this.validationExample = validationExample;
    this.verifyButton = verifyButton;
    this.verifyScroll = verifyScroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root typed as ConstraintLayout, narrower than the View that the ViewBinding
    // interface declares.
    return rootView;
  }

  @NonNull
  public static FemaleValidationContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's XML layout attributes have no
    // container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FemaleValidationContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in every case, so inflate returns the layout root itself rather than
    // the parent. The attachToParent flag is honoured by the explicit addView below.
    View root = inflater.inflate(R.layout.female_validation_content, parent, false);
    if (attachToParent) {
      // Relies on parent being non-null whenever attachToParent is true.
      parent.addView(root);
    }
    // The new view is bound whether or not it was attached, so the returned binding always refers
    // to the inflated root.
    return bind(root);
  }

  @NonNull
  public static FemaleValidationContentBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first one missing is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump straight to the exception code below, with id
    // still set to that lookup's ID. For example, a missing header view breaks out with id equal
    // to the header ID, and the nineteen lookups after it are skipped.
    missingId: {
      id = R.id.activity_name_tv;
      // findChildViewById returns null when the ID is not found under rootView, and that null is
      // the only failure signal each step checks.
      TextView activityNameTv = ViewBindings.findChildViewById(rootView, id);
      if (activityNameTv == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.bottomButtons;
      RelativeLayout bottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtons == null) {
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
      TextView confirmationText = ViewBindings.findChildViewById(rootView, id);
      if (confirmationText == null) {
        break missingId;
      }

      id = R.id.confirmation_view;
      RelativeLayout confirmationView = ViewBindings.findChildViewById(rootView, id);
      if (confirmationView == null) {
        break missingId;
      }

      // This ID, like header and upload_button below, is read from an R class in another package;
      // the lookup succeeds only if that class's value matches the ID in the inflated layout.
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

      id = cz.easywebsro.zeniors.R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.img_confirm;
      ImageView imgConfirm = ViewBindings.findChildViewById(rootView, id);
      if (imgConfirm == null) {
        break missingId;
      }

      id = R.id.liner_tmp;
      LinearLayout linerTmp = ViewBindings.findChildViewById(rootView, id);
      if (linerTmp == null) {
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

      // The lookup order matches the constructor's parameter order, so message2 to message4 come
      // before message_tv.
      id = R.id.message2;
      TextView message2 = ViewBindings.findChildViewById(rootView, id);
      if (message2 == null) {
        break missingId;
      }

      id = R.id.message3;
      TextView message3 = ViewBindings.findChildViewById(rootView, id);
      if (message3 == null) {
        break missingId;
      }

      id = R.id.message4;
      TextView message4 = ViewBindings.findChildViewById(rootView, id);
      if (message4 == null) {
        break missingId;
      }

      id = R.id.message_tv;
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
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

      // success_tv and successView are distinct views, a TextView and a RelativeLayout, looked up
      // one after the other.
      id = R.id.success_tv;
      TextView successTv = ViewBindings.findChildViewById(rootView, id);
      if (successTv == null) {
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

      id = cz.easywebsro.zeniors.R.id.upload_button;
      TextView uploadButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadButton == null) {
        break missingId;
      }

      id = R.id.validation_example;
      TextView validationExample = ViewBindings.findChildViewById(rootView, id);
      if (validationExample == null) {
        break missingId;
      }

      id = R.id.verify_button;
      TextView verifyButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyButton == null) {
        break missingId;
      }

      id = R.id.verify_scroll;
      // This is the last required view; once it is found the whole set is present and the binding
      // can be built.
      ScrollView verifyScroll = ViewBindings.findChildViewById(rootView, id);
      if (verifyScroll == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ConstraintLayout; any other root type
      // fails here with ClassCastException after all thirty children were found.
      return new FemaleValidationContentBinding((ConstraintLayout) rootView, activityNameTv,
          bottomBar, bottomButtons, bottomChatCounter, chatButton, chatTv, confirmationText,
          confirmationView, contactSupportButton, contentCard, header, imgConfirm, linerTmp,
          membersButton, membersTv, menuButton, menuTv, message2, message3, message4, messageTv,
          perfectMatchButton, perfectMatchTv, successTv, successView, tops, uploadButton,
          validationExample, verifyButton, verifyScroll);
    }
    // Builds the message from the full resource name of the failed ID; getResourceName throws
    // Resources.NotFoundException instead if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries only the first missing ID; any other absent views stay unreported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
