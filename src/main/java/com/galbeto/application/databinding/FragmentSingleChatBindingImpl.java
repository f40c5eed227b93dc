/*
 * Fills the single-chat header from a Profile. It shows the city and the perfectMatchData as text,
 * and passes the avatar URL with the gender id to an image adapter. The constructor maps nineteen
 * view slots into FragmentSingleChatBinding and invalidates everything. setRecieverProfile or
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings takes and clears
 * those bits, reads the profile once, and updates only the three bound views.
 */
package com.galbeto.application.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galbeto.application.R;

public class FragmentSingleChatBindingImpl extends FragmentSingleChatBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 4 to 18 are filled by view id; slot 0 is the root and slots 1 to 3 are the bound
        // avatar, name and city views.
        sViewsWithIds.put(R.id.chat_profile_info, 4);
        sViewsWithIds.put(R.id.back_action, 5);
        sViewsWithIds.put(R.id.counter_layout, 6);
        sViewsWithIds.put(R.id.counter_tv, 7);
        sViewsWithIds.put(R.id.counter_img, 8);
        sViewsWithIds.put(R.id.chat_rv, 9);
        sViewsWithIds.put(R.id.overlay_helper, 10);
        sViewsWithIds.put(R.id.predifined_container, 11);
        sViewsWithIds.put(R.id.predifined_title, 12);
        sViewsWithIds.put(R.id.bottom_separator, 13);
        sViewsWithIds.put(R.id.message_relative, 14);
        sViewsWithIds.put(R.id.message_editText, 15);
        sViewsWithIds.put(R.id.send_btn, 16);
        sViewsWithIds.put(R.id.spinner_container, 17);
        sViewsWithIds.put(R.id.chat_spiner, 18);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // dirty flag
    private  long mDirtyFlags = -1L;
    public FragmentSingleChatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nineteen slots, indices 0 to 18, matching the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentSingleChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[5]
            , (android.view.View) bindings[13]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.Spinner) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[15]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.Button) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.RelativeLayout) bindings[17]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            );
        // The views written by executeBindings, and the root, are the bound views whose tags are
        // cleared after mapping.
        this.chatUserFrom.setTag(null);
        this.chatUserName.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.userAvatar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 19, the id setRecieverProfile reports, is accepted; a non-Profile value throws
        // ClassCastException.
        if (19 == variableId) {
            setRecieverProfile((com.draverel.models.Profile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRecieverProfile(@Nullable com.draverel.models.Profile RecieverProfile) {
        this.mRecieverProfile = RecieverProfile;
        synchronized(this) {
            // ORing keeps a pending full-invalidate bit in place.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock, so a profile set during this
            // pass schedules a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String recieverProfileCity = null;
        java.lang.Integer recieverProfileGenderId = null;
        java.lang.String recieverProfilePerfectMatchData = null;
        com.draverel.models.Profile recieverProfile = mRecieverProfile;
        java.lang.String recieverProfileAvatarUrl = null;
        com.draverel.models.PhotoObject recieverProfileAvatar = null;

        // Example: after construction the flags are 0x2, so the first pass runs even with no
        // profile and writes nulls to all three views.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null profile leaves city, gender id, perfectMatchData and avatar all null.
                if (recieverProfile != null) {
                    // read recieverProfile.city
                    recieverProfileCity = recieverProfile.getCity();
                    // read recieverProfile.genderId
                    recieverProfileGenderId = recieverProfile.getGenderId();
                    // read recieverProfile.perfectMatchData
                    recieverProfilePerfectMatchData = recieverProfile.getPerfectMatchData();
                    // read recieverProfile.avatar
                    recieverProfileAvatar = recieverProfile.getAvatar();
                }


                // A profile without an avatar gives a null URL, but its gender id is still passed
                // on.
                if (recieverProfileAvatar != null) {
                    // read recieverProfile.avatar.url
                    recieverProfileAvatarUrl = recieverProfileAvatar.getUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null city or perfectMatchData is handed to setText as is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chatUserFrom, recieverProfileCity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chatUserName, recieverProfilePerfectMatchData);
            // The URL and the gender id each may be null here.
            com.galbeto.application.helpers.BindingAdaptersKt.setImageUrl(this.userAvatar, recieverProfileAvatarUrl, recieverProfileGenderId);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): recieverProfile
        flag 1 (0x2L): null
    flag mapping end*/
}
