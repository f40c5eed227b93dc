/*
 * Abstract binding for fragment_nearby. It exposes a background RelativeLayout, an included
 * banner's binding, a profiles RecyclerView, a PulsatorLayout and a bindable NearbyViewModel. The
 * inflate and bind overloads without a component forward with the default one, and those pass
 * R.layout.fragment_nearby to ViewDataBinding so the concrete subclass is created. Subclasses
 * implement setViewModel and write mViewModel, which getViewModel returns.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.galbeto.application.R;
import com.galbeto.application.databinding.ViewBannerBinding;
import com.galbeto.application.viewmodels.NearbyViewModel;
import pl.bclogic.pulsator4droid.library.PulsatorLayout;

public abstract class FragmentNearbyBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout animationBG;

  /**
   * Holds the included banner's own binding rather than a plain view, so the banner's views are
   * reached through this object's fields.
   */
  @NonNull
  public final ViewBannerBinding promoBanner;

  @NonNull
  public final RecyclerView profilesRv;

  @NonNull
  public final PulsatorLayout pulsator;

  /**
   * Null until setViewModel runs.
   */
  @Bindable
  protected NearbyViewModel mViewModel;

  /**
   * The views arrive in this order from the subclass, which casts each one from its slot.
   */
  protected FragmentNearbyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout animationBG,
      ViewBannerBinding promoBanner,
      RecyclerView profilesRv,
      PulsatorLayout pulsator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationBG = animationBG;
    this.promoBanner = promoBanner;
    this.profilesRv = profilesRv;
    this.pulsator = pulsator;
  }

  public abstract void setViewModel(@Nullable NearbyViewModel viewModel);

  @Nullable
  public NearbyViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNearbyBinding>inflateInternal(inflater, R.layout.fragment_nearby, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach the root.
    return ViewDataBinding.<FragmentNearbyBinding>inflateInternal(inflater, R.layout.fragment_nearby, null, false, component);
  }

  public static FragmentNearbyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNearbyBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind, so the view must be the root of a fragment_nearby
    // layout.
    return (FragmentNearbyBinding)bind(component, view, R.layout.fragment_nearby);
  }
}
