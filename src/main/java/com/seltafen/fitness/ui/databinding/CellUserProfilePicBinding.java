/*
 * Binds the cell_user_profile_pic layout: a ConstraintLayout root with an edit button container
 * and image, a ProgressBar, and a section whose own views sit in a nested UserProfilePicBinding.
 * Control always runs from inflate into bind, and bind fails on the first missing id with a
 * NullPointerException naming it. Callers reach the nested views through userProfilePicContainer
 * rather than through fields on this class.
 */
package com.seltafen.fitness.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.ui.R;

public final class CellUserProfilePicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEditButton;

  @NonNull
  public final AppCompatImageView ivEditButton;

  @NonNull
  public final ProgressBar ivPpLoader;

  /**
   * A binding, not a View; bind builds it with UserProfilePicBinding.bind from the view found
   * under the userProfilePicContainer id.
   */
  @NonNull
  public final UserProfilePicBinding userProfilePicContainer;

  private CellUserProfilePicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEditButton, @NonNull AppCompatImageView ivEditButton,
      @NonNull ProgressBar ivPpLoader, @NonNull UserProfilePicBinding userProfilePicContainer) {
    this.rootView = rootView;
    this.clEditButton = clEditButton;
    this.ivEditButton = ivEditButton;
    this.ivPpLoader = ivPpLoader;
    this.userProfilePicContainer = userProfilePicContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellUserProfilePicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellUserProfilePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. Attaching happens below, which allows a null parent
    // whenever attachToParent is false.
    View root = inflater.inflate(R.layout.cell_user_profile_pic, parent, false);
    // A true flag with a null parent calls addView on null and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellUserProfilePicBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in field order, and the first absent id leaves the block with id still set, so
    // only that id is reported.
    missingId: {
      id = R.id.clEditButton;
      ConstraintLayout clEditButton = ViewBindings.findChildViewById(rootView, id);
      if (clEditButton == null) {
        break missingId;
      }

      id = R.id.ivEditButton;
      AppCompatImageView ivEditButton = ViewBindings.findChildViewById(rootView, id);
      if (ivEditButton == null) {
        break missingId;
      }

      id = R.id.iv_pp_loader;
      ProgressBar ivPpLoader = ViewBindings.findChildViewById(rootView, id);
      if (ivPpLoader == null) {
        break missingId;
      }

      id = R.id.userProfilePicContainer;
      // Looked up as a plain View because UserProfilePicBinding.bind takes a View. The absence
      // check still happens here, so a missing container is reported under this id before the
      // nested bind runs.
      View userProfilePicContainer = ViewBindings.findChildViewById(rootView, id);
      if (userProfilePicContainer == null) {
        break missingId;
      }
      // Reached only after all four lookups succeed; this method catches nothing, so anything this
      // call throws propagates out of bind.
      UserProfilePicBinding binding_userProfilePicContainer = UserProfilePicBinding.bind(userProfilePicContainer);

      // The root is cast to ConstraintLayout without a check, so a root of another type throws
      // ClassCastException at this point.
      return new CellUserProfilePicBinding((ConstraintLayout) rootView, clEditButton, ivEditButton,
          ivPpLoader, binding_userProfilePicContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
