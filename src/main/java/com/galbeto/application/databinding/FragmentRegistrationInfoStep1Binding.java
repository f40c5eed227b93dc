/*
 * Declares the view fields and static entry points for the first registration-info layout, which
 * uses data binding rather than plain view lookups. Callers inflate or bind through the static
 * methods. These delegate to ViewDataBinding with this layout's id, and that call returns a
 * concrete subclass that fills the fields through the protected constructor. Overloads without a
 * component argument use DataBindingUtil.getDefaultComponent(); the overloads that take one are
 * marked deprecated.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galbeto.application.R;

public abstract class FragmentRegistrationInfoStep1Binding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout birthdayRelative;

  @NonNull
  public final TextView birthdayTv;

  @NonNull
  public final TextView birthdayValueTv;

  @NonNull
  public final TextView cityEditText;

  @NonNull
  public final RelativeLayout cityRelative;

  @NonNull
  public final TextView cityTv;

  @NonNull
  public final EditText descriptionEditText;

  @NonNull
  public final TextView descriptionHeader;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final TextView header;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linerTmp;

  @NonNull
  public final LinearLayout optionsContainer;

  /**
   * Subclasses must pass the views in exactly this order, because each argument is stored into the
   * field of the same position. _localFieldCount is handed to ViewDataBinding as the number of
   * observed fields.
   */
  protected FragmentRegistrationInfoStep1Binding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout birthdayRelative, TextView birthdayTv,
      TextView birthdayValueTv, TextView cityEditText, RelativeLayout cityRelative, TextView cityTv,
      EditText descriptionEditText, TextView descriptionHeader, TextView descriptionTv,
      TextView header, LinearLayout linearLayout, LinearLayout linerTmp,
      LinearLayout optionsContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.birthdayRelative = birthdayRelative;
    this.birthdayTv = birthdayTv;
    this.birthdayValueTv = birthdayValueTv;
    this.cityEditText = cityEditText;
    this.cityRelative = cityRelative;
    this.cityTv = cityTv;
    this.descriptionEditText = descriptionEditText;
    this.descriptionHeader = descriptionHeader;
    this.descriptionTv = descriptionTv;
    this.header = header;
    this.linearLayout = linearLayout;
    this.linerTmp = linerTmp;
    this.optionsContainer = optionsContainer;
  }

  @NonNull
  public static FragmentRegistrationInfoStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies the process-wide default component, which is null unless one has been set through
    // DataBindingUtil.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRegistrationInfoStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout by id into the parent and returns the binding attached
    // to the new hierarchy; the parent receives the view only when attachToParent is true.
    return ViewDataBinding.<FragmentRegistrationInfoStep1Binding>inflateInternal(inflater, R.layout.fragment_registration_info_step1, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentRegistrationInfoStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component-taking overload with no parent, so the result is not attached
    // anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRegistrationInfoStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach flag give a detached hierarchy.
    return ViewDataBinding.<FragmentRegistrationInfoStep1Binding>inflateInternal(inflater, R.layout.fragment_registration_info_step1, null, false, component);
  }

  public static FragmentRegistrationInfoStep1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRegistrationInfoStep1Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on this layout id mapping to a subclass of this type. Unlike the inflate
    // methods, this path carries no non-null annotation on its result.
    return (FragmentRegistrationInfoStep1Binding)bind(component, view, R.layout.fragment_registration_info_step1);
  }
}
