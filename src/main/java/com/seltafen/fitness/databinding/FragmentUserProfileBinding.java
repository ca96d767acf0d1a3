/*
 * Wraps the fragment_user_profile layout in an object whose public fields point at its required
 * child views, so callers reach them without repeated lookups. Both inflate overloads build the
 * view tree and pass its root to bind. bind finds each view by ID, wraps the two included plan
 * layouts in their own binding objects, and hands everything to the private constructor. If any
 * lookup fails, bind throws an exception naming the first absent ID, so no instance is ever built
 * with a view missing. getRoot returns the top of the inflated tree.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;
import com.seltafen.fitness.ui.databinding.LayoutActivePlanBinding;
import com.seltafen.fitness.ui.databinding.LayoutNoActivePlanBinding;
import com.google.android.material.card.MaterialCardView;

public final class FragmentUserProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding for the view included under active_plan, not the raw view; the views inside it
   * are looked up by LayoutActivePlanBinding.bind.
   */
  @NonNull
  public final LayoutActivePlanBinding activePlan;

  @NonNull
  public final View bgView;

  @NonNull
  public final ConstraintLayout clActivePlanTag;

  @NonNull
  public final MaterialCardView holderImage;

  @NonNull
  public final AppCompatImageView ivUserAvtar;

  @NonNull
  public final AppCompatImageView ivUserImage;

  @NonNull
  public final LayoutNoActivePlanBinding noActivePlan;

  @NonNull
  public final AppCompatTextView placeholderInitials;

  @NonNull
  public final RecyclerView rvUserDetails;

  @NonNull
  public final AppCompatTextView tvUserEmail;

  @NonNull
  public final AppCompatTextView tvUserName;

  /**
   * Private, so the only way to get an instance is through bind after all lookups have succeeded;
   * it only stores the references.
   */
  private FragmentUserProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutActivePlanBinding activePlan, @NonNull View bgView,
      @NonNull ConstraintLayout clActivePlanTag, @NonNull MaterialCardView holderImage,
      @NonNull AppCompatImageView ivUserAvtar, @NonNull AppCompatImageView ivUserImage,
      @NonNull LayoutNoActivePlanBinding noActivePlan,
      @NonNull AppCompatTextView placeholderInitials, @NonNull RecyclerView rvUserDetails,
      @NonNull AppCompatTextView tvUserEmail, @NonNull AppCompatTextView tvUserName) {
    this.rootView = rootView;
    this.activePlan = activePlan;
    this.bgView = bgView;
    this.clActivePlanTag = clActivePlanTag;
    this.holderImage = holderImage;
    this.ivUserAvtar = ivUserAvtar;
    this.ivUserImage = ivUserImage;
    this.noActivePlan = noActivePlan;
    this.placeholderInitials = placeholderInitials;
    this.rvUserDetails = rvUserDetails;
    this.tvUserEmail = tvUserEmail;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same object bind received, cast to ConstraintLayout, so it is the root of the layout itself
    // and never the parent it may be attached to.
    return rootView;
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, root-level layout attributes that need a container to be resolved are not
    // applied to the returned view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent but false lets the inflater build layout params for parent without attaching,
    // so bind receives the layout's own root, which inflate(..., true) would not return.
    View root = inflater.inflate(R.layout.fragment_user_profile, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup and survives the block, so after a break it still holds the ID
    // that was not found.
    missingId: {
      id = R.id.active_plan;
      // findChildViewById returns null when no view in the tree has this ID, which is the case
      // that breaks out.
      View activePlan = ViewBindings.findChildViewById(rootView, id);
      if (activePlan == null) {
        break missingId;
      }
      LayoutActivePlanBinding binding_activePlan = LayoutActivePlanBinding.bind(activePlan);

      id = R.id.bg_view;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      // Lookups run in this fixed order and the first miss stops the rest: if both clActivePlanTag
      // and tvUserName are absent, only clActivePlanTag is reported.
      id = R.id.clActivePlanTag;
      ConstraintLayout clActivePlanTag = ViewBindings.findChildViewById(rootView, id);
      if (clActivePlanTag == null) {
        break missingId;
      }

      id = R.id.holderImage;
      MaterialCardView holderImage = ViewBindings.findChildViewById(rootView, id);
      if (holderImage == null) {
        break missingId;
      }

      id = R.id.ivUserAvtar;
      AppCompatImageView ivUserAvtar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvtar == null) {
        break missingId;
      }

      id = R.id.ivUserImage;
      AppCompatImageView ivUserImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUserImage == null) {
        break missingId;
      }

      id = R.id.no_active_plan;
      View noActivePlan = ViewBindings.findChildViewById(rootView, id);
      if (noActivePlan == null) {
        break missingId;
      }
      LayoutNoActivePlanBinding binding_noActivePlan = LayoutNoActivePlanBinding.bind(noActivePlan);

      id = R.id.placeholderInitials;
      AppCompatTextView placeholderInitials = ViewBindings.findChildViewById(rootView, id);
      if (placeholderInitials == null) {
        break missingId;
      }

      id = R.id.rvUserDetails;
      RecyclerView rvUserDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvUserDetails == null) {
        break missingId;
      }

      id = R.id.tvUserEmail;
      AppCompatTextView tvUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvUserEmail == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast throws ClassCastException rather than the missing-view error if the layout's root
      // is not a ConstraintLayout.
      return new FragmentUserProfileBinding((ConstraintLayout) rootView, binding_activePlan, bgView,
          clActivePlanTag, holderImage, ivUserAvtar, ivUserImage, binding_noActivePlan,
          placeholderInitials, rvUserDetails, tvUserEmail, tvUserName);
    }
    // getResourceName gives the package:type/entry form, so a missing ivUserImage is reported as
    // com.seltafen.fitness:id/ivUserImage.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, so callers that want to handle a missing view
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
