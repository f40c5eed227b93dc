/*
 * Declares the typed handles that the data-binding layout for visitors exposes: a list of
 * profiles, and an empty-state group with its text and button. Every inflate and bind overload
 * passes R.layout.fragment_visitors to ViewDataBinding, which creates the concrete binding
 * registered for that layout. Overloads without a component use the default one from
 * DataBindingUtil.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.galbeto.application.R;

public abstract class FragmentVisitorsBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyButton;

  @NonNull
  public final RelativeLayout emptyRelative;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final RecyclerView profilesRv;

  /**
   * Subclasses supply the views already found in the layout; _localFieldCount is the number of
   * observable fields the binding tracks, handed on unchanged to ViewDataBinding.
   */
  protected FragmentVisitorsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyButton,
      RelativeLayout emptyRelative,
      TextView emptyTv,
      RecyclerView profilesRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyButton = emptyButton;
    this.emptyRelative = emptyRelative;
    this.emptyTv = emptyTv;
    this.profilesRv = profilesRv;
  }

  @NonNull
  public static FragmentVisitorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVisitorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding classes here, attaching is left to inflateInternal, so attachToRoot
    // goes straight to the inflater.
    return ViewDataBinding.<FragmentVisitorsBinding>inflateInternal(inflater, R.layout.fragment_visitors, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVisitorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVisitorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVisitorsBinding>inflateInternal(inflater, R.layout.fragment_visitors, null, false, component);
  }

  public static FragmentVisitorsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVisitorsBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's static bind maps the layout id to the concrete class and returns the
    // general type, hence the cast.
    return (FragmentVisitorsBinding)bind(component, view, R.layout.fragment_visitors);
  }
}
