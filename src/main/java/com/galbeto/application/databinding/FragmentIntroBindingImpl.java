/*
 * Concrete intro binding that pushes SearchProfile values into five views. The constructor maps
 * the hierarchy into a 23-slot array, passes the views to the base class by slot, clears tags on
 * the bound views and the root, and calls invalidateAll so a first pass is pending. setProfile,
 * called directly or through setVariable with id 17, stores the profile, sets a dirty bit,
 * notifies listeners and requests a rebind. executeBindings later snapshots and clears the dirty
 * bits under the lock and, if a relevant bit was set, reads the profile's getters and writes the
 * values through text and custom binding adapters.
 */
package com.galbeto.application.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.draverel.models.SearchProfile;
import com.galbeto.application.R;
import com.galbeto.application.helpers.BindingAdaptersKt;
import com.facebook.login.widget.LoginButton;

public class FragmentIntroBindingImpl extends FragmentIntroBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 6 to 22 are found by view id. Slot 0 is the root, and slots 1 to 5 have no entry
        // here; those five are exactly the views executeBindings writes to. That is why
        // mapBindings is asked for 23 slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background, 6);
        sViewsWithIds.put(R.id.logo_container, 7);
        sViewsWithIds.put(R.id.title_tv, 8);
        sViewsWithIds.put(cz.easywebsro.zeniors.R.id.logo, 9);
        sViewsWithIds.put(R.id.promoBadge, 10);
        sViewsWithIds.put(R.id.ui_container, 11);
        sViewsWithIds.put(R.id.supportLayout, 12);
        sViewsWithIds.put(cz.easywebsro.zeniors.R.id.privacy, 13);
        sViewsWithIds.put(cz.easywebsro.zeniors.R.id.terms, 14);
        sViewsWithIds.put(R.id.social_list, 15);
        sViewsWithIds.put(R.id.referrer_container, 16);
        sViewsWithIds.put(R.id.logo2, 17);
        sViewsWithIds.put(R.id.card_layout, 18);
        sViewsWithIds.put(R.id.card_view, 19);
        sViewsWithIds.put(R.id.photoCounterView, 20);
        sViewsWithIds.put(cz.easywebsro.zeniors.R.id.facebookLoginButton, 21);
        sViewsWithIds.put(R.id.intro_text, 22);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentIntroBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentIntroBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is taken by slot: profileImage is bindings[1], countOfPhoto is 2,
        // profileName is 3, profileAge is 4 and profileCity is 5. The remaining views use the
        // slots given in the id map above.
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (RelativeLayout) bindings[18]
            , (CardView) bindings[19]
            , (TextView) bindings[2]
            , (LoginButton) bindings[21]
            , (TextView) bindings[22]
            , (ImageView) bindings[9]
            , (ImageView) bindings[17]
            , (RelativeLayout) bindings[7]
            , (LinearLayout) bindings[20]
            , (TextView) bindings[13]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (ImageView) bindings[10]
            , (LinearLayout) bindings[16]
            , (ListView) bindings[15]
            , (RelativeLayout) bindings[12]
            , (TextView) bindings[14]
            , (TextView) bindings[8]
            , (RelativeLayout) bindings[11]
            );
        // Tags are reset only on the root and on the five views that executeBindings updates; the
        // other views keep theirs.
        this.countOfPhoto.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.profileAge.setTag(null);
        this.profileCity.setTag(null);
        this.profileImage.setTag(null);
        this.profileName.setTag(null);
        setRootTag(root);
        // mDirtyFlags already holds every bit from its initializer. invalidateAll narrows it to
        // 0x2, which the 0x3 mask in executeBindings still catches, so the first pass writes all
        // five views.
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
        // Id 17 is the only variable this binding takes. Other ids leave the binding unchanged and
        // return false.
        if (17 == variableId) {
            setProfile((SearchProfile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProfile(@Nullable SearchProfile Profile) {
        this.mProfile = Profile;
        synchronized(this) {
            // Bit 0x1 marks a new profile. It is set under the same lock that executeBindings uses
            // to take and clear the flags, so a change made during a bind pass survives for the
            // next pass.
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding learn that property 17 changed, and the rebind request
        // schedules executeBindings to apply the new profile.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared in one locked step, so the rest of the method works on a
        // snapshot, and any change made meanwhile sets fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These are the defaults used when profile is null: the strings, the avatar link and
        // genderId stay null, and dataDate stays false. The defaults are still passed to the
        // adapters below.
        boolean profileDataDate = false;
        String profileListAdditionalData = null;
        Integer profileGenderId = null;
        String profilePhotoCounterString = null;
        String profileListData = null;
        String profileAvatarLink = null;
        String profileListAgeData = null;
        SearchProfile profile = mProfile;

        // 0x3 covers both bit 0x1 from setProfile and bit 0x2 from invalidateAll, so either one
        // causes every getter to be read. With a cleared word, the method writes nothing.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null profile skips all the reads and leaves the defaults above in place.
                if (profile != null) {
                    // read profile.dataDate
                    profileDataDate = profile.getDataDate();
                    // read profile.listAdditionalData
                    profileListAdditionalData = profile.getListAdditionalData();
                    // read profile.genderId
                    profileGenderId = profile.getGenderId();
                    // read profile.photoCounterString
                    profilePhotoCounterString = profile.getPhotoCounterString();
                    // read profile.listData
                    profileListData = profile.getListData();
                    // read profile.avatarLink
                    profileAvatarLink = profile.getAvatarLink();
                    // read profile.listAgeData
                    profileListAgeData = profile.getListAgeData();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Plain text goes through TextViewBindingAdapter.setText. The city view and the image
            // use BindingAdaptersKt adapters that each take a second value: dataDate for
            // setDateParametr and genderId for setImageUrl.
            TextViewBindingAdapter.setText(this.countOfPhoto, profilePhotoCounterString);
            TextViewBindingAdapter.setText(this.profileAge, profileListAgeData);
            BindingAdaptersKt.setDateParametr(this.profileCity, profileListAdditionalData, profileDataDate);
            BindingAdaptersKt.setImageUrl(this.profileImage, profileAvatarLink, profileGenderId);
            TextViewBindingAdapter.setText(this.profileName, profileListData);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
