/*
 * Declares the typed view fields and the viewModel variable for the hotlist layout as an abstract
 * data-binding base; a concrete subclass supplies setViewModel and the binding logic. Every
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_hotlist and casts the result to this type. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent().
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galbeto.application.R;
import com.galbeto.application.viewmodels.HotlistViewModel;

public abstract class FragmentHotlistBinding extends ViewDataBinding {
  @NonNull
  public final Button emptyButton;

  @NonNull
  public final RelativeLayout emptyRelative;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final Spinner hotlistSpiner;

  @NonNull
  public final RecyclerView profilesRv;

  /**
   * Current view model. It is protected so the subclass's setViewModel can store it, and it is
   * read back through getViewModel, which returns null until one is set.
   */
  @Bindable
  protected HotlistViewModel mViewModel;

  /**
   * Called by subclasses with the views already resolved. Each view is stored as given, and the
   * first three arguments go to the base class.
   */
  protected FragmentHotlistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button emptyButton, RelativeLayout emptyRelative, TextView emptyTv, Spinner hotlistSpiner,
      RecyclerView profilesRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyButton = emptyButton;
    this.emptyRelative = emptyRelative;
    this.emptyTv = emptyTv;
    this.hotlistSpiner = hotlistSpiner;
    this.profilesRv = profilesRv;
  }

  public abstract void setViewModel(@Nullable HotlistViewModel viewModel);

  @Nullable
  public HotlistViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentHotlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHotlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_hotlist and returns its binding. When attachToRoot is true, the
    // new view is also added to root.
    return ViewDataBinding.<FragmentHotlistBinding>inflateInternal(inflater, R.layout.fragment_hotlist, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHotlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHotlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return ViewDataBinding.<FragmentHotlistBinding>inflateInternal(inflater, R.layout.fragment_hotlist, null, false, component);
  }

  @NonNull
  public static FragmentHotlistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHotlistBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view that is already inflated. The layout id tells the base class which layout the
    // view came from.
    return (FragmentHotlistBinding)bind(component, view, R.layout.fragment_hotlist);
  }
}
