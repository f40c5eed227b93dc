/*
 * Binds a SearchProfile onto the profile views of the mutual-match layout: city visibility and
 * date text, avatar image, and displayed name. Construction maps nine views into an array, clears
 * their binding tags and invalidates everything. As a result, the first executeBindings pass
 * writes all four bound views even before a profile is set. setProfile marks bit 0x1 under the
 * lock and schedules a rebind. executeBindings swaps the flags out, reads each needed property
 * from the profile once, then pushes the values through the app's binding adapters and the library
 * text adapter.
 */
package com.galbeto.application.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draverel.models.SearchProfile;
import com.galbeto.application.R;

public class ViewMutualPerfectMatchBindingImpl extends ViewMutualPerfectMatchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 4 to 8 hold views found by id. Slots 1 to 3 are the bound image, city and name,
        // found through binding tags, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close, 4);
        sViewsWithIds.put(R.id.send, 5);
        sViewsWithIds.put(R.id.et_message, 6);
        sViewsWithIds.put(R.id.description, 7);
        // The title id comes from another R class; the layout's title view must use that id to be
        // placed in slot 8.
        sViewsWithIds.put(com.draverel.R.id.title, 8);
    }

    public ViewMutualPerfectMatchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is one more than the highest slot used, 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ViewMutualPerfectMatchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.qhutch.elevationimageview.ElevationImageView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        // Only the root and the views with binding expressions carry a binding tag, so these four
        // are the ones cleared.
        this.box.setTag(null);
        this.profileCity.setTag(null);
        this.profileImage.setTag(null);
        this.profileName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits, including the all-ones starting value, with the
                // full-rebind flag.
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
        // 17 selects the profile variable; a value of the wrong type throws ClassCastException,
        // and any other id returns false.
        if (17 == variableId) {
            setProfile((com.draverel.models.SearchProfile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProfile(@Nullable SearchProfile Profile) {
        this.mProfile = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 17 is the binding id of profile
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step keeps a setProfile made during this
        // pass from being lost; its bit triggers another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.draverel.models.SearchProfile profile = mProfile;
        // These defaults stay in place when profile is null: null strings and gender id, and false
        // flags.
        java.lang.Integer profileGenderId = null;
        java.lang.String listAdditionalData = null;
        int profileAndroidViewViewGONEProfileAndroidViewViewVISIBLE = 0;
        java.lang.String profileAvatarLink = null;
        boolean profileDataDate = false;
        java.lang.String profilePerfectMatchData = null;
        boolean profileIsSmall = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null profile nothing is read; isSmall stays false, which later gives
                // View.VISIBLE for the city view.
                if (profile != null) {
                    // read profile.dataDate
                    profileDataDate = profile.getDataDate();
                    // read profile.listAdditionalData
                    listAdditionalData = profile.getListAdditionalData();
                    // read profile.isSmall
                    profileIsSmall = profile.isSmall();
                    // read profile.genderId
                    profileGenderId = profile.getGenderId();
                    // read profile.avatarLink
                    profileAvatarLink = profile.getAvatarLink();
                    // read profile.perfectMatchData
                    profilePerfectMatchData = profile.getPerfectMatchData();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(profileIsSmall) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read profile.isSmall ? View.GONE : View.VISIBLE
                profileAndroidViewViewGONEProfileAndroidViewViewVISIBLE = ((profileIsSmall) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // After construction the flags are 0x2, and 0x2 & 0x3 = 2, so all four views are written
        // on the first pass.
        if ((dirtyFlags & 0x3L) != 0) {

            // For example, a profile whose isSmall is true hides the city view with GONE; false
            // shows it.
            this.profileCity.setVisibility(profileAndroidViewViewGONEProfileAndroidViewViewVISIBLE);
            // Visibility is set before the app's adapter fills the same view from the additional
            // data string and the date flag.
            com.galbeto.application.helpers.BindingAdaptersKt.setDateParametr(this.profileCity, listAdditionalData, profileDataDate);
            // The gender id goes to the image adapter together with the avatar link.
            com.galbeto.application.helpers.BindingAdaptersKt.setImageUrl(this.profileImage, profileAvatarLink, profileGenderId);
            // The name view shows perfectMatchData, not a separate name property.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profileName, profilePerfectMatchData);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): profile
        flag 1 (0x2L): null
        flag 2 (0x4L): profile.small ? View.GONE : View.VISIBLE
        flag 3 (0x8L): profile.small ? View.GONE : View.VISIBLE
    flag mapping end*/
}
