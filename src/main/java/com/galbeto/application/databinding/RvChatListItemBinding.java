/*
 * Holds typed references to the views of the chat list row and the Conversation it shows, and
 * offers the factory methods that build one for that layout. The inflate overloads without a
 * component fetch DataBindingUtil's default component and pass it to the deprecated overloads,
 * which call inflateInternal with R.layout.rv_chat_list_item. bind does the same for a view that
 * is already inflated. RvChatListItemBindingImpl supplies setConversation, which stores
 * mConversation and schedules the rebind that fills these views.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draverel.models.Conversation;
import com.galbeto.application.R;
import com.galbeto.application.views.swipeReveal.SwipeRevealLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RvChatListItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout cell;

  @NonNull
  public final TextView cityTv;

  @NonNull
  public final ImageView deleteChat;

  @NonNull
  public final RelativeLayout deleteLayout;

  @NonNull
  public final TextView deleteTv;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final TextView profileInfoTv;

  @NonNull
  public final TextView profileInfoTvAge;

  @NonNull
  public final RelativeLayout reportLayout;

  @NonNull
  public final TextView reportTv;

  /**
   * In RvChatListItemBindingImpl this is the root view, taken from slot 0 of the bindings array.
   */
  @NonNull
  public final SwipeRevealLayout swipeLayout;

  @NonNull
  public final TextView timeTv;

  /**
   * The row data read on each rebind; it stays null until setConversation is called, and
   * getConversation returns it as stored.
   */
  @Bindable
  protected Conversation mConversation;

  /**
   * Receives every view already resolved from the layout; _localFieldCount goes on to
   * ViewDataBinding, and RvChatListItemBindingImpl passes 0.
   */
  protected RvChatListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout cell, TextView cityTv, ImageView deleteChat, RelativeLayout deleteLayout,
      TextView deleteTv, CircleImageView profileImage, TextView profileInfoTv,
      TextView profileInfoTvAge, RelativeLayout reportLayout, TextView reportTv,
      SwipeRevealLayout swipeLayout, TextView timeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cell = cell;
    this.cityTv = cityTv;
    this.deleteChat = deleteChat;
    this.deleteLayout = deleteLayout;
    this.deleteTv = deleteTv;
    this.profileImage = profileImage;
    this.profileInfoTv = profileInfoTv;
    this.profileInfoTvAge = profileInfoTvAge;
    this.reportLayout = reportLayout;
    this.reportTv = reportTv;
    this.swipeLayout = swipeLayout;
    this.timeTv = timeTv;
  }

  public abstract void setConversation(@Nullable Conversation conversation);

  @Nullable
  public Conversation getConversation() {
    return mConversation;
  }

  @NonNull
  public static RvChatListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RvChatListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root; with false, root only supplies layout
    // params and the caller adds the view.
    return ViewDataBinding.<RvChatListItemBinding>inflateInternal(inflater, R.layout.rv_chat_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static RvChatListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RvChatListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root view to a container
    // itself.
    return ViewDataBinding.<RvChatListItemBinding>inflateInternal(inflater, R.layout.rv_chat_list_item, null, false, component);
  }

  public static RvChatListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RvChatListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from rv_chat_list_item, since the lookup is
    // keyed by that layout id.
    return (RvChatListItemBinding)bind(component, view, R.layout.rv_chat_list_item);
  }
}
