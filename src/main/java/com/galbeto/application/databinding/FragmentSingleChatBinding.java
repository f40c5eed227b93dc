/*
 * Declares the binding for the single-chat layout. It keeps final references to its buttons, text
 * views, the RecyclerView, the spinner, the message EditText and the CircleImageView avatar, plus
 * a nullable Profile held in mRecieverProfile. A subclass implements setRecieverProfile to push
 * that profile into the views. The static inflate and bind methods create or attach a binding for
 * fragment_single_chat and cast it to this type. The overloads without a component use the default
 * one from DataBindingUtil.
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
public abstract class FragmentSingleChatBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageButton backAction;
    @NonNull
    public final android.view.View bottomSeparator;
    @NonNull
    public final android.widget.RelativeLayout chatProfileInfo;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView chatRv;
    @NonNull
    public final android.widget.Spinner chatSpiner;
    /**
     * FragmentSingleChatBindingImpl writes the receiver profile's city here on each binding pass.
     */
    @NonNull
    public final android.widget.TextView chatUserFrom;
    /**
     * FragmentSingleChatBindingImpl writes the profile's perfectMatchData here on each binding
     * pass.
     */
    @NonNull
    public final android.widget.TextView chatUserName;
    @NonNull
    public final android.widget.ImageView counterImg;
    @NonNull
    public final android.widget.RelativeLayout counterLayout;
    @NonNull
    public final android.widget.TextView counterTv;
    @NonNull
    public final android.widget.EditText messageEditText;
    @NonNull
    public final android.widget.RelativeLayout messageRelative;
    @NonNull
    public final android.widget.Button overlayHelper;
    @NonNull
    public final android.widget.RelativeLayout predifinedContainer;
    @NonNull
    public final android.widget.TextView predifinedTitle;
    @NonNull
    public final android.widget.ImageView sendBtn;
    @NonNull
    public final android.widget.RelativeLayout spinnerContainer;
    /**
     * Receives the avatar URL and the gender id through BindingAdaptersKt.setImageUrl in
     * FragmentSingleChatBindingImpl; the other view fields are only held for callers.
     */
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView userAvatar;
    /**
     * Returns the profile last assigned, or null if none was set.
     */
    public com.draverel.models.Profile getRecieverProfile() {
        return mRecieverProfile;
    }
    /**
     * FragmentSingleChatBindingImpl stores the profile, sets its dirty bit and requests a rebind.
     */
    public abstract void setRecieverProfile(@Nullable com.draverel.models.Profile recieverProfile);
    // variables
    @Bindable
    @Nullable
    protected com.draverel.models.Profile mRecieverProfile;
    // methods
    protected FragmentSingleChatBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.ImageButton backAction
        , android.view.View bottomSeparator
        , android.widget.RelativeLayout chatProfileInfo
        , androidx.recyclerview.widget.RecyclerView chatRv
        , android.widget.Spinner chatSpiner
        , android.widget.TextView chatUserFrom
        , android.widget.TextView chatUserName
        , android.widget.ImageView counterImg
        , android.widget.RelativeLayout counterLayout
        , android.widget.TextView counterTv
        , android.widget.EditText messageEditText
        , android.widget.RelativeLayout messageRelative
        , android.widget.Button overlayHelper
        , android.widget.RelativeLayout predifinedContainer
        , android.widget.TextView predifinedTitle
        , android.widget.ImageView sendBtn
        , android.widget.RelativeLayout spinnerContainer
        , de.hdodenhof.circleimageview.CircleImageView userAvatar
        ) {
        // Argument order must match FragmentSingleChatBindingImpl, which passes views by slot
        // index; for example userAvatar arrives from bindings[1] and chatUserName from
        // bindings[2].
        super(_bindingComponent, _root, _localFieldCount);
        this.backAction = backAction;
        this.bottomSeparator = bottomSeparator;
        this.chatProfileInfo = chatProfileInfo;
        this.chatRv = chatRv;
        this.chatSpiner = chatSpiner;
        this.chatUserFrom = chatUserFrom;
        this.chatUserName = chatUserName;
        this.counterImg = counterImg;
        this.counterLayout = counterLayout;
        this.counterTv = counterTv;
        this.messageEditText = messageEditText;
        this.messageRelative = messageRelative;
        this.overlayHelper = overlayHelper;
        this.predifinedContainer = predifinedContainer;
        this.predifinedTitle = predifinedTitle;
        this.sendBtn = sendBtn;
        this.spinnerContainer = spinnerContainer;
        this.userAvatar = userAvatar;
    }
    // static methods
    @NonNull
    public static FragmentSingleChatBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component; attachToRoot decides whether the new
        // layout is added to root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSingleChatBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_single_chat and returns its binding, which the cast
        // narrows to this type.
        return (FragmentSingleChatBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_single_chat, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentSingleChatBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSingleChatBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, leaving the caller to place the root
        // view.
        return (FragmentSingleChatBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_single_chat, null, false, component);
    }
    @NonNull
    public static FragmentSingleChatBinding bind(@NonNull android.view.View view) {
        // Uses the default component to find the binding for an already inflated view.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSingleChatBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Looks up the binding for the view by the fragment_single_chat layout id and casts it to
        // this type.
        return (FragmentSingleChatBinding)bind(component, view, R.layout.fragment_single_chat);
    }
}
