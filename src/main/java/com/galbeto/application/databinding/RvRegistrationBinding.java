/*
 * Wraps the rv_registration layout in a view binding that holds its root LinearLayout, a text
 * field and the TextInputLayout around it. Inflation always happens detached first; bind then
 * looks up both children and either builds the binding or throws NullPointerException. Both
 * lookups use cz.easywebsro.zeniors.R IDs, which the inflated layout must contain.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbeto.application.R;
import com.galbeto.application.views.FixedTextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class RvRegistrationBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FixedTextInputEditText field;

    @NonNull
    public final TextInputLayout fieldBlock;

    private RvRegistrationBinding(@NonNull LinearLayout rootView, @NonNull FixedTextInputEditText field, @NonNull TextInputLayout fieldBlock) {
        this.rootView = rootView;
        this.field = field;
        this.fieldBlock = fieldBlock;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment: the caller must add getRoot() to a view tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvRegistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the new layout's root; when attachToParent is
        // true, the addView below does the attaching instead.
        View root = inflater.inflate(R.layout.rv_registration, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RvRegistrationBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = cz.easywebsro.zeniors.R.id.field;
            FixedTextInputEditText field = ViewBindings.findChildViewById(rootView, id);
            if (field == null) {
                break missingId;
            }

            id = cz.easywebsro.zeniors.R.id.fieldBlock;
            TextInputLayout fieldBlock = ViewBindings.findChildViewById(rootView, id);
            if (fieldBlock == null) {
                break missingId;
            }

            // The cast requires the bound view to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new RvRegistrationBinding((LinearLayout) rootView, field, fieldBlock);
        }
        // getResourceName turns the numeric ID into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
