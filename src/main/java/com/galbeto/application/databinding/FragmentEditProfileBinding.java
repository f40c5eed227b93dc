/*
 * Holds direct references to the views of the edit-profile layout so callers can use them without
 * repeated lookups. Callers either inflate the layout through one of the two inflate methods or
 * pass an already inflated root to bind. Both paths end in bind, which looks up every required
 * child by id, wraps the three included photo-picker cells in their own ViewPhotoPickerCellBinding
 * objects, and passes everything to the private constructor. If any child is absent, bind stops at
 * the first missing one and throws, so a returned instance has every field filled.
 */
package com.galbeto.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbeto.application.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentEditProfileBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts whatever view it receives to CoordinatorLayout, so a
   * root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * This is a binding for an included photo-picker cell rather than a plain view, so the cell's
   * own children are reached through it. photo1Include and photo2Include are built the same way.
   */
  @NonNull
  public final ViewPhotoPickerCellBinding avatarInclude;

  @NonNull
  public final CollapsingToolbarLayout collapsingHeader;

  @NonNull
  public final ConstraintLayout otherPhotoBlock;

  @NonNull
  public final ViewPhotoPickerCellBinding photo1Include;

  @NonNull
  public final ViewPhotoPickerCellBinding photo2Include;

  @NonNull
  public final ConstraintLayout photoContainer;

  @NonNull
  public final TextView profileCity;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CircleImageView toolbarImage;

  @NonNull
  public final TextView toolbarText;

  @NonNull
  public final RelativeLayout toolbarWrapper;

  private FragmentEditProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ViewPhotoPickerCellBinding avatarInclude,
      @NonNull CollapsingToolbarLayout collapsingHeader,
      @NonNull ConstraintLayout otherPhotoBlock,
      @NonNull ViewPhotoPickerCellBinding photo1Include,
      @NonNull ViewPhotoPickerCellBinding photo2Include,
      @NonNull ConstraintLayout photoContainer, @NonNull TextView profileCity,
      @NonNull TextView profileName, @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar,
      @NonNull CircleImageView toolbarImage, @NonNull TextView toolbarText,
      @NonNull RelativeLayout toolbarWrapper) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.avatarInclude = avatarInclude;
    this.collapsingHeader = collapsingHeader;
    this.otherPhotoBlock = otherPhotoBlock;
    this.photo1Include = photo1Include;
    this.photo2Include = photo2Include;
    this.photoContainer = photoContainer;
    this.profileCity = profileCity;
    this.profileName = profileName;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.toolbarImage = toolbarImage;
    this.toolbarText = toolbarText;
    this.toolbarWrapper = toolbarWrapper;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the new root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the layout's own root instead
    // of the parent, and bind needs that root; the parent still supplies layout params. Attaching
    // is done by hand afterwards, so parent must not be null when attachToParent is true, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup being tried, so after a break it names the view that
    // was missing.
    int id;
    // Each lookup breaks out of this labeled block on null, and only a full run of successful
    // lookups reaches the return inside it. Example: if the layout lacks toolbar, the ten earlier
    // lookups succeed, id is set to R.id.toolbar, the null check breaks, and the code below
    // reports that id; the views after it are never checked.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = cz.easywebsro.zeniors.R.id.avatarInclude;
      // Included layouts are looked up as a plain View first and then wrapped in a
      // ViewPhotoPickerCellBinding built from that view.
      View avatarInclude = ViewBindings.findChildViewById(rootView, id);
      if (avatarInclude == null) {
        break missingId;
      }
      ViewPhotoPickerCellBinding binding_avatarInclude = ViewPhotoPickerCellBinding.bind(avatarInclude);

      id = R.id.collapsingHeader;
      CollapsingToolbarLayout collapsingHeader = ViewBindings.findChildViewById(rootView, id);
      if (collapsingHeader == null) {
        break missingId;
      }

      id = R.id.otherPhotoBlock;
      ConstraintLayout otherPhotoBlock = ViewBindings.findChildViewById(rootView, id);
      if (otherPhotoBlock == null) {
        break missingId;
      }

      id = cz.easywebsro.zeniors.R.id.photo1Include;
      View photo1Include = ViewBindings.findChildViewById(rootView, id);
      if (photo1Include == null) {
        break missingId;
      }
      ViewPhotoPickerCellBinding binding_photo1Include = ViewPhotoPickerCellBinding.bind(photo1Include);

      id = cz.easywebsro.zeniors.R.id.photo2Include;
      View photo2Include = ViewBindings.findChildViewById(rootView, id);
      if (photo2Include == null) {
        break missingId;
      }
      ViewPhotoPickerCellBinding binding_photo2Include = ViewPhotoPickerCellBinding.bind(photo2Include);

      id = R.id.photoContainer;
      ConstraintLayout photoContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoContainer == null) {
        break missingId;
      }

      id = R.id.profile_city;
      TextView profileCity = ViewBindings.findChildViewById(rootView, id);
      if (profileCity == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = cz.easywebsro.zeniors.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_image;
      CircleImageView toolbarImage = ViewBindings.findChildViewById(rootView, id);
      if (toolbarImage == null) {
        break missingId;
      }

      id = R.id.toolbar_text;
      TextView toolbarText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarText == null) {
        break missingId;
      }

      id = R.id.toolbar_wrapper;
      RelativeLayout toolbarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWrapper == null) {
        break missingId;
      }

      // Reached only when all fourteen children were found. The root itself is not looked up but
      // cast.
      return new FragmentEditProfileBinding((CoordinatorLayout) rootView, appBar,
          binding_avatarInclude, collapsingHeader, otherPhotoBlock, binding_photo1Include,
          binding_photo2Include, photoContainer, profileCity, profileName, recyclerView, toolbar,
          toolbarImage, toolbarText, toolbarWrapper);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // names the missing view instead of showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
