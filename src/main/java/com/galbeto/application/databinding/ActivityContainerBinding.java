/*
 * View binding for the container layout, whose FrameLayout root holds one included app bar layout.
 * bind finds the included view by id and wraps it in its own AppBarMainBinding, so lookups nest
 * one level. The inflate methods inflate without attaching, attach on request, and then call bind.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galbeto.application.R;
import com.galbeto.application.databinding.AppBarMainBinding;

public final class ActivityContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarMainBinding appBarMain;

  private ActivityContainerBinding(@NonNull FrameLayout rootView, @NonNull AppBarMainBinding appBarMain) {
    this.rootView = rootView;
    this.appBarMain = appBarMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached with parent only for layout parameters; attachToParent true with a null
    // parent fails in addView.
    View root = inflater.inflate(R.layout.activity_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar_main;
      // The included layout is looked up as a plain View, since its type is decided by the
      // included layout.
      View appBarMain = ViewBindings.findChildViewById(rootView, id);
      if (appBarMain == null) {
        break missingId;
      }
      // The nested bind does its own lookups and can throw for ids missing inside the included
      // layout.
      AppBarMainBinding binding_appBarMain = AppBarMainBinding.bind(appBarMain);

      // The cast requires the root to be a FrameLayout.
      return new ActivityContainerBinding((FrameLayout) rootView, binding_appBarMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
