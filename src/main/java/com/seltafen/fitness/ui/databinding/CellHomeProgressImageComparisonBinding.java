/*
 * Inflates the cell_home_progress_image_comparison layout and binds a date barrier, two images,
 * two text labels and a day-difference text to final fields. inflate builds the tree and delegates
 * to bind. bind checks each required child in a fixed order and throws on the first one that is
 * absent. The card field is the root itself.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.ui.R;

public final class CellHomeProgressImageComparisonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Barrier barrierDate;

  @NonNull
  public final CardView cvComparison;

  @NonNull
  public final AppCompatImageView ivAfter;

  @NonNull
  public final AppCompatImageView ivBefore;

  @NonNull
  public final AppCompatTextView tvAfter;

  @NonNull
  public final AppCompatTextView tvBefore;

  @NonNull
  public final AppCompatTextView tvDayDiff;

  private CellHomeProgressImageComparisonBinding(@NonNull CardView rootView,
      @NonNull Barrier barrierDate, @NonNull CardView cvComparison,
      @NonNull AppCompatImageView ivAfter, @NonNull AppCompatImageView ivBefore,
      @NonNull AppCompatTextView tvAfter, @NonNull AppCompatTextView tvBefore,
      @NonNull AppCompatTextView tvDayDiff) {
    this.rootView = rootView;
    this.barrierDate = barrierDate;
    this.cvComparison = cvComparison;
    this.ivAfter = ivAfter;
    this.ivBefore = ivBefore;
    this.tvAfter = tvAfter;
    this.tvBefore = tvBefore;
    this.tvDayDiff = tvDayDiff;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellHomeProgressImageComparisonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root detached and without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHomeProgressImageComparisonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false yields proper layout parameters while leaving
    // attachment to the addView below, which needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.cell_home_progress_image_comparison, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellHomeProgressImageComparisonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The barrier is a ConstraintLayout helper, but it is found by id like any child view.
      // Because it is checked first, its absence is reported even when later views are also
      // missing.
      id = R.id.barrierDate;
      Barrier barrierDate = ViewBindings.findChildViewById(rootView, id);
      if (barrierDate == null) {
        break missingId;
      }

      // The card is the root itself, cast after the barrier check, so a missing barrier is
      // reported before the root's type is tested.
      CardView cvComparison = (CardView) rootView;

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

      id = R.id.tv_after;
      AppCompatTextView tvAfter = ViewBindings.findChildViewById(rootView, id);
      if (tvAfter == null) {
        break missingId;
      }

      id = R.id.tv_before;
      AppCompatTextView tvBefore = ViewBindings.findChildViewById(rootView, id);
      if (tvBefore == null) {
        break missingId;
      }

      // This is the last required lookup. If it breaks, id holds R.id.tvDayDiff.
      id = R.id.tvDayDiff;
      AppCompatTextView tvDayDiff = ViewBindings.findChildViewById(rootView, id);
      if (tvDayDiff == null) {
        break missingId;
      }

      return new CellHomeProgressImageComparisonBinding((CardView) rootView, barrierDate,
          cvComparison, ivAfter, ivBefore, tvAfter, tvBefore, tvDayDiff);
    }
    // The last id assigned before the break is resolved to its resource name, so the message names
    // the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
