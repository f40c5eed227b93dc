/*
 * Binds app_bar_main, a RelativeLayout screen holding a bar container, four button containers
 * (chat, members, menu, perfect match) each with an image and a label, a chat counter, previous
 * and next profile containers, left and right arrow images, a FrameLayout for fragments, and an
 * included top bar. Both inflate overloads inflate the layout and hand the root to bind. bind runs
 * twenty lookups in a fixed order and then binds the included top bar through that layout's own
 * binding class. It returns an instance only when every step succeeded, so holders can rely on
 * every field being non-null. Any failure throws with the name of the missing id.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbeto.application.R;

public final class AppBarMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final TextView bottomChatCounter;

  @NonNull
  public final RelativeLayout chatButton;

  @NonNull
  public final ImageView chatImage;

  @NonNull
  public final TextView chatTv;

  @NonNull
  public final ImageView leftArrowImg;

  /**
   * This is the same object as rootView, not a separate child; see bind.
   */
  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final FrameLayout mainFragmentContainer;

  @NonNull
  public final RelativeLayout membersButton;

  @NonNull
  public final ImageView membersImage;

  @NonNull
  public final TextView membersTv;

  @NonNull
  public final RelativeLayout menuButton;

  @NonNull
  public final ImageView menuImage;

  @NonNull
  public final TextView menuTv;

  @NonNull
  public final RelativeLayout nextProfile;

  @NonNull
  public final RelativeLayout perfectMatchButton;

  @NonNull
  public final TextView perfectMatchTv;

  @NonNull
  public final ImageView perfectmatchImage;

  @NonNull
  public final RelativeLayout previousProfile;

  @NonNull
  public final ImageView rightArrowImg;

  /**
   * A nested binding for the included top bar, not a view. Its own fields give access to the views
   * inside that include.
   */
  @NonNull
  public final TopBarMainBinding topBarMain;

  private AppBarMainBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottomBar,
      @NonNull TextView bottomChatCounter, @NonNull RelativeLayout chatButton,
      @NonNull ImageView chatImage, @NonNull TextView chatTv, @NonNull ImageView leftArrowImg,
      @NonNull RelativeLayout mainContainer, @NonNull FrameLayout mainFragmentContainer,
      @NonNull RelativeLayout membersButton, @NonNull ImageView membersImage,
      @NonNull TextView membersTv, @NonNull RelativeLayout menuButton, @NonNull ImageView menuImage,
      @NonNull TextView menuTv, @NonNull RelativeLayout nextProfile,
      @NonNull RelativeLayout perfectMatchButton, @NonNull TextView perfectMatchTv,
      @NonNull ImageView perfectmatchImage, @NonNull RelativeLayout previousProfile,
      @NonNull ImageView rightArrowImg, @NonNull TopBarMainBinding topBarMain) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.bottomChatCounter = bottomChatCounter;
    this.chatButton = chatButton;
    this.chatImage = chatImage;
    this.chatTv = chatTv;
    this.leftArrowImg = leftArrowImg;
    this.mainContainer = mainContainer;
    this.mainFragmentContainer = mainFragmentContainer;
    this.membersButton = membersButton;
    this.membersImage = membersImage;
    this.membersTv = membersTv;
    this.menuButton = menuButton;
    this.menuImage = menuImage;
    this.menuTv = menuTv;
    this.nextProfile = nextProfile;
    this.perfectMatchButton = perfectMatchButton;
    this.perfectMatchTv = perfectMatchTv;
    this.perfectmatchImage = perfectmatchImage;
    this.previousProfile = previousProfile;
    this.rightArrowImg = rightArrowImg;
    this.topBarMain = topBarMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching happens below, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.app_bar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id set to the view it was searching for.
    // That lets one error path serve all twenty lookups.
    missingId: {
      id = R.id.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      // Resource ids mix camelCase and snake_case; for example, bottom_chat_counter maps to the
      // field bottomChatCounter. If an id is renamed in the layout, the matching constant here
      // must change with it.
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

      id = R.id.chatImage;
      ImageView chatImage = ViewBindings.findChildViewById(rootView, id);
      if (chatImage == null) {
        break missingId;
      }

      id = R.id.chat_tv;
      TextView chatTv = ViewBindings.findChildViewById(rootView, id);
      if (chatTv == null) {
        break missingId;
      }

      id = R.id.left_arrow_img;
      ImageView leftArrowImg = ViewBindings.findChildViewById(rootView, id);
      if (leftArrowImg == null) {
        break missingId;
      }

      // mainContainer is not looked up: it is the root itself, so it is the same object that
      // getRoot returns, and this line cannot fail except by ClassCastException.
      RelativeLayout mainContainer = (RelativeLayout) rootView;

      id = R.id.mainFragmentContainer;
      FrameLayout mainFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainFragmentContainer == null) {
        break missingId;
      }

      id = R.id.membersButton;
      RelativeLayout membersButton = ViewBindings.findChildViewById(rootView, id);
      if (membersButton == null) {
        break missingId;
      }

      id = R.id.membersImage;
      ImageView membersImage = ViewBindings.findChildViewById(rootView, id);
      if (membersImage == null) {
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

      id = R.id.menuImage;
      ImageView menuImage = ViewBindings.findChildViewById(rootView, id);
      if (menuImage == null) {
        break missingId;
      }

      id = R.id.menu_tv;
      TextView menuTv = ViewBindings.findChildViewById(rootView, id);
      if (menuTv == null) {
        break missingId;
      }

      id = R.id.nextProfile;
      RelativeLayout nextProfile = ViewBindings.findChildViewById(rootView, id);
      if (nextProfile == null) {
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

      id = R.id.perfectmatchImage;
      ImageView perfectmatchImage = ViewBindings.findChildViewById(rootView, id);
      if (perfectmatchImage == null) {
        break missingId;
      }

      id = R.id.previousProfile;
      RelativeLayout previousProfile = ViewBindings.findChildViewById(rootView, id);
      if (previousProfile == null) {
        break missingId;
      }

      id = R.id.right_arrow_img;
      ImageView rightArrowImg = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowImg == null) {
        break missingId;
      }

      id = R.id.top_bar_main;
      // The include is found as a plain View, because its root type is decided by the included
      // layout. A missing include breaks out like any other view.
      View topBarMain = ViewBindings.findChildViewById(rootView, id);
      if (topBarMain == null) {
        break missingId;
      }
      // The top bar's own lookups are delegated to its binding's bind method. That call runs only
      // after all the other views here were found, and any exception it throws is not caught here.
      TopBarMainBinding binding_topBarMain = TopBarMainBinding.bind(topBarMain);

      // rootView fills both the root slot and mainContainer, so the two fields refer to the same
      // view.
      return new AppBarMainBinding((RelativeLayout) rootView, bottomBar, bottomChatCounter,
          chatButton, chatImage, chatTv, leftArrowImg, mainContainer, mainFragmentContainer,
          membersButton, membersImage, membersTv, menuButton, menuImage, menuTv, nextProfile,
          perfectMatchButton, perfectMatchTv, perfectmatchImage, previousProfile, rightArrowImg,
          binding_topBarMain);
    }
    // Reached only through a break; the missing view's resource name ends up in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
