package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;

public final class ItemHomeScheduleBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bannerCount;

  @NonNull
  public final TextView bannerHeader;

  @NonNull
  public final CardView bannerParentLayout;

  @NonNull
  public final TextView bannerStartDate;

  @NonNull
  public final TextView bannerTitle;

  @NonNull
  public final ConstraintLayout clWorkout;

  @NonNull
  public final View gradientBefore;

  @NonNull
  public final ImageView ivCount;

  @NonNull
  public final ImageView ivStartOn;

  @NonNull
  public final ImageView ivThumbnail;

  private ItemHomeScheduleBannerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bannerCount, @NonNull TextView bannerHeader, @NonNull CardView bannerParentLayout, @NonNull TextView bannerStartDate, @NonNull TextView bannerTitle, @NonNull ConstraintLayout clWorkout, @NonNull View gradientBefore, @NonNull ImageView ivCount, @NonNull ImageView ivStartOn, @NonNull ImageView ivThumbnail) {
    this.rootView = rootView;
    this.bannerCount = bannerCount;
    this.bannerHeader = bannerHeader;
    this.bannerParentLayout = bannerParentLayout;
    this.bannerStartDate = bannerStartDate;
    this.bannerTitle = bannerTitle;
    this.clWorkout = clWorkout;
    this.gradientBefore = gradientBefore;
    this.ivCount = ivCount;
    this.ivStartOn = ivStartOn;
    this.ivThumbnail = ivThumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeScheduleBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeScheduleBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_schedule_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeScheduleBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.bannerCount;
      TextView bannerCount = ViewBindings.findChildViewById(rootView, id);
      if (bannerCount == null) {
        break missingId;
      }

      id = R.id.bannerHeader;
      TextView bannerHeader = ViewBindings.findChildViewById(rootView, id);
      if (bannerHeader == null) {
        break missingId;
      }

      id = R.id.bannerParentLayout;
      CardView bannerParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerParentLayout == null) {
        break missingId;
      }

      id = R.id.bannerStartDate;
      TextView bannerStartDate = ViewBindings.findChildViewById(rootView, id);
      if (bannerStartDate == null) {
        break missingId;
      }

      id = R.id.bannerTitle;
      TextView bannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitle == null) {
        break missingId;
      }

      id = R.id.clWorkout;
      ConstraintLayout clWorkout = ViewBindings.findChildViewById(rootView, id);
      if (clWorkout == null) {
        break missingId;
      }

      id = R.id.gradientBefore;
      View gradientBefore = ViewBindings.findChildViewById(rootView, id);
      if (gradientBefore == null) {
        break missingId;
      }

      id = R.id.ivCount;
      ImageView ivCount = ViewBindings.findChildViewById(rootView, id);
      if (ivCount == null) {
        break missingId;
      }

      id = R.id.ivStartOn;
      ImageView ivStartOn = ViewBindings.findChildViewById(rootView, id);
      if (ivStartOn == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      return new ItemHomeScheduleBannerBinding((ConstraintLayout) rootView, bannerCount, bannerHeader, bannerParentLayout, bannerStartDate, bannerTitle, clWorkout, gradientBefore, ivCount, ivStartOn, ivThumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
