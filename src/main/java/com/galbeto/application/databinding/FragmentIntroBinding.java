/*
 * Declares typed references to every view of the intro layout plus a bindable SearchProfile,
 * leaving the profile setter and the binding logic to a concrete subclass. Callers obtain an
 * instance through the inflate or bind overloads, and each one funnels into
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_intro before
 * casting the result to this type. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(), while the variants taking an explicit component are
 * marked deprecated. The view fields are final and set once in the constructor, so only the
 * profile varies afterwards.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draverel.models.SearchProfile;
import com.galbeto.application.R;
import com.facebook.login.widget.LoginButton;

public abstract class FragmentIntroBinding extends ViewDataBinding {
  @NonNull
  public final ImageView background;

  @NonNull
  public final RelativeLayout cardLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView countOfPhoto;

  @NonNull
  public final LoginButton facebookLoginButton;

  @NonNull
  public final TextView introText;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView logo2;

  @NonNull
  public final RelativeLayout logoContainer;

  @NonNull
  public final LinearLayout photoCounterView;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final TextView profileAge;

  @NonNull
  public final TextView profileCity;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final ImageView promoBadge;

  @NonNull
  public final LinearLayout referrerContainer;

  @NonNull
  public final ListView socialList;

  @NonNull
  public final RelativeLayout supportLayout;

  @NonNull
  public final TextView terms;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RelativeLayout uiContainer;

  /**
   * Profile shown on the card views. It is written by the subclass's setProfile and returned
   * unchanged by getProfile, which gives null until a profile is set.
   */
  @Bindable
  protected SearchProfile mProfile;

  /**
   * Receives the twenty-two views already resolved by the subclass, in the same order as the
   * fields, and stores them unchanged. The first three arguments pass through to the base class.
   */
  protected FragmentIntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView background, RelativeLayout cardLayout, CardView cardView, TextView countOfPhoto,
      LoginButton facebookLoginButton, TextView introText, ImageView logo, ImageView logo2,
      RelativeLayout logoContainer, LinearLayout photoCounterView, TextView privacy,
      TextView profileAge, TextView profileCity, ImageView profileImage, TextView profileName,
      ImageView promoBadge, LinearLayout referrerContainer, ListView socialList,
      RelativeLayout supportLayout, TextView terms, TextView titleTv, RelativeLayout uiContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.cardLayout = cardLayout;
    this.cardView = cardView;
    this.countOfPhoto = countOfPhoto;
    this.facebookLoginButton = facebookLoginButton;
    this.introText = introText;
    this.logo = logo;
    this.logo2 = logo2;
    this.logoContainer = logoContainer;
    this.photoCounterView = photoCounterView;
    this.privacy = privacy;
    this.profileAge = profileAge;
    this.profileCity = profileCity;
    this.profileImage = profileImage;
    this.profileName = profileName;
    this.promoBadge = promoBadge;
    this.referrerContainer = referrerContainer;
    this.socialList = socialList;
    this.supportLayout = supportLayout;
    this.terms = terms;
    this.titleTv = titleTv;
    this.uiContainer = uiContainer;
  }

  /**
   * Implemented by the subclass, which also flags the change and requests a rebind so the profile
   * views are refreshed.
   */
  public abstract void setProfile(@Nullable SearchProfile profile);

  @Nullable
  public SearchProfile getProfile() {
    return mProfile;
  }

  @NonNull
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed straight through, so when it is true the inflated view is added to
    // root as part of inflation.
    return ViewDataBinding.<FragmentIntroBinding>inflateInternal(inflater, R.layout.fragment_intro, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add getRoot() to a container
    // itself.
    return ViewDataBinding.<FragmentIntroBinding>inflateInternal(inflater, R.layout.fragment_intro, null, false, component);
  }

  @NonNull
  public static FragmentIntroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIntroBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view that was already inflated from fragment_intro. The layout id identifies which
    // layout the view belongs to.
    return (FragmentIntroBinding)bind(component, view, R.layout.fragment_intro);
  }
}
