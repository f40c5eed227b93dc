/*
 * Abstract binding for the fragment_new_members layout, exposing a RecyclerView and a Spinner with
 * no bindable variables. The inflate and bind overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The others pass R.layout.fragment_new_members and that
 * component to ViewDataBinding, which creates the concrete subclass.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.galbeto.application.R;

public abstract class FragmentNewMembersBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView profilesRv;

  @NonNull
  public final Spinner spinner;

  /**
   * The subclass supplies the list and then the spinner, in this order.
   */
  protected FragmentNewMembersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView profilesRv,
      Spinner spinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profilesRv = profilesRv;
    this.spinner = spinner;
  }

  @NonNull
  public static FragmentNewMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the new view is added to root.
    return ViewDataBinding.<FragmentNewMembersBinding>inflateInternal(inflater, R.layout.fragment_new_members, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached.
    return ViewDataBinding.<FragmentNewMembersBinding>inflateInternal(inflater, R.layout.fragment_new_members, null, false, component);
  }

  public static FragmentNewMembersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewMembersBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_new_members layout for the cast to succeed.
    return (FragmentNewMembersBinding)bind(component, view, R.layout.fragment_new_members);
  }
}
