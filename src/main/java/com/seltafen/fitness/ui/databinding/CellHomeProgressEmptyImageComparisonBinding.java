/*
 * Inflates the cell_home_progress_empty_image_comparison layout and binds its two images, two
 * inner layouts and label text to final fields. inflate produces the view tree, and bind checks
 * each required child before building the instance. The card field is the root itself, so it and
 * getRoot return the same view.
 */
package com.seltafen.fitness.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.ui.R;

public final class CellHomeProgressEmptyImageComparisonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvComparison;

  @NonNull
  public final AppCompatImageView ivAfter;

  @NonNull
  public final AppCompatImageView ivBefore;

  @NonNull
  public final ConstraintLayout layoutImages;

  @NonNull
  public final ConstraintLayout layoutOverlay;

  @NonNull
  public final AppCompatTextView tvLabel;

  private CellHomeProgressEmptyImageComparisonBinding(@NonNull CardView rootView,
      @NonNull CardView cvComparison, @NonNull AppCompatImageView ivAfter,
      @NonNull AppCompatImageView ivBefore, @NonNull ConstraintLayout layoutImages,
      @NonNull ConstraintLayout layoutOverlay, @NonNull AppCompatTextView tvLabel) {
    this.rootView = rootView;
    this.cvComparison = cvComparison;
    this.ivAfter = ivAfter;
    this.ivBefore = ivBefore;
    this.layoutImages = layoutImages;
    this.layoutOverlay = layoutOverlay;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellHomeProgressEmptyImageComparisonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent given, the root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHomeProgressEmptyImageComparisonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, but attaching is deferred to addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cell_home_progress_empty_image_comparison, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellHomeProgressEmptyImageComparisonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before id is first assigned and before any lookup, so a root that is not a
      // CardView throws ClassCastException rather than the missing-view exception.
      CardView cvComparison = (CardView) rootView;

      // Lookups follow the order after image, before image, image layout, overlay layout, label,
      // and id tracks the current one. A layout that lacks only iv_before breaks with id set to
      // R.id.iv_before, and that name is reported.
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

      id = R.id.layout_images;
      ConstraintLayout layoutImages = ViewBindings.findChildViewById(rootView, id);
      if (layoutImages == null) {
        break missingId;
      }

      id = R.id.layout_overlay;
      ConstraintLayout layoutOverlay = ViewBindings.findChildViewById(rootView, id);
      if (layoutOverlay == null) {
        break missingId;
      }

      id = R.id.tv_label;
      AppCompatTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The root is passed both as the private root and as cvComparison, so both fields refer to
      // one view.
      return new CellHomeProgressEmptyImageComparisonBinding((CardView) rootView, cvComparison,
          ivAfter, ivBefore, layoutImages, layoutOverlay, tvLabel);
    }
    // Only a break reaches this line, and id then holds the first absent view's id, turned into
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
