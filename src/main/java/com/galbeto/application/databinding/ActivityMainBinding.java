/*
 * Declares the abstract binding for the activity_main layout: public final fields for ten views, a
 * bindable logo string, and static factories that inflate or bind that layout. Each inflate and
 * bind overload without a component forwards to the one that takes
 * DataBindingUtil.getDefaultComponent(). Those overloads hand the layout id to ViewDataBinding,
 * which builds the concrete subclass. Subclasses must implement setLogo, and getLogo only reads
 * the protected field they write.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.galbeto.application.R;
import java.lang.String;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final TextView bottomTv;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final TextView emailHeader;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView loginTv;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final TextView searchHeader;

  @NonNull
  public final TextView terms;

  @NonNull
  public final TextView versionTv;

  /**
   * Written by the subclass in setLogo and read back by getLogo; it is null until the first set.
   */
  @Bindable
  protected String mLogo;

  /**
   * Subclasses pass the views in this fixed order, and since most are TextViews, a swapped
   * argument would still compile and land in the wrong field.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bottomTv,
      TextView buttonText,
      EditText emailEditText,
      TextView emailHeader,
      TextView header,
      TextView loginTv,
      TextView privacy,
      TextView searchHeader,
      TextView terms,
      TextView versionTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomTv = bottomTv;
    this.buttonText = buttonText;
    this.emailEditText = emailEditText;
    this.emailHeader = emailHeader;
    this.header = header;
    this.loginTv = loginTv;
    this.privacy = privacy;
    this.searchHeader = searchHeader;
    this.terms = terms;
    this.versionTv = versionTv;
  }

  public abstract void setLogo(@Nullable String logo);

  @Nullable
  public String getLogo() {
    return mLogo;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_main and returns the binding built for it; with
    // attachToRoot true, the new view is added to root.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must add the returned root view itself.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view, which must be the root of an activity_main layout.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
