/*
 * Holds the title and list views of the predefined messages layout. inflate creates
 * R.layout.view_predefined_messages detached, optionally adds it to the parent, then calls bind.
 * bind finds the list and then the title by id, and throws with the resource name of whichever is
 * missing first.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbeto.application.R;

public final class ViewPredefinedMessagesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A plain ListView; bind only looks it up and sets no adapter.
   */
  @NonNull
  public final ListView predefinedList;

  @NonNull
  public final TextView predefinedTitle;

  private ViewPredefinedMessagesBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView predefinedList, @NonNull TextView predefinedTitle) {
    this.rootView = rootView;
    this.predefinedList = predefinedList;
    this.predefinedTitle = predefinedTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPredefinedMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the result is detached and its root's layout parameters are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPredefinedMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout's root, not the parent, is passed to bind.
    View root = inflater.inflate(R.layout.view_predefined_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPredefinedMessagesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The list is checked before the title, so if both are missing the exception names
      // predefined_list.
      id = R.id.predefined_list;
      ListView predefinedList = ViewBindings.findChildViewById(rootView, id);
      if (predefinedList == null) {
        break missingId;
      }

      id = R.id.predefined_title;
      TextView predefinedTitle = ViewBindings.findChildViewById(rootView, id);
      if (predefinedTitle == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException for any other root type.
      return new ViewPredefinedMessagesBinding((RelativeLayout) rootView, predefinedList,
          predefinedTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The error is raised as a NullPointerException that carries the id's resource name, not as an
    // actual null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
