/*
 * Declares the binding for the rv_new_chat_list_item layout: public final fields expose thirteen
 * views, mConversation holds the bound Conversation, and a subclass supplies setConversation. Each
 * static inflate or bind overload funnels into ViewDataBinding with the same layout id, and the
 * overloads without a component fill in DataBindingUtil's default component.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draverel.models.Conversation;
import com.galbeto.application.R;

import de.hdodenhof.circleimageview.CircleImageView;

@SuppressWarnings("unused")
public abstract class RvNewChatListItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout cell;

  @NonNull
  public final TextView cityTv;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final RelativeLayout deleteLayout;

  @NonNull
  public final TextView deleteTv;

  @NonNull
  public final ImageView favorite;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final TextView profileInfoTv;

  @NonNull
  public final ImageView reportImage;

  @NonNull
  public final RelativeLayout reportLayout;

  @NonNull
  public final TextView reportTv;

  @NonNull
  public final LinearLayout swipeLayout;

  /**
   * Holds the last conversation given to setConversation; it is null until then, and
   * getConversation returns it as is.
   */
  @Bindable
  protected Conversation mConversation;

  /**
   * Views are stored exactly in argument order. _localFieldCount is the number of observable
   * fields the subclass tracks, and RvNewChatListItemBindingImpl passes 0.
   */
  protected RvNewChatListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout cell, TextView cityTv, TextView date, ImageView deleteImage,
      RelativeLayout deleteLayout, TextView deleteTv, ImageView favorite,
      CircleImageView profileImage, TextView profileInfoTv, ImageView reportImage,
      RelativeLayout reportLayout, TextView reportTv, LinearLayout swipeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cell = cell;
    this.cityTv = cityTv;
    this.date = date;
    this.deleteImage = deleteImage;
    this.deleteLayout = deleteLayout;
    this.deleteTv = deleteTv;
    this.favorite = favorite;
    this.profileImage = profileImage;
    this.profileInfoTv = profileInfoTv;
    this.reportImage = reportImage;
    this.reportLayout = reportLayout;
    this.reportTv = reportTv;
    this.swipeLayout = swipeLayout;
  }

  public abstract void setConversation(@Nullable Conversation conversation);

  @Nullable
  public Conversation getConversation() {
    return mConversation;
  }

  @NonNull
  public static RvNewChatListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Using the default component makes this the same as calling the four-argument form with
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RvNewChatListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated row is added to root; a root given without
    // attaching still supplies layout parameters.
    return ViewDataBinding.<RvNewChatListItemBinding>inflateInternal(inflater, R.layout.rv_new_chat_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static RvNewChatListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RvNewChatListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the row gets no layout parameters from a
    // parent.
    return ViewDataBinding.<RvNewChatListItemBinding>inflateInternal(inflater, R.layout.rv_new_chat_list_item, null, false, component);
  }

  public static RvNewChatListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RvNewChatListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast assumes the view was inflated from
    // rv_new_chat_list_item.
    return (RvNewChatListItemBinding)bind(component, view, R.layout.rv_new_chat_list_item);
  }
}
