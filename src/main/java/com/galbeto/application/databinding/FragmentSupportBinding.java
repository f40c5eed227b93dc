/*
 * Declares the binding for the support layout. It holds final references to its text views, the
 * message EditText, the spinner and its container, the send button and image, and the image
 * layout, plus a nullable SupportViewModel in mViewModel. setViewModel is abstract, so a concrete
 * subclass decides how the model reaches these views. The static inflate and bind methods create
 * or attach a binding for fragment_support and cast it to this type. The overloads without a
 * component pass DataBindingUtil's default component.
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
public abstract class FragmentSupportBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView categoryTv;
    @NonNull
    public final android.widget.TextView deleteFile;
    @NonNull
    public final android.widget.TextView descriptionText;
    @NonNull
    public final android.widget.TextView emailText;
    @NonNull
    public final android.widget.TextView emptyFileTv;
    @NonNull
    public final android.widget.RelativeLayout imageRelative;
    @NonNull
    public final android.widget.TextView keysText;
    /**
     * An editable field; its text is read from the view by callers, as nothing in this class binds
     * it.
     */
    @NonNull
    public final android.widget.EditText messageEditText;
    @NonNull
    public final android.widget.TextView messageTv;
    @NonNull
    public final android.widget.TextView openFaq;
    @NonNull
    public final android.widget.Button sendFeedback;
    @NonNull
    public final android.widget.ImageView sendIv;
    @NonNull
    public final android.widget.RelativeLayout spinnerContainer;
    /**
     * Held inside spinnerContainer in the layout's mapping; this class only keeps the reference.
     */
    @NonNull
    public final android.widget.Spinner supportSpiner;
    @NonNull
    public final android.widget.TextView topTv;
    @NonNull
    public final android.widget.TextView uploadFile;
    @NonNull
    public final android.widget.TextView uploadTv;
    /**
     * Returns the model last stored, or null before any has been set.
     */
    public com.galbeto.application.viewmodels.SupportViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Abstract; the concrete binding stores the model and decides which views it refreshes.
     */
    public abstract void setViewModel(@Nullable com.galbeto.application.viewmodels.SupportViewModel viewModel);
    // variables
    @Bindable
    @Nullable
    protected com.galbeto.application.viewmodels.SupportViewModel mViewModel;
    // methods
    protected FragmentSupportBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.TextView categoryTv
        , android.widget.TextView deleteFile
        , android.widget.TextView descriptionText
        , android.widget.TextView emailText
        , android.widget.TextView emptyFileTv
        , android.widget.RelativeLayout imageRelative
        , android.widget.TextView keysText
        , android.widget.EditText messageEditText
        , android.widget.TextView messageTv
        , android.widget.TextView openFaq
        , android.widget.Button sendFeedback
        , android.widget.ImageView sendIv
        , android.widget.RelativeLayout spinnerContainer
        , android.widget.Spinner supportSpiner
        , android.widget.TextView topTv
        , android.widget.TextView uploadFile
        , android.widget.TextView uploadTv
        ) {
        // Each view reference is fixed once here and cannot be reassigned; ViewDataBinding
        // receives the root and local field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryTv = categoryTv;
        this.deleteFile = deleteFile;
        this.descriptionText = descriptionText;
        this.emailText = emailText;
        this.emptyFileTv = emptyFileTv;
        this.imageRelative = imageRelative;
        this.keysText = keysText;
        this.messageEditText = messageEditText;
        this.messageTv = messageTv;
        this.openFaq = openFaq;
        this.sendFeedback = sendFeedback;
        this.sendIv = sendIv;
        this.spinnerContainer = spinnerContainer;
        this.supportSpiner = supportSpiner;
        this.topTv = topTv;
        this.uploadFile = uploadFile;
        this.uploadTv = uploadTv;
    }
    // static methods
    @NonNull
    public static FragmentSupportBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; attachToRoot alone decides whether the layout is
        // added to root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSupportBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_support and returns its binding, cast here to this
        // type.
        return (FragmentSupportBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_support, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentSupportBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSupportBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return (FragmentSupportBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_support, null, false, component);
    }
    @NonNull
    public static FragmentSupportBinding bind(@NonNull android.view.View view) {
        // Uses the default component to find the binding for a view that is already inflated.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSupportBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Looks up the binding by the fragment_support layout id and casts it to this type.
        return (FragmentSupportBinding)bind(component, view, R.layout.fragment_support);
    }
}
