/*
 * Fills a chat-list row from a Conversation. The constructor maps fifteen views, and
 * setConversation or invalidateAll set dirty bits and ask for a rebind. executeBindings then takes
 * the bits, reads the conversation once and writes the city, date line, name, avatar and a
 * read-state colour. Slots 0 to 5 carry the bound values, while slots 6 to 14 are views found by
 * id that receive nothing here. Bit 0x1 marks a new conversation and 0x2 a full refresh, and
 * either one opens the single write block.
 */
package com.galbeto.application.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galbeto.application.R;

public class RvNewChatListItemBindingImpl extends RvNewChatListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Gives the id-only views slots 6 to 14, after the six tagged views in 0 to 5, which is
        // why mapBindings is asked for 15 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_layout, 6);
        sViewsWithIds.put(R.id.report_layout, 7);
        sViewsWithIds.put(R.id.reportImage, 8);
        sViewsWithIds.put(R.id.report_tv, 9);
        sViewsWithIds.put(R.id.delete_layout, 10);
        sViewsWithIds.put(cz.easywebsro.zeniors.R.id.deleteImage, 11);
        sViewsWithIds.put(R.id.delete_tv, 12);
        sViewsWithIds.put(cz.easywebsro.zeniors.R.id.cell, 13);
        sViewsWithIds.put(R.id.favorite, 14);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * A plain View whose only binding is its background colour, chosen by the read state.
     */
    @NonNull
    private final android.view.View mboundView1;

    public RvNewChatListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private RvNewChatListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes views in its own parameter order, so each index here must match the
        // slot that view was given; for example, cell is slot 13 and swipeLayout is slot 6.
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[13]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.RelativeLayout) bindings[10]
                , (android.widget.TextView) bindings[12]
                , (android.widget.ImageView) bindings[14]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.TextView) bindings[9]
                , (android.widget.LinearLayout) bindings[6]
        );
        // Only the views in slots 0 to 5, the ones written in executeBindings, have their tags
        // cleared.
        this.cityTv.setTag(null);
        this.date.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.profileImage.setTag(null);
        this.profileInfoTv.setTag(null);
        setRootTag(root);
        // Resets the all-ones starting flags to the full-refresh bit and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 alone passes the 0x3 test in executeBindings, so every bound view is
            // rewritten.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 4 is the conversation variable id; any other id returns false.
        if (4 == variableId) {
            setConversation((com.draverel.models.Conversation) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setConversation(@Nullable com.draverel.models.Conversation Conversation) {
        this.mConversation = Conversation;
        synchronized (this) {
            // The lock guards only the flag bits; several calls before the rebind leave just the
            // last conversation to be bound.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no fields are observed and the superclass was given a count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together means a change made during this pass triggers
        // another pass instead of being dropped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String conversationCity = null;
        java.lang.String conversationAvatarUrl = null;
        java.lang.Integer conversationGenderId = null;
        java.lang.String conversationListAdditionalData = null;
        boolean conversationIsViewed = false;
        int conversationGenderColorAndroidColorWhiteAndroidColorRed = 0;
        com.draverel.models.Conversation conversation = mConversation;
        java.lang.String conversationName = null;
        boolean conversationDataDate = false;
        com.draverel.models.PhotoObject conversationAvatar = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null conversation the strings and gender id stay null, and dataDate and
            // isViewed stay false, so the background falls to red_opaque.
            if (conversation != null) {
                // read conversation.city
                conversationCity = conversation.getCity();
                // read conversation.listAdditionalData
                conversationListAdditionalData = conversation.getListAdditionalData();
                // read conversation.dataDate
                conversationDataDate = conversation.getDataDate();
                // read conversation.isViewed()
                conversationIsViewed = conversation.isViewed();
                // read conversation.avatar
                conversationAvatar = conversation.getAvatar();
                // read conversation.genderId
                conversationGenderId = conversation.getGenderId();
                // read conversation.name
                conversationName = conversation.getName();
            }
            // Bits 0x4 and 0x8 mark in the local copy which side of isViewed applies; the colour
            // below is picked from the boolean itself.
            if ((dirtyFlags & 0x3L) != 0) {
                if (conversationIsViewed) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // read conversation.isViewed() ? @color/white : @color/red_opaque
            conversationGenderColorAndroidColorWhiteAndroidColorRed = ((conversationIsViewed) ? (getColorFromResource(mboundView1, R.color.white)) : (getColorFromResource(mboundView1, R.color.red_opaque)));
            // The URL is read only when an avatar exists; otherwise null goes to setImageUrl
            // together with the gender id, which may also be null.
            if (conversationAvatar != null) {
                // read conversation.avatar.url
                conversationAvatarUrl = conversationAvatar.getUrl();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cityTv, conversationCity);
            // setDateParametr receives both the additional-data string and the dataDate flag, and
            // it decides how they combine.
            com.galbeto.application.helpers.BindingAdaptersKt.setDateParametr(this.date, conversationListAdditionalData, conversationDataDate);
            // The colour int is wrapped as a ColorDrawable before it becomes the background; a
            // viewed conversation gets white, and an unviewed one gets red_opaque.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(conversationGenderColorAndroidColorWhiteAndroidColorRed));
            com.galbeto.application.helpers.BindingAdaptersKt.setImageUrl(this.profileImage, conversationAvatarUrl, conversationGenderId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profileInfoTv, conversationName);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
