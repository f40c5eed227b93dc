/*
 * Binds one perfect-match list row: it holds a search profile, a top-label string and a nullable
 * badge flag, and pushes them into the row's views. Each setter stores its value, sets one bit in
 * mDirtyFlags under the object's lock and asks for a rebind. executeBindings later takes and
 * clears those bits and updates only the view groups whose bits were set. Bit 0x1 stands for the
 * profile, 0x2 for the label text, 0x4 for the badge flag, and 0x8 for every group. The
 * constructor maps the inflated layout into thirteen slots, clears the view tags and marks
 * everything dirty, so the first pass fills all views.
 */
package com.galbeto.application.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galbeto.application.R;

public class RvPerfectMatchItemBindingImpl extends RvPerfectMatchItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view that is found by id alone to its slot in the bindings array, slots 7 to
        // 12. Slots 0 to 6 hold the root and the views that receive bound values.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container_bottom, 7);
        sViewsWithIds.put(R.id.dislike_button, 8);
        sViewsWithIds.put(R.id.message_button, 9);
        sViewsWithIds.put(R.id.like_button, 10);
        sViewsWithIds.put(R.id.left_overlay, 11);
        sViewsWithIds.put(R.id.right_overlay, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.RelativeLayout topContainer;

    public RvPerfectMatchItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen is the length of the slot array that mapBindings fills, so it must be the
        // highest slot index used below plus one (12 + 1).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private RvPerfectMatchItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero is the number of observable local fields; with none tracked, onFieldChange has
        // nothing to react to and simply returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.TextView) bindings[3]
            );
        // The tags that located the bound views are cleared once the views are held in fields.
        this.avatarIv.setTag(null);
        this.cityTv.setTag(null);
        this.covidBadge.setTag(null);
        // The root and the top container are not exposed by the parent class, so this class keeps
        // its own references to them.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.topContainer = (android.widget.RelativeLayout) bindings[2];
        this.topContainer.setTag(null);
        this.nameTv.setTag(null);
        this.topLabel.setTag(null);
        // Ties the root view to this binding, then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them: 0x8 alone already selects every
                // group in executeBindings, because each group mask (0x9, 0xc, 0xa) contains it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work whenever any dirty bit is left, including the 0x8 that
            // invalidateAll sets before the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The numbers are binding variable ids: 17 is the profile, 24 the top translation and 9
        // the badge flag. A value of the wrong type throws ClassCastException on the cast, and an
        // unknown id returns false without changing any state.
        if (17 == variableId) {
            setProfile((com.draverel.models.SearchProfile) variable);
        }
        else if (24 == variableId) {
            setTopTranslation((java.lang.String) variable);
        }
        else if (9 == variableId) {
            setHasCovidBadge((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProfile(@Nullable com.draverel.models.SearchProfile Profile) {
        // The field is written before the bit is set, so a pass that sees bit 0x1 reads this
        // value. notifyPropertyChanged signals id 17 to listeners, and requestRebind schedules
        // executeBindings.
        this.mProfile = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setTopTranslation(@Nullable java.lang.String TopTranslation) {
        this.mTopTranslation = TopTranslation;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setHasCovidBadge(@Nullable java.lang.Boolean HasCovidBadge) {
        this.mHasCovidBadge = HasCovidBadge;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed in one locked step, so a setter that runs during the pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.draverel.models.SearchProfile profile = mProfile;
        java.lang.String topTranslation = mTopTranslation;
        java.lang.Boolean hasCovidBadge = mHasCovidBadge;

        java.lang.String profileCity = null;
        java.lang.Integer profileGenderId = null;
        boolean profileIsTop = false;
        int topContainerAndroidVisibleTopContainer = 0;
        java.lang.String profileAvatarUrl = null;
        java.lang.String profilePerfectMatchData = null;
        boolean hasCovidBadgeHasSafeUnboxHasCovidBadge = false;

        // The profile group runs on bit 0x1 or 0x8. With a null profile every derived value keeps
        // its default, so both texts become null and the top container is hidden.
        if ((dirtyFlags & 0x9L) != 0) {
                com.draverel.models.PhotoObject profileAvatar = null;

                if (profile != null) {
                    // read profile.city
                    profileCity = profile.getCity();
                    // read profile.genderId
                    profileGenderId = profile.getGenderId();
                    // read profile.avatar
                    profileAvatar = profile.getAvatar();
                    // read profile.perfectMatchData
                    profilePerfectMatchData = profile.getPerfectMatchData();
                    // read profile.isTop()
                    profileIsTop = profile.isTop();
                }

                if((dirtyFlags & 0x9L) != 0) {
                    if(profileIsTop) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // read profile.avatar.url
                profileAvatarUrl = profileAvatar == null ? null : profileAvatar.getUrl();
            // Example: isTop true gives VISIBLE; isTop false, or no profile at all, gives GONE.
            topContainerAndroidVisibleTopContainer = ((profileIsTop) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The badge group runs on bit 0x4 or 0x8; safeUnbox turns a null Boolean into false.
        if ((dirtyFlags & 0xcL) != 0) {

                // read safeUnbox(hasCovidBadge)
                hasCovidBadgeHasSafeUnboxHasCovidBadge = androidx.databinding.ViewDataBinding.safeUnbox(hasCovidBadge);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The image helper receives both the avatar url and the gender id, and either one may
            // be null when there is no profile or no avatar.
            com.galbeto.application.helpers.BindingAdaptersKt.setImageUrl(this.avatarIv, profileAvatarUrl, profileGenderId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cityTv, profileCity);
            this.topContainer.setVisibility(topContainerAndroidVisibleTopContainer);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTv, profilePerfectMatchData);
        }
        // Example: after only setHasCovidBadge the flags are 0x4, and 0x4 & 0xc is nonzero, so
        // only the badge visibility is updated while the profile and label groups are skipped.
        if ((dirtyFlags & 0xcl) != 0) {

            com.galbeto.application.helpers.BindingAdaptersKt.setVisibility(this.covidBadge, hasCovidBadgeHasSafeUnboxHasCovidBadge);
        }
        // The label group runs on bit 0x2 or 0x8; for example 0x2 & 0xa = 0x2.
        if ((dirtyFlags & 0xal) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topLabel, topTranslation);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
