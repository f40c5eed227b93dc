/*
 * Binds a SearchProfile and a nullable Integer size onto a small profile tile. The size becomes
 * both the width and the height of the root ConstraintLayout, and the profile drives the lock
 * icon's visibility and the avatar image. Setters store a value, set one dirty bit and request a
 * rebind. executeBindings later takes and clears the bits under the object lock and updates only
 * the views whose inputs changed. Bit 0x1 marks the profile, 0x2 the size and 0x4 a full
 * invalidation.
 */
package com.galbeto.application.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draverel.models.SearchProfile;
import com.galbeto.application.helpers.BindingAdaptersKt;

public class RvProfileItemSmallBindingImpl extends RvProfileItemSmallBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Clears the tags on the bound views and the root, then calls invalidateAll so that the first
     * binding pass applies both the profile and the size.
     */
    private RvProfileItemSmallBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ImageView) bindings[1]
        );
        this.lockerNotVip.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.profileImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public RvProfileItemSmallBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a three-slot array from the inflated root; with sIncludes and
        // sViewsWithIds both null, no included layouts and no extra ID-only views are collected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x4 before any
     * binding runs.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is in both masks used by executeBindings (0x5 and 0x6), so this single bit makes
            // both the profile group and the size group rebind.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 17 and 21 are the generated IDs of the profile and size variables; any other ID returns
        // false and leaves this binding unchanged.
        if (17 == variableId) {
            setProfile((SearchProfile) variable);
        } else if (21 == variableId) {
            setSize((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProfile(@Nullable final SearchProfile profile) {
        this.mProfile = profile;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setSize(@Nullable final Integer size) {
        this.mSize = size;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags inside the lock means a setter that runs during this pass
        // sets its bit for the next pass instead of having it lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchProfile profile = mProfile;
        Integer size = mSize;

        Integer profileGenderId = null;
        String profileAvatarLink = null;
        int profileIsVip = 0;
        // Runs when the profile changed or on full invalidation; for example, after only setSize
        // the flags are 0x2, 0x2 & 0x5 is 0, and the avatar is not reloaded.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null profile leaves a null link and gender and a visibility value of 0, which is
            // View.VISIBLE.
            if (profile != null) {
                // read profile.genderId
                profileGenderId = profile.getGenderId();
                // read profile.avatarLink
                profileAvatarLink = profile.getAvatarLink();
                // read profile.isVip
                profileIsVip = profile.isVip();
            }
        }

        int sizeSafeUnbox = 0;
        if ((dirtyFlags & 0x6L) != 0) {
            // safeUnbox turns a null size into 0.
            sizeSafeUnbox = ViewDataBinding.safeUnbox(size);
        }

        if ((dirtyFlags & 0x5L) != 0) {
            this.lockerNotVip.setVisibility(profileIsVip);
            BindingAdaptersKt.setImageUrl(this.profileImage, profileAvatarLink, profileGenderId);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // Width and height receive the same value, so the tile stays square; a size of 80
            // gives 80 by 80.
            BindingAdaptersKt.setLayoutWidth(this.mboundView0, sizeSafeUnbox);
            BindingAdaptersKt.setLayoutHeight(this.mboundView0, sizeSafeUnbox);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
