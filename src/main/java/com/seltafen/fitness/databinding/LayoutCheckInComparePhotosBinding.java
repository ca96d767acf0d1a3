package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;

public final class LayoutCheckInComparePhotosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvComparison;

  @NonNull
  public final AppCompatImageView ivAfter;

  @NonNull
  public final AppCompatImageView ivBefore;

  @NonNull
  public final AppCompatImageView ivShare;

  private LayoutCheckInComparePhotosBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvComparison,
      @NonNull AppCompatImageView ivAfter,
      @NonNull AppCompatImageView ivBefore,
      @NonNull AppCompatImageView ivShare) {
    this.rootView = rootView;
    this.cvComparison = cvComparison;
    this.ivAfter = ivAfter;
    this.ivBefore = ivBefore;
    this.ivShare = ivShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCheckInComparePhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCheckInComparePhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_check_in_compare_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCheckInComparePhotosBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cv_comparison;
      CardView cvComparison = ViewBindings.findChildViewById(rootView, id);
      if (cvComparison == null) {
        break missingId;
      }

      id = R.id.iv_after;
      AppCompatImageView ivAfter = ViewBindings.findChildViewById(rootView, id);
      if (ivAfter == null) {
        break missingId;
      }

      id = R.id.iv_before;
      AppCompatImageView ivBefore = ViewBindings.findChildViewById(rootView, id);
      if (ivBefore == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      return new LayoutCheckInComparePhotosBinding((ConstraintLayout) rootView, cvComparison, ivAfter, ivBefore, ivShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
