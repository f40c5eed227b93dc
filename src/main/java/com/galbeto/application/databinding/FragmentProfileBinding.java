/*
 * Declares the data-binding class for the profile screen. The layout has a collapsing app bar with
 * a header image, a toolbar avatar and text, and a scrolling body with description texts, a detail
 * list, interest and photo RecyclerViews, dividers, and block, report and request-description
 * controls. The class holds 22 final view references and two bindable variables, a String
 * topTranslation and a ProfileViewModel. Each variable is set through an abstract setter that the
 * subclass implements and read back by a plain getter. The static inflate and bind methods lead to
 * ViewDataBinding's internal routines with R.layout.fragment_profile.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galbeto.application.R;
import com.galbeto.application.viewmodels.ProfileViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentProfileBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView blockBtn;

  /**
   * Typed as plain View, so only generic View operations are available on it without a cast; the
   * same holds for middleDivider.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final CollapsingToolbarLayout collapsingHeader;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView descriptionHeaderTv;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final RelativeLayout headerWrapper;

  @NonNull
  public final ListView listDetails;

  @NonNull
  public final CoordinatorLayout main;

  @NonNull
  public final View middleDivider;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final TextView reportBtn;

  @NonNull
  public final Button requestDescriptionButton;

  @NonNull
  public final RecyclerView rvInterests;

  @NonNull
  public final RecyclerView rvPhotos;

  @NonNull
  public final Toolbar toolbar;

  /**
   * CircleImageView comes from the hdodenhof library and draws its image clipped to a circle.
   */
  @NonNull
  public final CircleImageView toolbarImage;

  @NonNull
  public final TextView toolbarText;

  @NonNull
  public final RelativeLayout toolbarWrapper;

  @NonNull
  public final TextView topLabel;

  /**
   * A bindable String supplied from outside rather than read from the view model; it stays null
   * until setTopTranslation runs.
   */
  @Bindable
  protected String mTopTranslation;

  /**
   * Returned unchanged by getViewModel and null until setViewModel supplies a model.
   */
  @Bindable
  protected ProfileViewModel mViewModel;

  /**
   * Parameters follow the alphabetical order of the field names, and the subclass must pass views
   * in that order. Swapping two arguments of the same type, such as rvInterests and rvPhotos, or
   * bottomDivider and middleDivider, would still compile but bind the wrong views.
   */
  protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, TextView blockBtn, View bottomDivider,
      CollapsingToolbarLayout collapsingHeader, LinearLayout container,
      TextView descriptionHeaderTv, TextView descriptionTv, ImageView headerImage,
      RelativeLayout headerWrapper, ListView listDetails, CoordinatorLayout main,
      View middleDivider, NestedScrollView nestedScroll, TextView reportBtn,
      Button requestDescriptionButton, RecyclerView rvInterests, RecyclerView rvPhotos,
      Toolbar toolbar, CircleImageView toolbarImage, TextView toolbarText,
      RelativeLayout toolbarWrapper, TextView topLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.blockBtn = blockBtn;
    this.bottomDivider = bottomDivider;
    this.collapsingHeader = collapsingHeader;
    this.container = container;
    this.descriptionHeaderTv = descriptionHeaderTv;
    this.descriptionTv = descriptionTv;
    this.headerImage = headerImage;
    this.headerWrapper = headerWrapper;
    this.listDetails = listDetails;
    this.main = main;
    this.middleDivider = middleDivider;
    this.nestedScroll = nestedScroll;
    this.reportBtn = reportBtn;
    this.requestDescriptionButton = requestDescriptionButton;
    this.rvInterests = rvInterests;
    this.rvPhotos = rvPhotos;
    this.toolbar = toolbar;
    this.toolbarImage = toolbarImage;
    this.toolbarText = toolbarText;
    this.toolbarWrapper = toolbarWrapper;
    this.topLabel = topLabel;
  }

  /**
   * The subclass decides how the new value is stored and whether a rebind follows; null is
   * accepted.
   */
  public abstract void setTopTranslation(@Nullable String topTranslation);

  @Nullable
  public String getTopTranslation() {
    return mTopTranslation;
  }

  /**
   * Same contract as setTopTranslation, but for the ProfileViewModel variable.
   */
  public abstract void setViewModel(@Nullable ProfileViewModel viewModel);

  @Nullable
  public ProfileViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component registered through DataBindingUtil before inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_profile and returns it typed as this binding.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Variant with no parent; the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the layout params declared on the layout's root element are not applied
    // by the inflater.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
  }

  public static FragmentProfileBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_profile, since the lookup is keyed by
    // that layout id.
    return (FragmentProfileBinding)bind(component, view, R.layout.fragment_profile);
  }
}
