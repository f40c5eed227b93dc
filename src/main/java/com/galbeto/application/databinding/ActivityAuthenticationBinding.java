/*
 * Exposes the views of the authentication layout as typed public fields and holds three bindable
 * values: a logo string, a button title and a hidden flag. A subclass implements the setters for
 * these values, and the getters here just return what was last stored, which is null until a
 * setter runs. Every inflate and bind factory ends in ViewDataBinding with the
 * activity_authentication layout id. When no component is passed, they use DataBindingUtil's
 * default component, and the object returned is the binding that the data binding framework
 * creates for that layout.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.galbeto.application.R;
import com.google.android.material.tabs.TabLayout;
import java.lang.Boolean;
import java.lang.String;

public abstract class ActivityAuthenticationBinding extends ViewDataBinding {
  @NonNull
  public final TextView andTv;

  @NonNull
  public final ImageView closeWeb;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView terms;

  @NonNull
  public final TextView termsText;

  @NonNull
  public final LinearLayout webContainer;

  /**
   * The next three fields are written by the subclass setters and read back unchanged by the
   * getters; null is an allowed value for each.
   */
  @Bindable
  protected String mAppLogo;

  @Bindable
  protected String mButtonTitle;

  @Bindable
  protected Boolean mIsHidden;

  /**
   * Receives views that are already located in the tree under _root, so it only stores them;
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass listens to.
   */
  protected ActivityAuthenticationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView andTv,
      ImageView closeWeb,
      Button continueButton,
      ViewPager2 pager,
      TextView privacy,
      TabLayout tabLayout,
      TextView terms,
      TextView termsText,
      LinearLayout webContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.andTv = andTv;
    this.closeWeb = closeWeb;
    this.continueButton = continueButton;
    this.pager = pager;
    this.privacy = privacy;
    this.tabLayout = tabLayout;
    this.terms = terms;
    this.termsText = termsText;
    this.webContainer = webContainer;
  }

  public abstract void setAppLogo(@Nullable String appLogo);

  @Nullable
  public String getAppLogo() {
    return mAppLogo;
  }

  public abstract void setButtonTitle(@Nullable String buttonTitle);

  @Nullable
  public String getButtonTitle() {
    return mButtonTitle;
  }

  public abstract void setIsHidden(@Nullable Boolean isHidden);

  @Nullable
  public Boolean getIsHidden() {
    return mIsHidden;
  }

  /**
   * When attachToRoot is true the inflated layout is added to root; when false, root only supplies
   * layout parameters for the layout's top view.
   */
  @NonNull
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAuthenticationBinding>inflateInternal(inflater, R.layout.activity_authentication, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attachment, so the layout's top view gets no parent layout
   * parameters until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAuthenticationBinding>inflateInternal(inflater, R.layout.activity_authentication, null, false, component);
  }

  /**
   * Wraps a view that was already inflated; the view must come from activity_authentication, or
   * the cast on the framework's result can fail.
   */
  public static ActivityAuthenticationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAuthenticationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAuthenticationBinding)bind(component, view, R.layout.activity_authentication);
  }
}
