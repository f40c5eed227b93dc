/*
 * Binds rv_registration_gender_box: a root LinearLayout with two ImageViews, an inner LinearLayout
 * named choicer and two TextViews. inflate always inflates detached, then adds the result to the
 * parent when asked, so bind receives the layout's own root. bind resolves five children in order
 * and throws NullPointerException naming the first absent ID. choicer's ID comes from
 * com.galbeto.application.R, and every other ID except title's comes from cz.easywebsro.zeniors.R.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbeto.application.R;

public final class RvRegistrationGenderBoxBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView choiceBox1;

    @NonNull
    public final ImageView choiceBox2;

    @NonNull
    public final LinearLayout choicer;

    @NonNull
    public final TextView resultValue;

    @NonNull
    public final TextView title;

    private RvRegistrationGenderBoxBinding(@NonNull LinearLayout rootView, @NonNull ImageView choiceBox1, @NonNull ImageView choiceBox2, @NonNull LinearLayout choicer, @NonNull TextView resultValue, @NonNull TextView title) {
        this.rootView = rootView;
        this.choiceBox1 = choiceBox1;
        this.choiceBox2 = choiceBox2;
        this.choicer = choicer;
        this.resultValue = resultValue;
        this.title = title;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvRegistrationGenderBoxBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the binding with no parent; the caller attaches getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvRegistrationGenderBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rv_registration_gender_box, parent, false);
        // attachToParent set to true needs a non-null parent, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RvRegistrationGenderBoxBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its ID.
        int id;
        // Breaking out of this block carries id to the throw below, so the message names the child
        // whose lookup failed, and the children after it are not checked.
        missingId: {
            id = cz.easywebsro.zeniors.R.id.choiceBox1;
            ImageView choiceBox1 = ViewBindings.findChildViewById(rootView, id);
            if (choiceBox1 == null) {
                break missingId;
            }

            id = cz.easywebsro.zeniors.R.id.choiceBox2;
            ImageView choiceBox2 = ViewBindings.findChildViewById(rootView, id);
            if (choiceBox2 == null) {
                break missingId;
            }

            id = R.id.choicer;
            LinearLayout choicer = ViewBindings.findChildViewById(rootView, id);
            if (choicer == null) {
                break missingId;
            }

            id = cz.easywebsro.zeniors.R.id.resultValue;
            TextView resultValue = ViewBindings.findChildViewById(rootView, id);
            if (resultValue == null) {
                break missingId;
            }

            // title's id comes from com.draverel.R. The layout must use that same id for the
            // lookup to succeed.
            id = com.draverel.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new RvRegistrationGenderBoxBinding((LinearLayout) rootView, choiceBox1, choiceBox2,
                    choicer, resultValue, title);
        }
        // getResourceName gives the package-qualified name of the missing ID for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
