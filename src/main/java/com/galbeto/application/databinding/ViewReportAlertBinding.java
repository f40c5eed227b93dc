/*
 * Wraps the report alert layout, whose root is a LinearLayout, and holds its seven required child
 * views as final fields. Callers get an instance either from inflate, which builds the layout and
 * hands its root to bind, or by passing an already inflated root straight to bind. bind looks up
 * each child in a fixed order and throws as soon as one is absent, so a returned binding always
 * holds every view.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbeto.application.R;

public final class ViewReportAlertBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot returns it, and every public field is a view found
   * beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView headerTv;

  @NonNull
  public final EditText reasonEditText;

  @NonNull
  public final LinearLayout reasonHolder;

  @NonNull
  public final RecyclerView reasonsRecycler;

  @NonNull
  public final Button reportBtn;

  @NonNull
  public final TextView reportDetailsTextView;

  /**
   * Private, so every instance comes from bind after all seven lookups have succeeded.
   */
  private ViewReportAlertBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelBtn,
      @NonNull TextView headerTv, @NonNull EditText reasonEditText,
      @NonNull LinearLayout reasonHolder, @NonNull RecyclerView reasonsRecycler,
      @NonNull Button reportBtn, @NonNull TextView reportDetailsTextView) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.headerTv = headerTv;
    this.reasonEditText = reasonEditText;
    this.reasonHolder = reasonHolder;
    this.reasonsRecycler = reasonsRecycler;
    this.reportBtn = reportBtn;
    this.reportDetailsTextView = reportDetailsTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReportAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is attached nowhere and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReportAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is set, because with true LayoutInflater returns the
    // parent rather than the layout root, and bind needs the root; passing parent still lets the
    // inflater build layout params that fit it.
    View root = inflater.inflate(R.layout.view_report_alert, parent, false);
    if (attachToParent) {
      // Attaching after inflation means the view added is the layout root itself.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReportAlertBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Each step stores the id before its lookup, so after a break id names the view that was not
      // found; for example, if header_tv is absent, cancel_btn has already matched and the error
      // reports header_tv.
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.header_tv;
      TextView headerTv = ViewBindings.findChildViewById(rootView, id);
      if (headerTv == null) {
        break missingId;
      }

      id = R.id.reason_edit_text;
      EditText reasonEditText = ViewBindings.findChildViewById(rootView, id);
      if (reasonEditText == null) {
        break missingId;
      }

      id = R.id.reason_holder;
      LinearLayout reasonHolder = ViewBindings.findChildViewById(rootView, id);
      if (reasonHolder == null) {
        break missingId;
      }

      id = R.id.reasons_recycler;
      RecyclerView reasonsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (reasonsRecycler == null) {
        break missingId;
      }

      id = R.id.report_btn;
      Button reportBtn = ViewBindings.findChildViewById(rootView, id);
      if (reportBtn == null) {
        break missingId;
      }

      id = R.id.report_details_textView;
      TextView reportDetailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (reportDetailsTextView == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type fails here with a
      // ClassCastException instead of the missing-view error.
      return new ViewReportAlertBinding((LinearLayout) rootView, cancelBtn, headerTv,
          reasonEditText, reasonHolder, reasonsRecycler, reportBtn, reportDetailsTextView);
    }
    // Reached only through a break; turns the numeric id into its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
