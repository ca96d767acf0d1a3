/*
 * Binds the fragment_pack_details layout: the inflate overloads inflate it without attaching,
 * optionally add it to the parent, and pass the root to bind. bind looks up eight required views
 * by ID in order, casts the root to ConstraintLayout, and builds the immutable binding through the
 * private constructor. A missing view throws a NullPointerException carrying that ID's resource
 * name.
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

public final class FragmentPackDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cvHeader;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView ivAction;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ConstraintLayout layoutOption;

  @NonNull
  public final RecyclerView rvPack;

  @NonNull
  public final RecyclerView rvPlanPricing;

  @NonNull
  public final AppCompatTextView tvTitle;

  private FragmentPackDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cvHeader, @NonNull View divider, @NonNull AppCompatImageView ivAction,
      @NonNull AppCompatImageView ivBack, @NonNull ConstraintLayout layoutOption,
      @NonNull RecyclerView rvPack, @NonNull RecyclerView rvPlanPricing,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.cvHeader = cvHeader;
    this.divider = divider;
    this.ivAction = ivAction;
    this.ivBack = ivBack;
    this.layoutOption = layoutOption;
    this.rvPack = rvPack;
    this.rvPlanPricing = rvPlanPricing;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPackDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPackDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the following addView, so inflate returns the layout root itself, which
    // bind needs. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_pack_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Succeeds only when all eight IDs resolve among the root's descendants. If any lookup fails, no
   * binding is built.
   */
  @NonNull
  public static FragmentPackDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported after the block.
    int id;
    missingId: {
      // The layout ID is cv_header while the field is cvHeader. IDs and fields in this method mix
      // snake_case and camelCase, so each lookup must use the exact constant.
      id = R.id.cv_header;
      ConstraintLayout cvHeader = ViewBindings.findChildViewById(rootView, id);
      if (cvHeader == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivAction;
      AppCompatImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_option;
      ConstraintLayout layoutOption = ViewBindings.findChildViewById(rootView, id);
      if (layoutOption == null) {
        break missingId;
      }

      id = R.id.rvPack;
      RecyclerView rvPack = ViewBindings.findChildViewById(rootView, id);
      if (rvPack == null) {
        break missingId;
      }

      id = R.id.rvPlanPricing;
      RecyclerView rvPlanPricing = ViewBindings.findChildViewById(rootView, id);
      if (rvPlanPricing == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast means a layout whose top element is not a ConstraintLayout throws a
      // ClassCastException here, after all lookups have passed.
      return new FragmentPackDetailsBinding((ConstraintLayout) rootView, cvHeader, divider,
          ivAction, ivBack, layoutOption, rvPack, rvPlanPricing, tvTitle);
    }
    // If, for example, tv_title is missing, id still equals R.id.tv_title, and the message ends
    // with id/tv_title in the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
