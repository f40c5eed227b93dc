/*
 * Declares the typed view references and the bindable values of a profile card row, together with
 * the factory methods that create it. The three values are a search profile, a delete-button
 * visibility held as a nullable Integer, and a top-label string. They live in protected fields
 * that the subclass setters write and the getters here read back. Every inflate and bind overload
 * ends in the library's inflateInternal or bind for the rv_profile_item layout, and uses the
 * default binding component when none is given.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draverel.models.SearchProfile;
import com.galbeto.application.R;

public abstract class RvProfileItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView countOfPhoto;

  @NonNull
  public final ImageButton lockerNotVip;

  @NonNull
  public final LinearLayout photoCounterView;

  @NonNull
  public final TextView profileAge;

  @NonNull
  public final TextView profileCity;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final ImageView profileImagePlaceholder;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final ImageButton removeCard;

  @NonNull
  public final TextView topLabel;

  @Bindable
  protected SearchProfile mProfile;

  /**
   * Holds a View visibility constant. The concrete binding unboxes null to 0, which is
   * View.VISIBLE.
   */
  @Bindable
  protected Integer mDeleteVisible;

  @Bindable
  protected String mTopTranslation;

  /**
   * Only a subclass calls this, passing views it has already located; _localFieldCount is the
   * number of observable fields that subclass tracks.
   */
  protected RvProfileItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, TextView countOfPhoto, ImageButton lockerNotVip,
      LinearLayout photoCounterView, TextView profileAge, TextView profileCity,
      ImageView profileImage, ImageView profileImagePlaceholder, TextView profileName,
      ImageButton removeCard, TextView topLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.countOfPhoto = countOfPhoto;
    this.lockerNotVip = lockerNotVip;
    this.photoCounterView = photoCounterView;
    this.profileAge = profileAge;
    this.profileCity = profileCity;
    this.profileImage = profileImage;
    this.profileImagePlaceholder = profileImagePlaceholder;
    this.profileName = profileName;
    this.removeCard = removeCard;
    this.topLabel = topLabel;
  }

  /**
   * The setters are abstract because the subclass must also mark its dirty bit and schedule a
   * rebind.
   */
  public abstract void setProfile(@Nullable SearchProfile profile);

  @Nullable
  public SearchProfile getProfile() {
    return mProfile;
  }

  public abstract void setDeleteVisible(@Nullable Integer deleteVisible);

  @Nullable
  public Integer getDeleteVisible() {
    return mDeleteVisible;
  }

  public abstract void setTopTranslation(@Nullable String topTranslation);

  @Nullable
  public String getTopTranslation() {
    return mTopTranslation;
  }

  @NonNull
  public static RvProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers do not need to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RvProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RvProfileItemBinding>inflateInternal(inflater, R.layout.rv_profile_item, root, attachToRoot, component);
  }

  @NonNull
  public static RvProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RvProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the row is created unattached.
    return ViewDataBinding.<RvProfileItemBinding>inflateInternal(inflater, R.layout.rv_profile_item, null, false, component);
  }

  @NonNull
  public static RvProfileItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RvProfileItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of an rv_profile_item layout.
    return (RvProfileItemBinding)bind(component, view, R.layout.rv_profile_item);
  }
}
