/*
 * Binds one profile card. A search profile drives the image, the texts, the card color and several
 * visibilities, a nullable Integer sets the remove button's visibility, and a string fills the top
 * label. Each setter stores its value, sets one bit in mDirtyFlags under the lock and requests a
 * rebind. executeBindings then takes and clears those bits and updates only the groups they
 * select: 0x1 for the profile, 0x2 for delete visibility, 0x4 for the top label and 0x8 for all of
 * them. The constructor maps thirteen view slots, clears their tags and marks everything dirty for
 * the first pass.
 */
package com.galbeto.application.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galbeto.application.R;

public class RvProfileItemBindingImpl extends RvProfileItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the placeholder image is found by id alone, in slot 12; slots 0 to 11 are the card
        // and the views that receive bound values.
        sViewsWithIds.put(R.id.profile_image_placeholder, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout topContainer;
    @NonNull
    private final android.widget.ImageView viewedIcon;

    public RvProfileItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots cover indexes 0 to 12, which are all used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private RvProfileItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, so onFieldChange has nothing to track and returns false.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        this.cardView.setTag(null);
        this.countOfPhoto.setTag(null);
        this.lockerNotVip.setTag(null);
        // The top container and the viewed icon are bound here but not exposed by the parent
        // class, so this class keeps private references to them.
        this.topContainer = (android.widget.RelativeLayout) bindings[2];
        this.topContainer.setTag(null);
        this.viewedIcon = (android.widget.ImageView) bindings[4];
        this.viewedIcon.setTag(null);
        this.photoCounterView.setTag(null);
        this.profileAge.setTag(null);
        this.profileCity.setTag(null);
        this.profileImage.setTag(null);
        this.profileName.setTag(null);
        this.removeCard.setTag(null);
        this.topLabel.setTag(null);
        // Ties the root view to this binding, then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x8, which every group mask (0x9, 0xa, 0xc) contains, so
                // the next pass refreshes everything.
                mDirtyFlags = 0x8L;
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
        // The ids are 17 for the profile, 5 for delete visibility and 24 for the top translation.
        // A value of the wrong type throws ClassCastException, and an unknown id returns false.
        if (17 == variableId) {
            setProfile((com.draverel.models.SearchProfile) variable);
        }
        else if (5 == variableId) {
            setDeleteVisible((java.lang.Integer) variable);
        }
        else if (24 == variableId) {
            setTopTranslation((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProfile(@Nullable com.draverel.models.SearchProfile Profile) {
        this.mProfile = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setDeleteVisible(@Nullable java.lang.Integer DeleteVisible) {
        // Example: setDeleteVisible(View.GONE) sets bit 0x2, and the next pass finds 0x2 & 0xa
        // nonzero, so only the remove button changes.
        this.mDeleteVisible = DeleteVisible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setTopTranslation(@Nullable java.lang.String TopTranslation) {
        this.mTopTranslation = TopTranslation;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs mid-pass leaves its bit set
        // for another pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.draverel.models.SearchProfile profile = mProfile;
        java.lang.Integer deleteVisible = mDeleteVisible;
        java.lang.String topTranslation = mTopTranslation;

        java.lang.Integer profileGenderId = null;
        boolean profileIsViewed = false;
        java.lang.String profileAvatarLink = null;
        java.lang.String profileListData = null;
        int cardViewAndroidColorCardViewColorRedWebOpaqueColorWhite = 0;
        int profileVip = 0;
        boolean dataDateBinding = false;
        boolean profileIsTop = false;
        int profileIsSmallViewGoneViewVisible = 0;
        java.lang.String profileListAdditionalData = null;
        boolean profileIsPhotoCounterVisible = false;
        int profileIsViewedViewGoneViewVisible = 0;
        int profileIsTopViewVisibleViewGone = 0;
        int deleteVisibleSafeUnbox = 0;
        java.lang.String profileListAgeData = null;
        boolean profileIsSmall = false;
        java.lang.String profilePhotoCounterString = null;

        // With a null profile every local keeps its default. profileVip 0 shows the lock; isSmall
        // false shows age, city and name; isViewed false shows the viewed icon and selects the red
        // card color; isTop false hides the top container.
        if ((dirtyFlags & 0x9L) != 0) {

                // isVip is stored in an int that goes straight to setVisibility, so it has to hold
                // a View visibility constant.
                if (profile != null) {
                    // read profile.isVip()
                    profileVip = profile.isVip();
                    // read profile.getDataDate()
                    dataDateBinding = profile.getDataDate();
                    // read profile.listAdditionalData
                    profileListAdditionalData = profile.getListAdditionalData();
                    // read profile.isSmall()
                    profileIsSmall = profile.isSmall();
                    // read profile.genderId
                    profileGenderId = profile.getGenderId();
                    // read profile.photoCounterString
                    profilePhotoCounterString = profile.getPhotoCounterString();
                    // read profile.listData
                    profileListData = profile.getListData();
                    // read profile.isViewed()
                    profileIsViewed = profile.isViewed();
                    // read profile.isTop()
                    profileIsTop = profile.isTop();
                    // read profile.isPhotoCounterVisible()
                    profileIsPhotoCounterVisible = profile.isPhotoCounterVisible();
                    // read profile.avatarLink
                    profileAvatarLink = profile.getAvatarLink();
                    // read profile.listAgeData
                    profileListAgeData = profile.getListAgeData();
                }

                if((dirtyFlags & 0x9L) != 0) {
                    if(profileIsSmall) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(profileIsViewed) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(profileIsTop) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            // read profile.isSmall() ? View.GONE : View.VISIBLE
            profileIsSmallViewGoneViewVisible = ((profileIsSmall) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read profile.isViewed() ? View.GONE : View.VISIBLE
            profileIsViewedViewGoneViewVisible = ((profileIsViewed) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read profile.isViewed() ? @color/white : @color/red_web_opaque
            cardViewAndroidColorCardViewColorRedWebOpaqueColorWhite = getColorFromResource(this.cardView, profileIsViewed ? R.color.white : R.color.red_web_opaque);
            // read profile.isTop() ? View.VISIBLE : View.GONE
            profileIsTopViewVisibleViewGone = ((profileIsTop) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // safeUnbox maps a null Integer to 0, so an unset deleteVisible shows the remove button,
        // because View.VISIBLE is 0.
        if ((dirtyFlags & 0xaL) != 0) {

                // read safeUnbox(deleteVisible)
                deleteVisibleSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(deleteVisible);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The color was resolved from resources: white for a viewed card and red_web_opaque
            // for any other.
            this.cardView.setCardBackgroundColor(cardViewAndroidColorCardViewColorRedWebOpaqueColorWhite);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countOfPhoto, profilePhotoCounterString);
            this.lockerNotVip.setVisibility(profileVip);
            this.topContainer.setVisibility(profileIsTopViewVisibleViewGone);
            this.viewedIcon.setVisibility(profileIsViewedViewGoneViewVisible);
            // The photo counter's visibility comes from a boolean through the app's adapter, while
            // the other visibilities take an int constant directly.
            com.galbeto.application.helpers.BindingAdaptersKt.setVisibility(this.photoCounterView, profileIsPhotoCounterVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profileAge, profileListAgeData);
            // A single isSmall value hides or shows age, city and name together.
            this.profileAge.setVisibility(profileIsSmallViewGoneViewVisible);
            this.profileCity.setVisibility(profileIsSmallViewGoneViewVisible);
            // The city text goes through setDateParametr together with the date flag, not through
            // plain setText.
            com.galbeto.application.helpers.BindingAdaptersKt.setDateParametr(this.profileCity, profileListAdditionalData, dataDateBinding);
            com.galbeto.application.helpers.BindingAdaptersKt.setImageUrl(this.profileImage, profileAvatarLink, profileGenderId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profileName, profileListData);
            this.profileName.setVisibility(profileIsSmallViewGoneViewVisible);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.removeCard.setVisibility(deleteVisibleSafeUnbox);
        }
        // The label group runs on 0x4 & 0xc, or on the 0x8 full pass.
        if ((dirtyFlags & 0xcl) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topLabel, topTranslation);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
