/*
 * Defines the typed handle for the rv_message_item layout: seven views, including a container, two
 * images, a round profile image and three texts, plus one bindable Message variable. Each static
 * inflate and bind method ends in ViewDataBinding, which builds the concrete binding registered
 * for that layout id. The overloads without a component argument supply DataBindingUtil's default
 * component. setMessage is abstract, so the concrete binding decides how a new Message reaches
 * these views.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draverel.models.Message;
import com.galbeto.application.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RvMessageItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout additionalDataContainer;

  @NonNull
  public final ImageView imageFromLink;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final ImageView myProfileImage;

  @NonNull
  public final TextView predifinedData;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final TextView timedata;

  /**
   * Holds the message last passed to setMessage; getMessage returns it, and it is null until one
   * is set.
   */
  @Bindable
  protected Message mMessage;

  /**
   * Receives views that the concrete binding has already located; _localFieldCount is the number
   * of observable fields that binding watches.
   */
  protected RvMessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout additionalDataContainer, ImageView imageFromLink, TextView messageTv,
      ImageView myProfileImage, TextView predifinedData, CircleImageView profileImage,
      TextView timedata) {
    super(_bindingComponent, _root, _localFieldCount);
    this.additionalDataContainer = additionalDataContainer;
    this.imageFromLink = imageFromLink;
    this.messageTv = messageTv;
    this.myProfileImage = myProfileImage;
    this.predifinedData = predifinedData;
    this.profileImage = profileImage;
    this.timedata = timedata;
  }

  /**
   * Abstract so the concrete binding can store the message and schedule a rebind; null is accepted
   * by its signature.
   */
  public abstract void setMessage(@Nullable Message message);

  @Nullable
  public Message getMessage() {
    return mMessage;
  }

  @NonNull
  public static RvMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is what callers normally want.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RvMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout resource id; attachToRoot decides whether the result is added to root.
    return ViewDataBinding.<RvMessageItemBinding>inflateInternal(inflater, R.layout.rv_message_item, root, attachToRoot, component);
  }

  @NonNull
  public static RvMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RvMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false yields a detached view with no parent layout parameters.
    return ViewDataBinding.<RvMessageItemBinding>inflateInternal(inflater, R.layout.rv_message_item, null, false, component);
  }

  public static RvMessageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RvMessageItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on view being the root of rv_message_item, because that layout id selects
    // the binding class ViewDataBinding returns.
    return (RvMessageItemBinding)bind(component, view, R.layout.rv_message_item);
  }
}
