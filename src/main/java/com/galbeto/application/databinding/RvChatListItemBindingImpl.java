/*
 * Concrete binding for the chat list row: it finds the views in the inflated tree, keeps a mask of
 * changed inputs, and copies Conversation fields onto the views when executeBindings runs.
 * setConversation and invalidateAll set bits in mDirtyFlags under the object's lock and request a
 * rebind. executeBindings takes and clears that mask under the same lock, reads the conversation
 * once, and then writes the background colour, texts, date and avatar. Bit 0x1 marks a new
 * conversation and bit 0x2 a full refresh, and either one triggers every write.
 */
package com.galbeto.application.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galbeto.application.R;

public class RvChatListItemBindingImpl extends RvChatListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no expression fill slots 7 to 12 of the bindings array; slots
        // 0 to 6 are the views that carry bound values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.report_layout, 7);
        sViewsWithIds.put(R.id.report_tv, 8);
        sViewsWithIds.put(R.id.delete_layout, 9);
        sViewsWithIds.put(R.id.delete_tv, 10);
        sViewsWithIds.put(R.id.time_tv, 11);
        sViewsWithIds.put(R.id.delete_chat, 12);
    }
    /**
     * Unnamed text view at slot 6 that shows the conversation date through setDateParametr.
     */
    @NonNull
    private final android.widget.TextView mboundView6;

    public RvChatListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array, covering slots 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private RvChatListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root SwipeRevealLayout and slot 1 the cell, so the casts must follow the
        // base constructor's argument order and not slot order.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.galbeto.application.views.swipeReveal.SwipeRevealLayout) bindings[0]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the tags that mapBindings read to locate these views.
        this.cell.setTag(null);
        this.cityTv.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.profileImage.setTag(null);
        this.profileInfoTv.setTag(null);
        this.profileInfoTvAge.setTag(null);
        this.swipeLayout.setTag(null);
        // Links the root view to this binding so a later bind on the same view finds it.
        setRootTag(root);
        // Schedules a first full bind using the refresh bit 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones mask with only the refresh bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A rebind is pending while any bit is set; executeBindings resets the mask to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 4 is the conversation; any other id leaves state unchanged and returns
        // false.
        if (4 == variableId) {
            setConversation((com.draverel.models.Conversation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConversation(@Nullable com.draverel.models.Conversation Conversation) {
        this.mConversation = Conversation;
        synchronized(this) {
            // Setting the bit under the lock keeps it from being lost while executeBindings is
            // copying and clearing the mask.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 4 before the rebind is scheduled.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the local field count is 0, so a field
        // change never forces a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then clearing under the lock means any change made during the writes
            // below sets fresh bits and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String city = null;
        com.draverel.models.Conversation conversation = mConversation;
        java.lang.String listAgeData = null;
        java.lang.String listData = null;
        java.lang.String listAdditionalData = null;
        java.lang.Integer genderId = null;
        com.draverel.models.PhotoObject avatar = null;
        java.lang.String avatarUrl = null;
        boolean dataDate = false;
        int roomCell = 0;
        boolean viewedBoolean = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null conversation every value keeps its default: null texts, null
                // genderId and avatar url, and viewed false.
                if (conversation != null) {
                    // read conversation.listAgeData
                    listAgeData = conversation.getListAgeData();
                    // read conversation.city
                    city = conversation.getCity();
                    // read conversation.listAdditionalData
                    listAdditionalData = conversation.getListAdditionalData();
                    // read conversation.dataDate
                    dataDate = conversation.getDataDate();
                    // read conversation.viewed
                    viewedBoolean = conversation.isViewed();
                    // read conversation.avatar
                    avatar = conversation.getAvatar();
                    // read conversation.genderId
                    genderId = conversation.getGenderId();
                    // read conversation.listData
                    listData = conversation.getListData();
                }
            // Example: viewed true gives the cell a white background, while viewed false or a null
            // conversation gives red_opaque.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewedBoolean) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read conversation.viewed ? @color/white : @color/red_opaque
                roomCell = viewedBoolean ? getColorFromResource(cell, R.color.white) : getColorFromResource(cell, R.color.red_opaque);
            // The url is read only when an avatar exists; otherwise setImageUrl receives a null
            // url along with the genderId.
            if (avatar != null) {
                // read conversation.avatar.url
                avatarUrl = avatar.getUrl();
            }
        }
        // All six views are written together whenever either bit is set.
        if ((dirtyFlags & 0x3L) != 0) {

            // The int colour is wrapped in a drawable before it becomes the cell background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cell, androidx.databinding.adapters.Converters.convertColorToDrawable(roomCell));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cityTv, city);
            com.galbeto.application.helpers.BindingAdaptersKt.setDateParametr(this.mboundView6, listAdditionalData, dataDate);
            com.galbeto.application.helpers.BindingAdaptersKt.setImageUrl(this.profileImage, avatarUrl, genderId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profileInfoTv, listData);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profileInfoTvAge, listAgeData);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): conversation
        flag 1 (0x2L): null
        flag 2 (0x4L): conversation.viewed ? @color/white : @color/red_opaque
        flag 3 (0x8L): conversation.viewed ? @color/white : @color/red_opaque
    flag mapping end*/
}
