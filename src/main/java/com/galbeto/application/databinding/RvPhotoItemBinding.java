/*
 * Holds typed references to the views of one photo row, whose root is a LinearLayout. inflate
 * builds the view tree from the layout and passes it to bind. bind looks up each of the nine
 * required children by id and returns a binding only when all of them are found. The first missing
 * view ends the lookup and raises an exception that names the resource id that failed.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbeto.application.R;

public final class RvPhotoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button avatarBtn;

  @NonNull
  public final TextView avatarTv;

  @NonNull
  public final Button deleteBtn;

  @NonNull
  public final LinearLayout descriptionForPhoto;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final TextView rule1Tv;

  @NonNull
  public final TextView rule2Tv;

  @NonNull
  public final TextView rule3Tv;

  @NonNull
  public final TextView rulesHeaderTv;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every reference is non-null.
   */
  private RvPhotoItemBinding(@NonNull LinearLayout rootView, @NonNull Button avatarBtn,
      @NonNull TextView avatarTv, @NonNull Button deleteBtn,
      @NonNull LinearLayout descriptionForPhoto, @NonNull ImageView photoImage,
      @NonNull TextView rule1Tv, @NonNull TextView rule2Tv, @NonNull TextView rule3Tv,
      @NonNull TextView rulesHeaderTv) {
    this.rootView = rootView;
    this.avatarBtn = avatarBtn;
    this.avatarTv = avatarTv;
    this.deleteBtn = deleteBtn;
    this.descriptionForPhoto = descriptionForPhoto;
    this.photoImage = photoImage;
    this.rule1Tv = rule1Tv;
    this.rule2Tv = rule2Tv;
    this.rule3Tv = rule3Tv;
    this.rulesHeaderTv = rulesHeaderTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout parameters are applied and the row is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and then adds the view itself, so root stays the
    // layout's own root view. parent must be non-null whenever attachToParent is true, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.rv_photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvPhotoItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight past the constructor call, with id
    // still holding the id that was not found.
    missingId: {
      id = cz.easywebsro.zeniors.R.id.avatar_btn;
      // findChildViewById searches the root's descendants for the id; a null result means the
      // layout has no such view.
      Button avatarBtn = ViewBindings.findChildViewById(rootView, id);
      if (avatarBtn == null) {
        break missingId;
      }

      id = cz.easywebsro.zeniors.R.id.avatar_tv;
      TextView avatarTv = ViewBindings.findChildViewById(rootView, id);
      if (avatarTv == null) {
        break missingId;
      }

      id = cz.easywebsro.zeniors.R.id.delete_btn;
      Button deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = cz.easywebsro.zeniors.R.id.description_for_photo;
      LinearLayout descriptionForPhoto = ViewBindings.findChildViewById(rootView, id);
      if (descriptionForPhoto == null) {
        break missingId;
      }

      id = cz.easywebsro.zeniors.R.id.photo_image;
      ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = cz.easywebsro.zeniors.R.id.rule1_tv;
      TextView rule1Tv = ViewBindings.findChildViewById(rootView, id);
      if (rule1Tv == null) {
        break missingId;
      }

      id = cz.easywebsro.zeniors.R.id.rule2_tv;
      TextView rule2Tv = ViewBindings.findChildViewById(rootView, id);
      if (rule2Tv == null) {
        break missingId;
      }

      id = cz.easywebsro.zeniors.R.id.rule3_tv;
      TextView rule3Tv = ViewBindings.findChildViewById(rootView, id);
      if (rule3Tv == null) {
        break missingId;
      }

      id = cz.easywebsro.zeniors.R.id.rules_header_tv;
      TextView rulesHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (rulesHeaderTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind throws ClassCastException when given a root view
      // of any other type.
      return new RvPhotoItemBinding((LinearLayout) rootView, avatarBtn, avatarTv, deleteBtn,
          descriptionForPhoto, photoImage, rule1Tv, rule2Tv, rule3Tv, rulesHeaderTv);
    }
    // This line is reached only through a break. The failed id is turned into its full resource
    // name for the message; for example, a missing delete button reports the entry for delete_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
