/*
 * Keeps one chat message row in sync with a Message object. setMessage or invalidateAll raise bits
 * in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits, reads
 * the message once, and writes text, images, visibilities, margins and an animation into the row's
 * views. Bit 0x1 means the message changed and bit 0x2 means everything must be redrawn; every
 * view write sits behind the 0x3 mask, so one pass updates all bound views or none. The views come
 * from mapBindings in the public constructor, which fills a ten-slot array that the private
 * constructor hands to the superclass by index.
 */
package com.galbeto.application.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galbeto.application.R;

public class RvMessageItemBindingImpl extends RvMessageItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives the predifined_data view slot 9 of the bindings array, found by its id; slots 0 to
        // 8 are filled from the layout's binding tags, which is why the public constructor asks
        // mapBindings for ten slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.predifined_data, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView7;

    public RvMessageItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array, indexes 0 to 9, has to exist before delegating, since the private
        // constructor needs the views to pass up to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RvMessageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because no observable fields are watched, and
        // onFieldChange matches this by always returning false. Each array index here must match
        // the slot that view was given; for example, slot 9 is the predifined_data view.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the binding tags on the views bound below; slot 9 is left alone because it was
        // found by id, not by tag.
        this.additionalDataContainer.setTag(null);
        this.imageFromLink.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.messageTv.setTag(null);
        this.myProfileImage.setTag(null);
        this.profileImage.setTag(null);
        this.timedata.setTag(null);
        // Stores this binding on the root view, then invalidateAll schedules the first full bind.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with just bit 0x2 before the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh bit, and executeBindings tests 0x3, so this alone
                // rewrites every bound view even when no message was ever set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any set or invalidate until executeBindings has taken the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 15 is the id of the message variable; any other id is ignored and reported back as false
        // so the caller knows it was not handled.
        if (15 == variableId) {
            setMessage((com.draverel.models.Message) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMessage(@Nullable com.draverel.models.Message Message) {
        // Only the dirty bit is guarded by the lock; mMessage is read at rebind time, so setting
        // it twice before a rebind binds only the last message.
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so no field change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setMessage arriving during this
        // pass sets bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String messageUrlOfInsideImage = null;
        boolean messageIsPredefined = false;
        boolean messageIsMine = false;
        int messageGetGenderId = 0;
        java.lang.String messageGetCreatedDate = null;
        java.lang.Integer messageIsImageInside = null;
        java.lang.String messageUserImage = null;
        int messageCellAnimation = 0;
        com.draverel.models.Message Message = mMessage;
        java.lang.String messageGetMessage = null;
        int messageGetMessageAdditionalDataContainerAndroidVis = 0;
        float RvMessageItemBinding_messageIsMineDimenIsNotMineMarginMboundView2AndroidDimenIsMineMargin = 0.0f;
        android.content.res.Resources messageIsMineMessageDataViewMboundView2Resources = null;
        float RvMessageItemBinding_messageIsMineDimenIsMineMarginMboundView2AndroidDimenIsNotMineMargin = 0.0f;
        int messageIsMineMyProfileImageAndroidVisibilityInvisibleMyProfileImageAndroidVisibilityGone = 0;
        android.content.res.Resources messageIsMineMessageDataViewMboundView2Resources2 = null;
        int messageIsMineProfileImageAndroidVisibilityInvisibleProfileImageAndroidVisibilityVisibleInt0Int8 = 0;
        int messageGetTimedataVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null message every value keeps its default: text and URLs null,
                // predefined and mine false, gender id and animation 0, and isImageInside null,
                // which safeUnbox later turns into 0, that is VISIBLE.
                if (Message != null) {
                    // read message.urlOfInsideImage
                    messageUrlOfInsideImage = Message.getUrlOfInsideImage();
                    // read message.isPredefined()
                    messageIsPredefined = Message.isPredefined();
                    // read message.isMine()
                    messageIsMine = Message.isMine();
                    // read message.getGenderId()
                    messageGetGenderId = Message.getGenderId();
                    // read message.getCreatedDate()
                    messageGetCreatedDate = Message.getCreatedDate();
                    // read message.isImageInside
                    messageIsImageInside = Message.isImageInside();
                    // read message.userImage()
                    messageUserImage = Message.userImage();
                    // read message.cellAnimation()
                    messageCellAnimation = Message.cellAnimation();
                    // read message.getMessage()
                    messageGetMessage = Message.getMessage();
                }
            // These bits mark in the local copy which side of isPredefined and isMine applies; the
            // values below are picked from the booleans themselves.
            if((dirtyFlags & 0x3L) != 0) {
                if(messageIsPredefined) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(messageIsMine) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
            }
                // A predefined message shows additionalDataContainer (0, VISIBLE) and hides the
                // time (8, GONE); any other message does the opposite.
                if (messageIsPredefined) {
                    messageGetMessageAdditionalDataContainerAndroidVis = 0;
                }
                else {
                    messageGetMessageAdditionalDataContainerAndroidVis = 8;
                }
                if (messageIsPredefined) {
                    messageGetTimedataVisibility = 8;
                }
                else {
                    messageGetTimedataVisibility = 0;
                }
                // Margins swap by owner. For my message, start gets is_not_mine_margin and end
                // gets is_mine_margin; for anyone else's message, start gets is_mine_margin and
                // end gets is_not_mine_margin. Both are read from mboundView2's resources as pixel
                // floats.
                if (messageIsMine) {
                    messageIsMineMessageDataViewMboundView2Resources = mboundView2.getResources();
                    RvMessageItemBinding_messageIsMineDimenIsNotMineMarginMboundView2AndroidDimenIsMineMargin = messageIsMineMessageDataViewMboundView2Resources.getDimension(R.dimen.is_not_mine_margin);
                }
                else {
                    messageIsMineMessageDataViewMboundView2Resources = mboundView2.getResources();
                    RvMessageItemBinding_messageIsMineDimenIsNotMineMarginMboundView2AndroidDimenIsMineMargin = messageIsMineMessageDataViewMboundView2Resources.getDimension(R.dimen.is_mine_margin);
                }
                    // For my message my own avatar is INVISIBLE (4), still taking its space;
                    // otherwise it is GONE (8).
                    if (messageIsMine) {
                        messageIsMineMyProfileImageAndroidVisibilityInvisibleMyProfileImageAndroidVisibilityGone = 4;
                    }
                    else {
                        messageIsMineMyProfileImageAndroidVisibilityInvisibleMyProfileImageAndroidVisibilityGone = 8;
                    }
                if (messageIsMine) {
                    messageIsMineMessageDataViewMboundView2Resources2 = mboundView2.getResources();
                    RvMessageItemBinding_messageIsMineDimenIsMineMarginMboundView2AndroidDimenIsNotMineMargin = messageIsMineMessageDataViewMboundView2Resources2.getDimension(R.dimen.is_mine_margin);
                }
                else {
                    messageIsMineMessageDataViewMboundView2Resources2 = mboundView2.getResources();
                    RvMessageItemBinding_messageIsMineDimenIsMineMarginMboundView2AndroidDimenIsNotMineMargin = messageIsMineMessageDataViewMboundView2Resources2.getDimension(R.dimen.is_not_mine_margin);
                }
                // The other party's avatar is GONE (8) for my message and VISIBLE (0) otherwise,
                // so neither avatar is visible for my message and only this one for theirs.
                if (messageIsMine) {
                    messageIsMineProfileImageAndroidVisibilityInvisibleProfileImageAndroidVisibilityVisibleInt0Int8 = 8;
                }
                else {
                    messageIsMineProfileImageAndroidVisibilityInvisibleProfileImageAndroidVisibilityVisibleInt0Int8 = 0;
                }
        }
        // All writes share the 0x3 test; if neither bit is set, the pass changes no view.
        if ((dirtyFlags & 0x3L) != 0) {

                this.additionalDataContainer.setVisibility(messageGetMessageAdditionalDataContainerAndroidVis);
                com.galbeto.application.helpers.BindingAdaptersKt.setMessageImageUrl(this.imageFromLink, messageUrlOfInsideImage);
                // safeUnbox maps a null Integer to 0, so the inline image is VISIBLE when the
                // message or its value is null.
                this.imageFromLink.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(messageIsImageInside));
                com.galbeto.application.helpers.BindingAdaptersKt.setViewAnimation(this.mboundView0, messageCellAnimation);
                com.galbeto.application.helpers.BindingAdaptersKt.setLayoutMarginEnd(this.mboundView2, RvMessageItemBinding_messageIsMineDimenIsMineMarginMboundView2AndroidDimenIsNotMineMargin);
                com.galbeto.application.helpers.BindingAdaptersKt.setLayoutMarginStart(this.mboundView2, RvMessageItemBinding_messageIsMineDimenIsNotMineMarginMboundView2AndroidDimenIsMineMargin);
                // The created date goes to both mboundView7 and timedata; only timedata's
                // visibility depends on isPredefined.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, messageGetCreatedDate);
                com.galbeto.application.helpers.BindingAdaptersKt.setHTMLText(this.messageTv, messageGetMessage);
                this.myProfileImage.setVisibility(messageIsMineMyProfileImageAndroidVisibilityInvisibleMyProfileImageAndroidVisibilityGone);
                // Both avatars load the same user image URL and gender id; visibility alone
                // decides which one appears.
                com.galbeto.application.helpers.BindingAdaptersKt.setImageUrl(this.myProfileImage, messageUserImage, messageGetGenderId);
                this.profileImage.setVisibility(messageIsMineProfileImageAndroidVisibilityInvisibleProfileImageAndroidVisibilityVisibleInt0Int8);
                com.galbeto.application.helpers.BindingAdaptersKt.setImageUrl(this.profileImage, messageUserImage, messageGetGenderId);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timedata, messageGetCreatedDate);
                this.timedata.setVisibility(messageGetTimedataVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
