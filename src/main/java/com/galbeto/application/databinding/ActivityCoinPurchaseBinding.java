/*
 * View binding for the coin purchase layout, holding the root LinearLayout and six child views
 * found by id, including a RecyclerView. The inflate methods inflate without attaching, add the
 * root to the parent only when attachToParent is true, and then call bind. bind checks each id in
 * a fixed order and stops at the first one missing with a NullPointerException that names it.
 * Callers then use the public fields directly, and nothing is bound to data.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galbeto.application.R;

public final class ActivityCoinPurchaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView coinDescription;

  @NonNull
  public final TextView coinExplanation;

  @NonNull
  public final RecyclerView coinsRv;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final TextView terms;

  @NonNull
  public final TextView titleTop;

  /**
   * Only bind calls this, after checking every view, so each field holds a non-null view.
   */
  private ActivityCoinPurchaseBinding(@NonNull LinearLayout rootView, @NonNull TextView coinDescription, @NonNull TextView coinExplanation, @NonNull RecyclerView coinsRv, @NonNull TextView privacy, @NonNull TextView terms, @NonNull TextView titleTop) {
    this.rootView = rootView;
    this.coinDescription = coinDescription;
    this.coinExplanation = coinExplanation;
    this.coinsRv = coinsRv;
    this.privacy = privacy;
    this.terms = terms;
    this.titleTop = titleTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoinPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, giving a detached root that the caller must place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoinPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attachment happens on the next lines, and a
    // true attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_coin_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoinPurchaseBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id naming the view that was not found.
    missingId: {
      id = R.id.coinDescription;
      TextView coinDescription = ViewBindings.findChildViewById(rootView, id);
      if (coinDescription == null) {
        break missingId;
      }

      id = R.id.coinExplanation;
      TextView coinExplanation = ViewBindings.findChildViewById(rootView, id);
      if (coinExplanation == null) {
        break missingId;
      }

      // Resource ids here use underscores (coins_rv, title_top) while fields use camel case;
      // changing the layout id means changing this constant.
      id = R.id.coins_rv;
      RecyclerView coinsRv = ViewBindings.findChildViewById(rootView, id);
      if (coinsRv == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.terms;
      TextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.title_top;
      TextView titleTop = ViewBindings.findChildViewById(rootView, id);
      if (titleTop == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast requires a LinearLayout root.
      return new ActivityCoinPurchaseBinding((LinearLayout) rootView, coinDescription, coinExplanation, coinsRv, privacy, terms, titleTop);
    }
    // Builds the message from the resource name of the last id tried, which is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
