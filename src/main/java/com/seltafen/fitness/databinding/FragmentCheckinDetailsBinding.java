/*
 * Binds the check-in details layout to typed fields for its header, toolbar, guidelines, list,
 * placeholder image and onboarding controls. inflate builds the tree from the layout resource and
 * then calls bind. bind uses the root itself as the check-in container and looks up each remaining
 * child in a fixed order. The first child that is absent aborts the binding with an exception that
 * names its resource ID; otherwise every view goes to the private constructor.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentCheckinDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind obtains it by casting the root, not by a child lookup, so
   * getRoot and this field are interchangeable.
   */
  @NonNull
  public final ConstraintLayout clCheckIn;

  @NonNull
  public final AppCompatButton completeOnboarding;

  @NonNull
  public final ConstraintLayout cvHeader;

  /**
   * Guideline views used as positioning anchors inside the ConstraintLayout; they must still exist
   * in the layout, or bind fails.
   */
  @NonNull
  public final Guideline glEnd20;

  @NonNull
  public final Guideline glStart20;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivNoDataPlaceholder;

  @NonNull
  public final AppBarLayout layoutHeader;

  @NonNull
  public final RecyclerView rvCheckIn;

  /**
   * A ConstraintLayout Group, which applies visibility and similar changes to the set of views it
   * references.
   */
  @NonNull
  public final Group skippedOnboardingGroup;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvHeaderTitle;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  private FragmentCheckinDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCheckIn, @NonNull AppCompatButton completeOnboarding,
      @NonNull ConstraintLayout cvHeader, @NonNull Guideline glEnd20, @NonNull Guideline glStart20,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivNoDataPlaceholder,
      @NonNull AppBarLayout layoutHeader, @NonNull RecyclerView rvCheckIn,
      @NonNull Group skippedOnboardingGroup, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvHeaderTitle, @NonNull AppCompatTextView tvSubtitle,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clCheckIn = clCheckIn;
    this.completeOnboarding = completeOnboarding;
    this.cvHeader = cvHeader;
    this.glEnd20 = glEnd20;
    this.glStart20 = glStart20;
    this.ivBack = ivBack;
    this.ivNoDataPlaceholder = ivNoDataPlaceholder;
    this.layoutHeader = layoutHeader;
    this.rvCheckIn = rvCheckIn;
    this.skippedOnboardingGroup = skippedOnboardingGroup;
    this.toolbar = toolbar;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckinDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckinDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only to create layout params; attaching is done separately
    // below, so the root returned to bind is always the inflated layout.
    View root = inflater.inflate(R.layout.fragment_checkin_details, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckinDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // The root cannot be found through findChildViewById, which searches only below the root, so
      // it is cast directly; a root that is not a ConstraintLayout throws ClassCastException here,
      // before any ID is checked.
      ConstraintLayout clCheckIn = (ConstraintLayout) rootView;

      // Checks proceed in this order, and the exception names only the first ID in this sequence
      // that is missing, even if later ones are missing too.
      id = R.id.complete_onboarding;
      AppCompatButton completeOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (completeOnboarding == null) {
        break missingId;
      }

      id = R.id.cv_header;
      ConstraintLayout cvHeader = ViewBindings.findChildViewById(rootView, id);
      if (cvHeader == null) {
        break missingId;
      }

      id = R.id.gl_end_20;
      Guideline glEnd20 = ViewBindings.findChildViewById(rootView, id);
      if (glEnd20 == null) {
        break missingId;
      }

      id = R.id.gl_start_20;
      Guideline glStart20 = ViewBindings.findChildViewById(rootView, id);
      if (glStart20 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_no_data_placeholder;
      AppCompatImageView ivNoDataPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivNoDataPlaceholder == null) {
        break missingId;
      }

      id = R.id.layout_header;
      AppBarLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.rv_check_in;
      RecyclerView rvCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (rvCheckIn == null) {
        break missingId;
      }

      id = R.id.skippedOnboardingGroup;
      Group skippedOnboardingGroup = ViewBindings.findChildViewById(rootView, id);
      if (skippedOnboardingGroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_header_title;
      AppCompatTextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Root and clCheckIn are passed as the same object, so both fields refer to one view.
      return new FragmentCheckinDetailsBinding((ConstraintLayout) rootView, clCheckIn,
          completeOnboarding, cvHeader, glEnd20, glStart20, ivBack, ivNoDataPlaceholder, layoutHeader,
          rvCheckIn, skippedOnboardingGroup, toolbar, tvHeaderTitle, tvSubtitle, tvTitle);
    }
    // id is left at the ID whose lookup returned null; its resource name, in the form
    // package:id/name, makes the message point to the exact view, for example tv_subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
