/*
 * Binds the rv_registration_area layout with plain view binding, keeping the root LinearLayout,
 * the text field and the TextInputLayout around it. The inflate methods always inflate detached
 * and attach by hand, then pass the inflated root to bind, which finds both children by ID. The
 * child IDs come from cz.easywebsro.zeniors.R while the layout comes from
 * com.galbeto.application.R, so the layout must carry those same IDs.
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

public final class RvRegistrationAreaBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FixedTextInputEditText field;

    @NonNull
    public final TextInputLayout fieldBlock;

    private RvRegistrationAreaBinding(@NonNull LinearLayout rootView, @NonNull FixedTextInputEditText field, @NonNull TextInputLayout fieldBlock) {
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
    public static RvRegistrationAreaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvRegistrationAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the layout's own root rather than the parent, which is what
        // bind needs; attaching is then done by addView.
        View root = inflater.inflate(R.layout.rv_registration_area, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent set to true throws NullPointerException at this
            // call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RvRegistrationAreaBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its ID.
        int id;
        // Any break out of this labeled block skips the return and falls through to the throw,
        // with id still holding the lookup that failed.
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

            return new RvRegistrationAreaBinding((LinearLayout) rootView, field, fieldBlock);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
