/*
 * Implements the step-four form binding. It maps the layout's views into an eight-slot array and
 * keeps a bit set of pending changes under a lock. On each rebind it reads three error flags from
 * the view model to pick a red or black bordered background for each of the three input fields.
 * Setting the model or invalidating marks a dirty bit and requests a rebind, and executeBindings
 * later takes and clears the bits. It only does work when bit 0x1 (model set) or 0x2 (full
 * invalidate) is present.
 */
package com.galbeto.application.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.galbeto.application.viewmodels.RegistrationStep4ViewModel;

import cz.easywebsro.zeniors.R;

public class FragmentRegistrationInfoStep4BindingImpl extends FragmentRegistrationInfoStep4Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id go to fixed slots 4 to 7. Slots 0 to 3, the scroll view and the three
        // edit texts, are located by the layout's own tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 4);
        sViewsWithIds.put(com.galbeto.application.R.id.name_tv, 5);
        sViewsWithIds.put(com.galbeto.application.R.id.password_tv, 6);
        sViewsWithIds.put(com.galbeto.application.R.id.repeat_tv, 7);
    }

    public FragmentRegistrationInfoStep4BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 8 slots, the highest index 7 plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentRegistrationInfoStep4BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (EditText) bindings[1]
            , (TextView) bindings[5]
            , (EditText) bindings[2]
            , (TextView) bindings[6]
            , (EditText) bindings[3]
            , (TextView) bindings[7]
            , (ScrollView) bindings[0]
            );
        // Clears the tags used during mapping from the bound views, then tags the root so it is
        // known as bound.
        this.nameEditText.setTag(null);
        this.passwordEditText.setTag(null);
        this.repeatPasswordEditText.setTag(null);
        this.scrollViewReg.setTag(null);
        setRootTag(root);
        // Starts with a full invalidate so the first executeBindings applies backgrounds even if
        // no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is replaced by the broader 0x2
                // flag; either bit passes the 0x3 test in executeBindings.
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
        // Only variable id 25 maps to the view model; any other id returns false so the caller
        // knows the value was not taken.
        if (25 == variableId) {
            setViewModel((RegistrationStep4ViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RegistrationStep4ViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Uses the same lock as executeBindings, which reads and clears mDirtyFlags under this
            // monitor, so a set racing with a rebind keeps its bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are registered and there is nothing
        // to react to here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means changes that arrive during this pass set
            // fresh bits and request another rebind.
            mDirtyFlags = 0;
        }
        RegistrationStep4ViewModel viewModel = mViewModel;
        Drawable repeatPasswordBackground = null;
        boolean viewModelNotSamePasswords = false;
        boolean viewModelHasPasswordError = false;
        Drawable nameBackground = null;
        Drawable passwordBackground = null;
        boolean viewModelHasNameError = false;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model all three flags keep their false defaults, so every field gets
                // the black bordered background.
                if (viewModel != null) {
                    // read viewModel.notSamePasswords
                    viewModelNotSamePasswords = viewModel.getNotSamePasswords();
                    // read viewModel.hasNameError
                    viewModelHasNameError = viewModel.getHasNameError();
                    // read viewModel.hasPasswordError
                    viewModelHasPasswordError = viewModel.getHasPasswordError();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelNotSamePasswords) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelHasNameError) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelHasPasswordError) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

            // viewModel.notSamePasswords ? @drawable/bordered_background_white_red : @drawable/bordered_textedit_black
            repeatPasswordBackground = viewModelNotSamePasswords ? AppCompatResources.getDrawable(repeatPasswordEditText.getContext(), com.galbeto.application.R.drawable.bordered_background_white_red) : AppCompatResources.getDrawable(repeatPasswordEditText.getContext(), com.galbeto.application.R.drawable.bordered_textedit_black);
            // viewModel.hasNameError ? @drawable/bordered_background_white_red : @drawable/bordered_textedit_black
            nameBackground = viewModelHasNameError ? AppCompatResources.getDrawable(nameEditText.getContext(), com.galbeto.application.R.drawable.bordered_background_white_red) : AppCompatResources.getDrawable(nameEditText.getContext(), com.galbeto.application.R.drawable.bordered_textedit_black);
            // viewModel.hasPasswordError ? @drawable/bordered_background_white_red : @drawable/bordered_textedit_black
            passwordBackground = viewModelHasPasswordError ? AppCompatResources.getDrawable(passwordEditText.getContext(), com.galbeto.application.R.drawable.bordered_background_white_red) : AppCompatResources.getDrawable(passwordEditText.getContext(), com.galbeto.application.R.drawable.bordered_textedit_black);
        }
        // Example: hasNameError true and the other two false gives the name field the red bordered
        // drawable and both password fields the black one.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setBackground(this.nameEditText, nameBackground);
            ViewBindingAdapter.setBackground(this.passwordEditText, passwordBackground);
            ViewBindingAdapter.setBackground(this.repeatPasswordEditText, repeatPasswordBackground);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
