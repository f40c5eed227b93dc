/*
 * Declares the binding for the sign-up layout. It holds final references to the email and password
 * fields and their TextInputLayout wrappers, plus a nullable SignUpViewModel that a subclass
 * assigns through setViewModel. The static inflate and bind methods create or attach a binding for
 * the fragment_sign_up layout and cast the result to this type. The overloads without a component
 * argument pass the default component from DataBindingUtil.
 */
package com.galbeto.application.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galbeto.application.R;

/**
* DataBinding-compatible declaration of the layout.
*/
public abstract class FragmentSignUpBinding extends ViewDataBinding {
    @NonNull
    public final com.galbeto.application.views.FixedTextInputEditText email;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout loginBlock;
    @NonNull
    public final com.galbeto.application.views.FixedTextInputEditText password;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout passwordBlock;
    /**
     * Returns the model last stored in mViewModel, or null if none has been set.
     */
    public com.galbeto.application.viewmodels.newUI.SignUpViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * FragmentSignUpBindingImpl stores the model, sets its dirty bit and requests a rebind so the
     * email error is refreshed.
     */
    public abstract void setViewModel(@Nullable com.galbeto.application.viewmodels.newUI.SignUpViewModel viewModel);
    // variables
    @Bindable
    @Nullable
    protected com.galbeto.application.viewmodels.newUI.SignUpViewModel mViewModel;
    // methods
    protected FragmentSignUpBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , com.galbeto.application.views.FixedTextInputEditText email
        , com.google.android.material.textfield.TextInputLayout loginBlock
        , com.galbeto.application.views.FixedTextInputEditText password
        , com.google.android.material.textfield.TextInputLayout passwordBlock
        ) {
        // The view references are fixed here and cannot change afterwards; the root and local
        // field count go to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.email = email;
        this.loginBlock = loginBlock;
        this.password = password;
        this.passwordBlock = passwordBlock;
    }
    // static methods
    @NonNull
    public static FragmentSignUpBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default binding component, so
        // attachToRoot alone decides whether the new layout is added to root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSignUpBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_sign_up and returns its binding, which the cast
        // narrows to this type.
        return (FragmentSignUpBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_sign_up, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentSignUpBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSignUpBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and attachToRoot false, so the returned binding's root view is not
        // added to any parent.
        return (FragmentSignUpBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_sign_up, null, false, component);
    }
    @NonNull
    public static FragmentSignUpBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSignUpBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Looks up a binding for an existing view using the fragment_sign_up layout id and casts
        // it to this type.
        return (FragmentSignUpBinding)bind(component, view, R.layout.fragment_sign_up);
    }
}
