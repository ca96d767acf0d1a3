/*
 * Holds five child views of R.layout.fragment_workout_summary_n as typed final fields next to the
 * root ConstraintLayout: an image view, two ConstraintLayouts, a RecyclerView and a text view.
 * Both inflate overloads inflate that layout and pass its root to bind. bind looks up ivEdit,
 * layoutHeader, layoutRecycler, rvSummary and summaryHeading in that order and builds the instance
 * only when all five are present. A missing view ends the search and raises a NullPointerException
 * that names its resource.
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

public final class FragmentWorkoutSummaryNBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final ConstraintLayout layoutRecycler;

  /**
   * Only the reference is held here; nothing in this class sets an adapter or a layout manager on
   * the list.
   */
  @NonNull
  public final RecyclerView rvSummary;

  @NonNull
  public final AppCompatTextView summaryHeading;

  private FragmentWorkoutSummaryNBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivEdit, @NonNull ConstraintLayout layoutHeader,
      @NonNull ConstraintLayout layoutRecycler, @NonNull RecyclerView rvSummary,
      @NonNull AppCompatTextView summaryHeading) {
    this.rootView = rootView;
    this.ivEdit = ivEdit;
    this.layoutHeader = layoutHeader;
    this.layoutRecycler = layoutRecycler;
    this.rvSummary = rvSummary;
    this.summaryHeading = summaryHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkoutSummaryNBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkoutSummaryNBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachment happens through the addView below and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_workout_summary_n, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkoutSummaryNBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each break leaves id holding the id of the failed lookup; if rvSummary is missing, ivEdit
    // and both layouts are found first and the exception names rvSummary's resource.
    missingId: {
      id = R.id.ivEdit;
      AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutRecycler;
      ConstraintLayout layoutRecycler = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecycler == null) {
        break missingId;
      }

      id = R.id.rvSummary;
      RecyclerView rvSummary = ViewBindings.findChildViewById(rootView, id);
      if (rvSummary == null) {
        break missingId;
      }

      id = R.id.summaryHeading;
      AppCompatTextView summaryHeading = ViewBindings.findChildViewById(rootView, id);
      if (summaryHeading == null) {
        break missingId;
      }

      // Casting rootView here means a root that is not a ConstraintLayout fails with
      // ClassCastException, but only after all five lookups have succeeded.
      return new FragmentWorkoutSummaryNBinding((ConstraintLayout) rootView, ivEdit, layoutHeader,
          layoutRecycler, rvSummary, summaryHeading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
