/*
 * View binding for the language selection layout, holding the root LinearLayout and four child
 * views found by id, including a RecyclerView. The inflate methods inflate without attaching,
 * attach when asked, and then call bind. bind verifies each id in order and throws on the first
 * missing one, naming it by resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galbeto.application.R;

public final class ActivityLanguageSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final RecyclerView languageRv;

  @NonNull
  public final TextView optionName;

  @NonNull
  public final TextView saveBtn;

  /**
   * Private; bind calls it only once all four views are found, so none of them is null.
   */
  private ActivityLanguageSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn, @NonNull RecyclerView languageRv, @NonNull TextView optionName, @NonNull TextView saveBtn) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.languageRv = languageRv;
    this.optionName = optionName;
    this.saveBtn = saveBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is detached and has no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching happens below, and a null parent with
    // attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.activity_language_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageSelectBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of the block with id set to the missing view's id.
    missingId: {
      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.languageRv;
      RecyclerView languageRv = ViewBindings.findChildViewById(rootView, id);
      if (languageRv == null) {
        break missingId;
      }

      id = R.id.optionName;
      TextView optionName = ViewBindings.findChildViewById(rootView, id);
      if (optionName == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityLanguageSelectBinding((LinearLayout) rootView, backBtn, languageRv, optionName, saveBtn);
    }
    // Names the missing id by resource name so the exception shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
