/*
 * Exposes the login layout's views as typed fields and holds one bindable LoginViewModel. The
 * setter is left to a subclass, and the getter returns the last stored model, or null until one is
 * set. The inflate and bind factories all hand the activity_login layout id to ViewDataBinding.
 * When no component is passed, they use DataBindingUtil's default component.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.galbeto.application.R;
import com.galbeto.application.viewmodels.LoginViewModel;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final TextView forgetPasswordButton;

  @NonNull
  public final TextView header;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final TextView registerButton;

  @NonNull
  public final TextView versionTv;

  /**
   * Written by the subclass setter and returned as is by getViewModel; null is a permitted value.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * Takes views already located under _root and stores them; _localFieldCount is passed through to
   * ViewDataBinding unchanged.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText emailEditText,
      TextView forgetPasswordButton,
      TextView header,
      Button loginButton,
      EditText passwordEditText,
      TextView registerButton,
      TextView versionTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailEditText = emailEditText;
    this.forgetPasswordButton = forgetPasswordButton;
    this.header = header;
    this.loginButton = loginButton;
    this.passwordEditText = passwordEditText;
    this.registerButton = registerButton;
    this.versionTv = versionTv;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the layout is added to root; otherwise root only provides layout
   * parameters.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with a null parent, using the default binding component.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_login; a view from another layout can fail the
   * cast.
   */
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the component through to the framework's bind and casts the result to
   * ActivityLoginBinding.
   */
  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
