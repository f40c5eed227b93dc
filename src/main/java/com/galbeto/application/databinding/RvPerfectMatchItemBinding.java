/*
 * Declares the binding for the rv_perfect_match_item layout, exposing eleven views and three
 * bindable inputs: a SearchProfile, a nullable Boolean for the badge and a top-label string.
 * Subclasses implement the three setters, and each getter returns whatever value was last stored.
 * The inflate and bind overloads all resolve to the same layout id, and the ones without a
 * component pass DataBindingUtil's default.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draverel.models.SearchProfile;
import com.galbeto.application.R;

public abstract class RvPerfectMatchItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final TextView cityTv;

  @NonNull
  public final LinearLayout containerBottom;

  @NonNull
  public final ImageView covidBadge;

  @NonNull
  public final ImageView dislikeButton;

  @NonNull
  public final FrameLayout leftOverlay;

  @NonNull
  public final ImageView likeButton;

  @NonNull
  public final ImageView messageButton;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final FrameLayout rightOverlay;

  @NonNull
  public final TextView topLabel;

  @Bindable
  protected SearchProfile mProfile;

  /**
   * A boxed Boolean, so null is a third state beside true and false; unboxing it while null would
   * throw.
   */
  @Bindable
  protected Boolean mHasCovidBadge;

  /**
   * Held as given; null until setTopTranslation is called.
   */
  @Bindable
  protected String mTopTranslation;

  /**
   * Views are stored in parameter order. The sixth view argument, named overlaysContainer, is
   * stored in leftOverlay, so callers must put the left overlay in that position.
   */
  protected RvPerfectMatchItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarIv, TextView cityTv, LinearLayout containerBottom, ImageView covidBadge,
      ImageView dislikeButton, FrameLayout overlaysContainer, ImageView likeButton,
      ImageView messageButton, TextView nameTv, FrameLayout rightOverlay, TextView topLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarIv = avatarIv;
    this.cityTv = cityTv;
    this.containerBottom = containerBottom;
    this.covidBadge = covidBadge;
    this.dislikeButton = dislikeButton;
    this.leftOverlay = overlaysContainer;
    this.likeButton = likeButton;
    this.messageButton = messageButton;
    this.nameTv = nameTv;
    this.rightOverlay = rightOverlay;
    this.topLabel = topLabel;
  }

  public abstract void setProfile(@Nullable SearchProfile profile);

  @Nullable
  public SearchProfile getProfile() {
    return mProfile;
  }

  public abstract void setHasCovidBadge(@Nullable Boolean hasCovidBadge);

  @Nullable
  public Boolean getHasCovidBadge() {
    return mHasCovidBadge;
  }

  public abstract void setTopTranslation(@Nullable String topTranslation);

  @Nullable
  public String getTopTranslation() {
    return mTopTranslation;
  }

  @NonNull
  public static RvPerfectMatchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RvPerfectMatchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot chooses whether the row is added to root during inflation.
    return ViewDataBinding.<RvPerfectMatchItemBinding>inflateInternal(inflater, R.layout.rv_perfect_match_item, root, attachToRoot, component);
  }

  @NonNull
  public static RvPerfectMatchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RvPerfectMatchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the row gets no layout parameters from one.
    return ViewDataBinding.<RvPerfectMatchItemBinding>inflateInternal(inflater, R.layout.rv_perfect_match_item, null, false, component);
  }

  public static RvPerfectMatchItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RvPerfectMatchItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from rv_perfect_match_item.
    return (RvPerfectMatchItemBinding)bind(component, view, R.layout.rv_perfect_match_item);
  }
}
