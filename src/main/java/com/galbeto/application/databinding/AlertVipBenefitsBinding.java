/*
 * Binds the alert_vip_benefits layout, whose ConstraintLayout root must contain fourteen children:
 * two text views, two LinearLayouts, three ImageViews, six plain Views and a RecyclerView. Both
 * inflate overloads inflate the layout and pass the root to bind. bind resolves the children one
 * at a time in a fixed order and stops at the first one that is absent. An instance therefore
 * exists only when all fourteen references were found, and because the fields are final they do
 * not change for its lifetime.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbeto.application.R;

public final class AlertVipBenefitsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activateVip;

  @NonNull
  public final LinearLayout benefitsContainer;

  @NonNull
  public final LinearLayout box;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView diamond1;

  @NonNull
  public final ImageView diamond2;

  /**
   * point1 to point6 are typed as plain View, so a widget of any type carrying these ids satisfies
   * the lookup, and callers only get View methods on them.
   */
  @NonNull
  public final View point1;

  @NonNull
  public final View point2;

  @NonNull
  public final View point3;

  @NonNull
  public final View point4;

  @NonNull
  public final View point5;

  @NonNull
  public final View point6;

  /**
   * This class sets no adapter on the RecyclerView; filling the slides is left to the code that
   * holds the binding.
   */
  @NonNull
  public final RecyclerView slidesRv;

  @NonNull
  public final TextView topLabel;

  private AlertVipBenefitsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activateVip, @NonNull LinearLayout benefitsContainer,
      @NonNull LinearLayout box, @NonNull ImageView closeButton, @NonNull ImageView diamond1,
      @NonNull ImageView diamond2, @NonNull View point1, @NonNull View point2, @NonNull View point3,
      @NonNull View point4, @NonNull View point5, @NonNull View point6,
      @NonNull RecyclerView slidesRv, @NonNull TextView topLabel) {
    this.rootView = rootView;
    this.activateVip = activateVip;
    this.benefitsContainer = benefitsContainer;
    this.box = box;
    this.closeButton = closeButton;
    this.diamond1 = diamond1;
    this.diamond2 = diamond2;
    this.point1 = point1;
    this.point2 = point2;
    this.point3 = point3;
    this.point4 = point4;
    this.point5 = point5;
    this.point6 = point6;
    this.slidesRv = slidesRv;
    this.topLabel = topLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertVipBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertVipBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root itself. A true attachToParent adds the root to parent
    // afterward, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.alert_vip_benefits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertVipBenefitsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any of the fourteen failed lookups jump straight to the error path
    // with a single break, instead of nesting the checks. id always holds the last id tried.
    missingId: {
      id = R.id.activate_vip;
      TextView activateVip = ViewBindings.findChildViewById(rootView, id);
      if (activateVip == null) {
        break missingId;
      }

      id = R.id.benefits_container;
      LinearLayout benefitsContainer = ViewBindings.findChildViewById(rootView, id);
      if (benefitsContainer == null) {
        break missingId;
      }

      id = R.id.box;
      LinearLayout box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.diamond_1;
      ImageView diamond1 = ViewBindings.findChildViewById(rootView, id);
      if (diamond1 == null) {
        break missingId;
      }

      id = R.id.diamond_2;
      ImageView diamond2 = ViewBindings.findChildViewById(rootView, id);
      if (diamond2 == null) {
        break missingId;
      }

      id = R.id.point1;
      View point1 = ViewBindings.findChildViewById(rootView, id);
      if (point1 == null) {
        break missingId;
      }

      id = R.id.point2;
      View point2 = ViewBindings.findChildViewById(rootView, id);
      if (point2 == null) {
        break missingId;
      }

      id = R.id.point3;
      View point3 = ViewBindings.findChildViewById(rootView, id);
      if (point3 == null) {
        break missingId;
      }

      id = R.id.point4;
      View point4 = ViewBindings.findChildViewById(rootView, id);
      if (point4 == null) {
        break missingId;
      }

      id = R.id.point5;
      View point5 = ViewBindings.findChildViewById(rootView, id);
      if (point5 == null) {
        break missingId;
      }

      id = R.id.point6;
      View point6 = ViewBindings.findChildViewById(rootView, id);
      if (point6 == null) {
        break missingId;
      }

      id = R.id.slides_rv;
      RecyclerView slidesRv = ViewBindings.findChildViewById(rootView, id);
      if (slidesRv == null) {
        break missingId;
      }

      id = R.id.top_label;
      TextView topLabel = ViewBindings.findChildViewById(rootView, id);
      if (topLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a ConstraintLayout.
      return new AlertVipBenefitsBinding((ConstraintLayout) rootView, activateVip, benefitsContainer,
          box, closeButton, diamond1, diamond2, point1, point2, point3, point4, point5, point6,
          slidesRv, topLabel);
    }
    // The resource name of the id that failed is put into the exception message, which makes a
    // mismatch between layout and binding visible at once.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
