/*
 * Holds direct references to the views of the layout_workout_stats layout, so callers can reach
 * each stat label and value, the tab bar, the feedback icon and the separators without looking ids
 * up again. Each inflate overload inflates the layout and hands the root to bind. bind finds every
 * required child by id, fails on the first id it cannot find, and otherwise passes all views to
 * the private constructor. The binding keeps no state beyond these final references, and getRoot
 * returns the same root view that bind received.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Instances come only from bind, so every public field is a non-null view that was found under the
 * same root.
 */
public final class LayoutWorkoutStatsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDistance;

  /**
   * A ConstraintLayout Group: changing its visibility applies to every view it references in the
   * layout, so those views can be shown or hidden as one unit.
   */
  @NonNull
  public final Group gFeedback;

  @NonNull
  public final AppCompatImageView ivWorkoutFeedback;

  /**
   * A child with its own id, distinct from rootView: bind searches only the root's descendants and
   * not the root itself, so this view must be nested inside the root.
   */
  @NonNull
  public final ConstraintLayout layoutWorkoutStats;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView tvCalLabel;

  @NonNull
  public final AppCompatTextView tvCalValue;

  @NonNull
  public final AppCompatTextView tvDistanceLabel;

  @NonNull
  public final AppCompatTextView tvDistanceValue;

  @NonNull
  public final AppCompatTextView tvDurationLabel;

  @NonNull
  public final AppCompatTextView tvDurationValue;

  @NonNull
  public final AppCompatTextView tvHeartRateAvg;

  @NonNull
  public final AppCompatTextView tvHeartRateLabel;

  @NonNull
  public final AppCompatTextView tvHeartRateValue;

  @NonNull
  public final AppCompatTextView tvPaceLabel;

  @NonNull
  public final AppCompatTextView tvPaceValue;

  @NonNull
  public final AppCompatTextView tvReview;

  @NonNull
  public final AppCompatTextView tvSpeedLabel;

  @NonNull
  public final AppCompatTextView tvSpeedValue;

  @NonNull
  public final AppCompatTextView tvWorkoutDate;

  @NonNull
  public final AppCompatTextView tvWorkoutFeedback;

  @NonNull
  public final View vHorizontalSep;

  @NonNull
  public final View vHorizontalSepDistance;

  private LayoutWorkoutStatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDistance, @NonNull Group gFeedback,
      @NonNull AppCompatImageView ivWorkoutFeedback, @NonNull ConstraintLayout layoutWorkoutStats,
      @NonNull TabLayout tabLayout, @NonNull AppCompatTextView tvCalLabel,
      @NonNull AppCompatTextView tvCalValue, @NonNull AppCompatTextView tvDistanceLabel,
      @NonNull AppCompatTextView tvDistanceValue, @NonNull AppCompatTextView tvDurationLabel,
      @NonNull AppCompatTextView tvDurationValue, @NonNull AppCompatTextView tvHeartRateAvg,
      @NonNull AppCompatTextView tvHeartRateLabel, @NonNull AppCompatTextView tvHeartRateValue,
      @NonNull AppCompatTextView tvPaceLabel, @NonNull AppCompatTextView tvPaceValue,
      @NonNull AppCompatTextView tvReview, @NonNull AppCompatTextView tvSpeedLabel,
      @NonNull AppCompatTextView tvSpeedValue, @NonNull AppCompatTextView tvWorkoutDate,
      @NonNull AppCompatTextView tvWorkoutFeedback, @NonNull View vHorizontalSep,
      @NonNull View vHorizontalSepDistance) {
    this.rootView = rootView;
    this.clDistance = clDistance;
    this.gFeedback = gFeedback;
    this.ivWorkoutFeedback = ivWorkoutFeedback;
    this.layoutWorkoutStats = layoutWorkoutStats;
    this.tabLayout = tabLayout;
    this.tvCalLabel = tvCalLabel;
    this.tvCalValue = tvCalValue;
    this.tvDistanceLabel = tvDistanceLabel;
    this.tvDistanceValue = tvDistanceValue;
    this.tvDurationLabel = tvDurationLabel;
    this.tvDurationValue = tvDurationValue;
    this.tvHeartRateAvg = tvHeartRateAvg;
    this.tvHeartRateLabel = tvHeartRateLabel;
    this.tvHeartRateValue = tvHeartRateValue;
    this.tvPaceLabel = tvPaceLabel;
    this.tvPaceValue = tvPaceValue;
    this.tvReview = tvReview;
    this.tvSpeedLabel = tvSpeedLabel;
    this.tvSpeedValue = tvSpeedValue;
    this.tvWorkoutDate = tvWorkoutDate;
    this.tvWorkoutFeedback = tvWorkoutFeedback;
    this.vHorizontalSep = vHorizontalSep;
    this.vHorizontalSepDistance = vHorizontalSepDistance;
  }

  /**
   * Every public field points at a view inside this root, so adding or removing this one view
   * carries all of them with it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes from the XML are not resolved against any
   * container, and nothing is attached.
   */
  @NonNull
  public static LayoutWorkoutStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWorkoutStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when a parent is given. The parent then only
    // supplies layout parameters, and the returned view is the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.layout_workout_stats, parent, false);
    // Attaching is done by hand after inflation; parent must be non-null whenever attachToParent
    // is true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required children in field order and stops at the first null lookup. If both
   * tvCalValue and tvSpeedValue are absent, the error names only tvCalValue's id.
   */
  @NonNull
  public static LayoutWorkoutStatsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // id is assigned before each lookup, so after an early break it still holds the id that was
    // just searched for and not found.
    missingId: {
      id = R.id.cl_distance;
      ConstraintLayout clDistance = ViewBindings.findChildViewById(rootView, id);
      if (clDistance == null) {
        break missingId;
      }

      id = R.id.g_feedback;
      Group gFeedback = ViewBindings.findChildViewById(rootView, id);
      if (gFeedback == null) {
        break missingId;
      }

      id = R.id.ivWorkoutFeedback;
      AppCompatImageView ivWorkoutFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkoutFeedback == null) {
        break missingId;
      }

      id = R.id.layoutWorkoutStats;
      ConstraintLayout layoutWorkoutStats = ViewBindings.findChildViewById(rootView, id);
      if (layoutWorkoutStats == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvCalLabel;
      AppCompatTextView tvCalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCalLabel == null) {
        break missingId;
      }

      id = R.id.tvCalValue;
      AppCompatTextView tvCalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCalValue == null) {
        break missingId;
      }

      id = R.id.tvDistanceLabel;
      AppCompatTextView tvDistanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceLabel == null) {
        break missingId;
      }

      id = R.id.tvDistanceValue;
      AppCompatTextView tvDistanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceValue == null) {
        break missingId;
      }

      id = R.id.tvDurationLabel;
      AppCompatTextView tvDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationLabel == null) {
        break missingId;
      }

      id = R.id.tvDurationValue;
      AppCompatTextView tvDurationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationValue == null) {
        break missingId;
      }

      id = R.id.tvHeartRateAvg;
      AppCompatTextView tvHeartRateAvg = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRateAvg == null) {
        break missingId;
      }

      id = R.id.tvHeartRateLabel;
      AppCompatTextView tvHeartRateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRateLabel == null) {
        break missingId;
      }

      id = R.id.tvHeartRateValue;
      AppCompatTextView tvHeartRateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRateValue == null) {
        break missingId;
      }

      id = R.id.tvPaceLabel;
      AppCompatTextView tvPaceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPaceLabel == null) {
        break missingId;
      }

      id = R.id.tvPaceValue;
      AppCompatTextView tvPaceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPaceValue == null) {
        break missingId;
      }

      id = R.id.tv_review;
      AppCompatTextView tvReview = ViewBindings.findChildViewById(rootView, id);
      if (tvReview == null) {
        break missingId;
      }

      id = R.id.tvSpeedLabel;
      AppCompatTextView tvSpeedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedLabel == null) {
        break missingId;
      }

      id = R.id.tvSpeedValue;
      AppCompatTextView tvSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedValue == null) {
        break missingId;
      }

      id = R.id.tvWorkoutDate;
      AppCompatTextView tvWorkoutDate = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkoutDate == null) {
        break missingId;
      }

      id = R.id.tvWorkoutFeedback;
      AppCompatTextView tvWorkoutFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkoutFeedback == null) {
        break missingId;
      }

      id = R.id.v_horizontal_sep;
      View vHorizontalSep = ViewBindings.findChildViewById(rootView, id);
      if (vHorizontalSep == null) {
        break missingId;
      }

      id = R.id.v_horizontal_sep_distance;
      View vHorizontalSepDistance = ViewBindings.findChildViewById(rootView, id);
      if (vHorizontalSepDistance == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeed. The cast still throws
      // ClassCastException if rootView is not a ConstraintLayout.
      return new LayoutWorkoutStatsBinding((ConstraintLayout) rootView, clDistance, gFeedback,
          ivWorkoutFeedback, layoutWorkoutStats, tabLayout, tvCalLabel, tvCalValue, tvDistanceLabel,
          tvDistanceValue, tvDurationLabel, tvDurationValue, tvHeartRateAvg, tvHeartRateLabel,
          tvHeartRateValue, tvPaceLabel, tvPaceValue, tvReview, tvSpeedLabel, tvSpeedValue,
          tvWorkoutDate, tvWorkoutFeedback, vHorizontalSep, vHorizontalSepDistance);
    }
    // Turns the failing id into its full resource name in package:type/entry form; for example, a
    // missing review view gives a name ending in id/tv_review.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
