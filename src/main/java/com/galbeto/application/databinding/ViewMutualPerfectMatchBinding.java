/*
 * Declares typed references to the nine views of the mutual-match layout and one bindable
 * SearchProfile variable that drives them. The setter is abstract, and the concrete subclass turns
 * profile changes into view updates; getProfile just returns the stored value. The static inflate
 * and bind overloads pass R.layout.view_mutual_perfect_match to the data binding runtime. They
 * default the binding component when none is given and cast the returned binding to this type.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draverel.models.SearchProfile;
import com.galbeto.application.R;
import com.qhutch.elevationimageview.ElevationImageView;

public abstract class ViewMutualPerfectMatchBinding extends ViewDataBinding {
  /**
   * Root of the layout; the subclass takes it from slot 0 of its bindings array.
   */
  @NonNull
  public final ConstraintLayout box;

  @NonNull
  public final ElevationImageView close;

  @NonNull
  public final TextView description;

  /**
   * executeBindings in the subclass never writes to this field, so a rebind leaves any typed text
   * as it is.
   */
  @NonNull
  public final EditText etMessage;

  @NonNull
  public final TextView profileCity;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final ImageView send;

  @NonNull
  public final TextView title;

  /**
   * Set through setProfile in the subclass, which also marks it dirty; writing the field directly
   * would not refresh the views.
   */
  @Bindable
  protected SearchProfile mProfile;

  protected ViewMutualPerfectMatchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull ConstraintLayout box,
      @NonNull ElevationImageView close, @NonNull TextView description, @NonNull EditText etMessage,
      @NonNull TextView profileCity, @NonNull ImageView profileImage, @NonNull TextView profileName,
      @NonNull ImageView send, @NonNull TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.box = box;
    this.close = close;
    this.description = description;
    this.etMessage = etMessage;
    this.profileCity = profileCity;
    this.profileImage = profileImage;
    this.profileName = profileName;
    this.send = send;
    this.title = title;
  }

  /**
   * Null is allowed; the subclass then binds null text and image data and leaves the city view
   * visible.
   */
  public abstract void setProfile(@Nullable SearchProfile profile);

  @Nullable
  public SearchProfile getProfile() {
    return mProfile;
  }

  @NonNull
  public static ViewMutualPerfectMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMutualPerfectMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the runtime adds the inflated views to root.
    return ViewDataBinding.<ViewMutualPerfectMatchBinding>inflateInternal(inflater, R.layout.view_mutual_perfect_match, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMutualPerfectMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMutualPerfectMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the result is detached and its root's layout parameters are
    // not resolved.
    return ViewDataBinding.<ViewMutualPerfectMatchBinding>inflateInternal(inflater, R.layout.view_mutual_perfect_match, null, false, component);
  }

  public static ViewMutualPerfectMatchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMutualPerfectMatchBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class the runtime builds around view before the cast.
    return (ViewMutualPerfectMatchBinding)bind(component, view, R.layout.view_mutual_perfect_match);
  }
}
