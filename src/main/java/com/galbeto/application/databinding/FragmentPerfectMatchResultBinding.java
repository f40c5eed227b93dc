/*
 * Declares the data-binding class for the perfect-match result screen. It keeps final references
 * to an empty-state group (container, text and button), a spinner and a profiles RecyclerView,
 * plus a bindable PerfectMatchResultViewModel. The static inflate and bind methods lead to
 * ViewDataBinding's internal routines with R.layout.fragment_perfect_match_result, and the
 * subclass decides how setViewModel stores the model.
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
import com.galbeto.application.viewmodels.PerfectMatchResultViewModel;

public abstract class FragmentPerfectMatchResultBinding extends ViewDataBinding {
  @NonNull
  public final Button emptyButton;

  @NonNull
  public final RelativeLayout emptyRelative;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final Spinner perfectMatchSpiner;

  @NonNull
  public final RecyclerView profilesRv;

  /**
   * Returned unchanged by getViewModel; null until setViewModel runs.
   */
  @Bindable
  protected PerfectMatchResultViewModel mViewModel;

  protected FragmentPerfectMatchResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button emptyButton, RelativeLayout emptyRelative, TextView emptyTv,
      Spinner perfectMatchSpiner, RecyclerView profilesRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyButton = emptyButton;
    this.emptyRelative = emptyRelative;
    this.emptyTv = emptyTv;
    this.perfectMatchSpiner = perfectMatchSpiner;
    this.profilesRv = profilesRv;
  }

  /**
   * The body lives in the subclass; null is accepted by the annotation.
   */
  public abstract void setViewModel(@Nullable PerfectMatchResultViewModel viewModel);

  @Nullable
  public PerfectMatchResultViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPerfectMatchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component registered through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPerfectMatchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_perfect_match_result, and the result's type follows from that
    // layout id.
    return ViewDataBinding.<FragmentPerfectMatchResultBinding>inflateInternal(inflater, R.layout.fragment_perfect_match_result, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPerfectMatchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Variant without a parent; the root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPerfectMatchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the layout params declared on the layout's root element are not applied
    // by the inflater.
    return ViewDataBinding.<FragmentPerfectMatchResultBinding>inflateInternal(inflater, R.layout.fragment_perfect_match_result, null, false, component);
  }

  public static FragmentPerfectMatchResultBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPerfectMatchResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from this layout, since the lookup is keyed by the
    // layout id.
    return (FragmentPerfectMatchResultBinding)bind(component, view, R.layout.fragment_perfect_match_result);
  }
}
