/*
 * Declares the two views and the two bindable values of a small profile tile, together with the
 * factory methods that create it from the rv_profile_item_small layout. The profile and the size
 * live in protected fields that the subclass's abstract setters write and the getters read back.
 * Every inflate and bind overload leads to the library's inflateInternal or bind, and uses the
 * default binding component when none is passed.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draverel.models.SearchProfile;
import com.galbeto.application.R;

public abstract class RvProfileItemSmallBinding extends ViewDataBinding {
  @NonNull
  public final ImageView lockerNotVip;

  @NonNull
  public final ImageView profileImage;

  @Bindable
  protected SearchProfile mProfile;

  /**
   * A nullable Integer, so getSize returns null until a size has been set.
   */
  @Bindable
  protected Integer mSize;

  /**
   * Called by a subclass with the views it has already located; _localFieldCount is the number of
   * observable fields it tracks.
   */
  protected RvProfileItemSmallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView lockerNotVip, ImageView profileImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lockerNotVip = lockerNotVip;
    this.profileImage = profileImage;
  }

  public abstract void setProfile(@Nullable SearchProfile profile);

  @Nullable
  public SearchProfile getProfile() {
    return mProfile;
  }

  public abstract void setSize(@Nullable Integer size);

  @Nullable
  public Integer getSize() {
    return mSize;
  }

  @NonNull
  public static RvProfileItemSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers do not need to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RvProfileItemSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Whether the tile is attached follows the caller's root and attachToRoot; with a null root
    // the tile stays unattached.
    return ViewDataBinding.<RvProfileItemSmallBinding>inflateInternal(inflater, R.layout.rv_profile_item_small, root, attachToRoot, component);
  }

  @NonNull
  public static RvProfileItemSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RvProfileItemSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the tile is created unattached.
    return ViewDataBinding.<RvProfileItemSmallBinding>inflateInternal(inflater, R.layout.rv_profile_item_small, null, false, component);
  }

  @NonNull
  public static RvProfileItemSmallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RvProfileItemSmallBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of an rv_profile_item_small layout.
    return (RvProfileItemSmallBinding)bind(component, view, R.layout.rv_profile_item_small);
  }
}
