/*
 * Connects the profile screen's layout to two bound inputs, a top-label string and a
 * ProfileViewModel, and copies their values into the views when a rebind runs. The constructor
 * maps the inflated hierarchy into a 24-slot array, hands most slots to the superclass and keeps
 * slots 1 and 3 for itself, then marks everything dirty. Each setter stores its value, sets its
 * bit in mDirtyFlags under the object lock and requests a rebind. executeBindings later takes and
 * clears those bits and writes only the views whose inputs changed. Bit 0x1 tracks the string, 0x2
 * the view model and 0x4 a full refresh.
 */
package com.galbeto.application.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.galbeto.application.R;

public class FragmentProfileBindingImpl extends FragmentProfileBinding  {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 6 to 23 of the bindings array; slots 0 to 5 do not appear here, and
     * those are exactly the views whose tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 6);
        sViewsWithIds.put(R.id.collapsingHeader, 7);
        sViewsWithIds.put(R.id.header_wrapper, 8);
        sViewsWithIds.put(R.id.headerImage, 9);
        sViewsWithIds.put(R.id.rv_photos, 10);
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.toolbar_wrapper, 12);
        sViewsWithIds.put(R.id.toolbar_image, 13);
        sViewsWithIds.put(R.id.nestedScroll, 14);
        sViewsWithIds.put(R.id.container, 15);
        sViewsWithIds.put(R.id.list_details, 16);
        sViewsWithIds.put(R.id.rv_interests, 17);
        sViewsWithIds.put(R.id.description_header_tv, 18);
        sViewsWithIds.put(R.id.description_tv, 19);
        sViewsWithIds.put(R.id.report_btn, 20);
        sViewsWithIds.put(R.id.middle_divider, 21);
        sViewsWithIds.put(R.id.block_btn, 22);
        sViewsWithIds.put(R.id.bottom_divider, 23);
    }
    /**
     * Slot 1, kept only in this class; its visibility follows the profile's isTop() value.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    /**
     * Slot 3, kept only in this class; it shows the profile's perfectMatchData text.
     */
    @NonNull
    private final android.widget.TextView mboundView3;

    public FragmentProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the array length, covering slots 0 through 23; mapBindings fills the array before
        // the private constructor unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the superclass constructor expects, in that constructor's
        // parameter order. A slot holding a different view type throws ClassCastException here.
        // The 0 means no observable fields are tracked, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (android.widget.TextView) bindings[22]
            , (android.view.View) bindings[23]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ListView) bindings[16]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.view.View) bindings[21]
            , (androidx.core.widget.NestedScrollView) bindings[14]
            , (android.widget.TextView) bindings[20]
            , (android.widget.Button) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[11]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tag of each view that has a binding expression (slots 0 to 5) once
        // mapBindings has located it.
        this.main.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.requestDescriptionButton.setTag(null);
        this.toolbarText.setTag(null);
        this.topLabel.setTag(null);
        // Ties this binding to the root view, so a later lookup of the binding on that view finds
        // this instance.
        setRootTag(root);
        // Schedules the first executeBindings, so the views get their values even if no setter is
        // ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 overlaps both masks used in executeBindings (0x6 and 0x5), so the next pass
                // updates every bound view. Assigning rather than OR-ing is enough because 0x4
                // already covers whatever other bits were pending.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The read is done under the same lock the setters use when they set bits.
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
        // Variable id 24 routes to the top-label string and id 25 to the view model; the cast
        // throws ClassCastException for a value of the wrong type. Any other id returns false.
        if (24 == variableId) {
            setTopTranslation((java.lang.String) variable);
        }
        else if (25 == variableId) {
            setViewModel((com.galbeto.application.viewmodels.ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTopTranslation(@Nullable java.lang.String TopTranslation) {
        // The field is written before its dirty bit is set, so the rebind that the bit triggers
        // reads the new value.
        this.mTopTranslation = TopTranslation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered on this binding under id 24 before scheduling the rebind.
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.galbeto.application.viewmodels.ProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Uses id 25, the same id setVariable maps to the view model.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared together under the lock. A setter that runs during this
        // pass therefore sets fresh bits and schedules another pass, and its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String topTranslation = mTopTranslation;
        java.lang.String profileGetPerfectMatchData = null;
        com.galbeto.application.viewmodels.ProfileViewModel viewModel = mViewModel;
        // Holds the background drawable for the request-description button, chosen by the view
        // model's isZeniors() flag.
        android.graphics.drawable.Drawable requestDescriptionButtonViewModelIsZeniorsRequestDescriptionButtonGetContextDrawablePinkButtonSelectorRequestDescriptionButtonGetContextDrawableGradientButtonGreen = null;
        com.draverel.models.FullProfileResponseModel.FullUser viewModelProfile = null;
        int viewModelIsDescriptionViewGONEViewVISIBLE = 0;
        int profileIsTopViewVISIBLEViewGONE = 0;
        boolean profileIsTop = false;
        boolean viewModelIsZeniors = false;
        boolean viewModelIsDescription = false;

        // 0x6 means the view model changed (0x2) or a full refresh is pending (0x4). If the view
        // model is null, the locals keep their defaults. Tracing that case: the flags are false,
        // so the button gets gradient_button_green and stays VISIBLE; the profile is null, so its
        // text is set to null and slot 1 is GONE.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isZeniors()
                    viewModelIsZeniors = viewModel.isZeniors();
                    // read viewModel.profile
                    viewModelProfile = viewModel.getProfile();
                    // read viewModel.isDescription()
                    viewModelIsDescription = viewModel.isDescription();
                }
            // Bits 0x80/0x100, 0x8/0x10 and 0x20/0x40 record which side of each condition was
            // taken for this pass's local copy of the flags.
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelIsZeniors) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelIsDescription) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // The drawable is resolved through the button's own context, so it uses that
                // context's resources and theme.
                if (viewModelIsZeniors) {
                    requestDescriptionButtonViewModelIsZeniorsRequestDescriptionButtonGetContextDrawablePinkButtonSelectorRequestDescriptionButtonGetContextDrawableGradientButtonGreen = AppCompatResources.getDrawable(requestDescriptionButton.getContext(), R.drawable.pink_button_selector);
                } else {
                    requestDescriptionButtonViewModelIsZeniorsRequestDescriptionButtonGetContextDrawablePinkButtonSelectorRequestDescriptionButtonGetContextDrawableGradientButtonGreen = AppCompatResources.getDrawable(requestDescriptionButton.getContext(), R.drawable.gradient_button_green);
                }
            // The mapping is inverted: a true isDescription() hides the button, and false shows
            // it.
            viewModelIsDescriptionViewGONEViewVISIBLE = ((viewModelIsDescription) ? (View.GONE) : (View.VISIBLE));

                // The profile's fields are read only when the profile exists; otherwise the text
                // stays null and isTop stays false.
                if (viewModelProfile != null) {
                    // read profile.perfectMatchData
                    profileGetPerfectMatchData = viewModelProfile.getPerfectMatchData();
                    // read profile.isTop()
                    profileIsTop = viewModelProfile.isTop();
                }

            if((dirtyFlags & 0x6L) != 0) {
                if(profileIsTop) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

            // read profile.isTop()? View.VISIBLE : View.GONE
            profileIsTopViewVISIBLEViewGONE = ((profileIsTop) ? (View.VISIBLE) : (View.GONE));
        }
        // The same 0x6 mask guards the writes, so views that depend on the view model are
        // untouched when only the string changed. Both mboundView3 and toolbarText receive the
        // same perfectMatchData text.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView1.setVisibility(profileIsTopViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, profileGetPerfectMatchData);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.requestDescriptionButton, requestDescriptionButtonViewModelIsZeniorsRequestDescriptionButtonGetContextDrawablePinkButtonSelectorRequestDescriptionButtonGetContextDrawableGradientButtonGreen);
            this.requestDescriptionButton.setVisibility(viewModelIsDescriptionViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toolbarText, profileGetPerfectMatchData);
        }
        // 0x5 means the string changed (0x1) or a full refresh is pending (0x4). For example,
        // after only setViewModel, the flags are 0x2, 0x2 & 0x5 is 0, and topLabel is skipped.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topLabel, topTranslation);
        }
    }
    /**
     * Starts with every bit set, so a pending rebind is reported from construction; the
     * constructor's invalidateAll then replaces this value with 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
