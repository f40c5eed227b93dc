/*
 * Builds a view binding for rv_registration_continue: a root LinearLayout holding continue and
 * skip TextViews and three plain views named point1 to point3. inflate inflates detached, adds the
 * root to the parent when asked, and hands it to bind. bind checks five IDs from
 * cz.easywebsro.zeniors.R in a fixed order and stops at the first one that is absent, so only that
 * ID appears in the exception.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbeto.application.R;

public final class RvRegistrationContinueBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView continueButton;

    @NonNull
    public final View point1;

    @NonNull
    public final View point2;

    @NonNull
    public final View point3;

    @NonNull
    public final TextView skipButton;

    private RvRegistrationContinueBinding(@NonNull LinearLayout rootView, @NonNull TextView continueButton, @NonNull View point1, @NonNull View point2, @NonNull View point3, @NonNull TextView skipButton) {
        this.rootView = rootView;
        this.continueButton = continueButton;
        this.point1 = point1;
        this.point2 = point2;
        this.point3 = point3;
        this.skipButton = skipButton;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvRegistrationContinueBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached binding; getRoot() still has to be added to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvRegistrationContinueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the call returns the inflated root itself, so bind gets the
        // LinearLayout and not the parent.
        View root = inflater.inflate(R.layout.rv_registration_continue, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RvRegistrationContinueBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its ID.
        int id;
        // A break leaves id set to the lookup that failed; for example, if point2 is absent,
        // continue_button and point1 were found and the message names point2.
        missingId: {
            id = cz.easywebsro.zeniors.R.id.continue_button;
            TextView continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            id = cz.easywebsro.zeniors.R.id.point1;
            // The point views are fetched as plain View, so any view type with that ID satisfies
            // the lookup.
            View point1 = ViewBindings.findChildViewById(rootView, id);
            if (point1 == null) {
                break missingId;
            }

            id = cz.easywebsro.zeniors.R.id.point2;
            View point2 = ViewBindings.findChildViewById(rootView, id);
            if (point2 == null) {
                break missingId;
            }

            id = cz.easywebsro.zeniors.R.id.point3;
            View point3 = ViewBindings.findChildViewById(rootView, id);
            if (point3 == null) {
                break missingId;
            }

            id = cz.easywebsro.zeniors.R.id.skip_button;
            TextView skipButton = ViewBindings.findChildViewById(rootView, id);
            if (skipButton == null) {
                break missingId;
            }

            // The bound root must be a LinearLayout, or the cast throws ClassCastException.
            return new RvRegistrationContinueBinding((LinearLayout) rootView, continueButton, point1,
                    point2, point3, skipButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
