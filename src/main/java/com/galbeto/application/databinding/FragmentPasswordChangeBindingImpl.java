/*
 * Concrete password-change binding that resolves the layout's views into the base-class fields. On
 * each rebind it paints a red or black bordered background on each of the three password fields,
 * driven by three boolean getters of ChangePasswordViewModel. A long bit mask, mDirtyFlags,
 * records what changed: setViewModel and invalidateAll set bits and request a rebind.
 * executeBindings later takes and clears the mask under the object lock and redraws only when bit
 * 0x1 or 0x2 is set. The change button is located by id but receives no bound values.
 */
package com.galbeto.application.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galbeto.application.R;

public class FragmentPasswordChangeBindingImpl extends FragmentPasswordChangeBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Only the change button is looked up by id, landing at index 4 of the array mapBindings
     * fills; the root and the three fields occupy indices 0 to 3, as the constructor's casts show.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.changePasswordButton, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentPasswordChangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the array mapBindings allocates, one slot for each indexed view from 0
        // to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentPasswordChangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are tracked, which matches
        // onFieldChange returning false for every call.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to locate these views, so they carry no binding
        // markers afterwards.
        this.mboundView0.setTag(null);
        this.newPasswordEditText.setTag(null);
        this.oldPasswordEditText.setTag(null);
        this.repeatNewPasswordEditText.setTag(null);
        // Stores this binding on the root view so that a later bind on the same view can return
        // this instance.
        setRootTag(root);
        // Marks the binding dirty at once, so the first executeBindings draws the borders even
        // before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x2 is the "null" flag in the mapping below, and it
                // alone is enough to pass the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that setViewModel and executeBindings use, so a mask being
            // changed on another thread is never read half-updated.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stays true only for the viewModel id; any other id returns false so the caller knows
        // this layout has no such variable.
        boolean variableSet = true;
        // 25 is the binding id of the viewModel variable
        if (25 == variableId) {
            // The cast throws ClassCastException if an object of another type is passed under this
            // id.
            setViewModel((com.galbeto.application.viewmodels.ChangePasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.galbeto.application.viewmodels.ChangePasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORs in bit 0x1 so that a pending 0x2 set earlier by invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change listeners of this binding about id 25 before the rebind is
        // queued.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the mask in one locked step; a setViewModel arriving during the
        // redraw sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galbeto.application.viewmodels.ChangePasswordViewModel viewModel = mViewModel;
        android.graphics.drawable.Drawable changePasswordButtonViewStyleGray = null;
        android.graphics.drawable.Drawable changePasswordButtonViewStyleGreen = null;
        android.graphics.drawable.Drawable changePasswordButtonViewStyleRed = null;

        if ((dirtyFlags & 0x3L) != 0) {
                boolean viewModelNotSamePasswords = false;
                boolean viewModelHasOldPasswordError = false;
                boolean viewModelHasNewPasswordError = false;

                // With a null model all three flags stay false, so every field gets the black
                // border.
                if (viewModel != null) {
                    // read viewModel.notSamePasswords
                    viewModelNotSamePasswords = viewModel.getNotSamePasswords();
                    // read viewModel.hasOldPasswordError
                    viewModelHasOldPasswordError = viewModel.getHasOldPasswordError();
                    // read viewModel.hasNewPasswordError
                    viewModelHasNewPasswordError = viewModel.getHasNewPasswordError();
                }

                    // Each boolean selects one bit of a pair in the local mask, matching the flag
                    // mapping below; for example hasOldPasswordError true sets 0x8 and false sets
                    // 0x4.
                    if((dirtyFlags & 0x3L) != 0) {
                        if(viewModelNotSamePasswords) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                    if((dirtyFlags & 0x3L) != 0) {
                        if(viewModelHasOldPasswordError) {
                                dirtyFlags |= 0x8L;
                        }
                        else {
                                dirtyFlags |= 0x4L;
                        }
                    }
                    if((dirtyFlags & 0x3L) != 0) {
                        if(viewModelHasNewPasswordError) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }

                    // read viewModel.notSamePasswords ? @drawable/bordered_background_red : @drawable/bordered_background_black
                    changePasswordButtonViewStyleGreen = viewModelNotSamePasswords ? androidx.appcompat.content.res.AppCompatResources.getDrawable(repeatNewPasswordEditText.getContext(), R.drawable.bordered_background_red) : androidx.appcompat.content.res.AppCompatResources.getDrawable(repeatNewPasswordEditText.getContext(), R.drawable.bordered_background_black);
                    // read viewModel.hasOldPasswordError ? @drawable/bordered_background_red : @drawable/bordered_background_black
                    changePasswordButtonViewStyleGray = viewModelHasOldPasswordError ? androidx.appcompat.content.res.AppCompatResources.getDrawable(oldPasswordEditText.getContext(), R.drawable.bordered_background_red) : androidx.appcompat.content.res.AppCompatResources.getDrawable(oldPasswordEditText.getContext(), R.drawable.bordered_background_black);
                    // read viewModel.hasNewPasswordError ? @drawable/bordered_background_red : @drawable/bordered_background_black
                    changePasswordButtonViewStyleRed = viewModelHasNewPasswordError ? androidx.appcompat.content.res.AppCompatResources.getDrawable(newPasswordEditText.getContext(), R.drawable.bordered_background_red) : androidx.appcompat.content.res.AppCompatResources.getDrawable(newPasswordEditText.getContext(), R.drawable.bordered_background_black);
        }
        // Same 0x3 test as the block above, so the three drawables are always computed before
        // being applied. Each comes from AppCompatResources with the context of its own field.
        // repeatNewPasswordEditText follows notSamePasswords, oldPasswordEditText follows
        // hasOldPasswordError, and newPasswordEditText follows hasNewPasswordError.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.newPasswordEditText, changePasswordButtonViewStyleRed);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.oldPasswordEditText, changePasswordButtonViewStyleGray);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.repeatNewPasswordEditText, changePasswordButtonViewStyleGreen);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): viewModel.hasOldPasswordError ? @drawable/bordered_background_red : @drawable/bordered_background_black
        flag 3 (0x8L): viewModel.hasOldPasswordError ? @drawable/bordered_background_red : @drawable/bordered_background_black
        flag 4 (0x10L): viewModel.hasNewPasswordError ? @drawable/bordered_background_red : @drawable/bordered_background_black
        flag 5 (0x20L): viewModel.hasNewPasswordError ? @drawable/bordered_background_red : @drawable/bordered_background_black
        flag 6 (0x40L): viewModel.notSamePasswords ? @drawable/bordered_background_red : @drawable/bordered_background_black
        flag 7 (0x80L): viewModel.notSamePasswords ? @drawable/bordered_background_red : @drawable/bordered_background_black
    flag mapping end*/
}
