/*
 * Binds fragment_about_trainer_dynamic: a rate button, a back icon, a recycler view, and an
 * included profile-picture layout wrapped in its own TrainerProfilePicBinding. Both inflate
 * methods build the view tree and funnel into bind. bind resolves the children in a fixed order
 * and binds the included layout as soon as its root is found. If any id is missing, it throws with
 * that id's resource name.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;
import com.seltafen.fitness.ui.databinding.TrainerProfilePicBinding;

public final class FragmentAboutTrainerDynamicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnRate;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * Holds a nested binding, not a view; the included layout's root and children are reached
   * through it.
   */
  @NonNull
  public final TrainerProfilePicBinding profilePic;

  @NonNull
  public final RecyclerView rvTrainerProfile;

  private FragmentAboutTrainerDynamicBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnRate, @NonNull AppCompatImageView ivBack,
      @NonNull TrainerProfilePicBinding profilePic, @NonNull RecyclerView rvTrainerProfile) {
    this.rootView = rootView;
    this.btnRate = btnRate;
    this.ivBack = ivBack;
    this.profilePic = profilePic;
    this.rvTrainerProfile = rvTrainerProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutTrainerDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutTrainerDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is its root. When attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_about_trainer_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutTrainerDynamicBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.btnRate;
      AppCompatButton btnRate = ViewBindings.findChildViewById(rootView, id);
      if (btnRate == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.profile_pic;
      // Looked up as a plain View because typing the included layout is left to
      // TrainerProfilePicBinding.bind.
      View profilePic = ViewBindings.findChildViewById(rootView, id);
      if (profilePic == null) {
        break missingId;
      }
      // Runs before rvTrainerProfile is looked up, so any exception from the nested bind surfaces
      // ahead of a missing-recycler error.
      TrainerProfilePicBinding binding_profilePic = TrainerProfilePicBinding.bind(profilePic);

      id = R.id.rvTrainerProfile;
      RecyclerView rvTrainerProfile = ViewBindings.findChildViewById(rootView, id);
      if (rvTrainerProfile == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root. The nested binding is stored in place of the raw
      // profile_pic view.
      return new FragmentAboutTrainerDynamicBinding((ConstraintLayout) rootView, btnRate, ivBack,
          binding_profilePic, rvTrainerProfile);
    }
    // Example: if profile_pic is missing, id is R.id.profile_pic, the nested bind never runs, and
    // rvTrainerProfile is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
