/*
 * Holds direct references to the views of the cell_stats_workout layout, so callers can set text
 * and progress without searching the tree again. Both inflate overloads build the view tree and
 * hand its root to bind. bind looks up each required child by id and stops at the first one that
 * is absent; when all are present it passes them to the private constructor. The root must be a
 * CardView, and it is exposed twice, through getRoot and through the workoutLayout field. bind is
 * the only way to create an instance, so every field is assigned once and none is null after a
 * successful return.
 */
package com.seltafen.fitness.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.ui.R;

public final class CellStatsWorkoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clWorkout;

  @NonNull
  public final AppCompatTextView divider;

  @NonNull
  public final ProgressBar pbWorkout;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvWorkoutCalAvg;

  @NonNull
  public final AppCompatTextView tvWorkoutCalAvgValue;

  @NonNull
  public final AppCompatTextView tvWorkoutCompleteCount;

  @NonNull
  public final AppCompatTextView tvWorkoutCompliance;

  @NonNull
  public final AppCompatTextView tvWorkoutComplianceLabel;

  @NonNull
  public final AppCompatTextView tvWorkoutCount;

  @NonNull
  public final AppCompatTextView tvWorkoutDailyAvg;

  @NonNull
  public final AppCompatTextView tvWorkoutDailyAvgMin;

  /**
   * Not looked up by id: bind casts rootView itself into this field, so it is the same CardView
   * object that getRoot returns.
   */
  @NonNull
  public final CardView workoutLayout;

  private CellStatsWorkoutBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clWorkout, @NonNull AppCompatTextView divider,
      @NonNull ProgressBar pbWorkout, @NonNull AppCompatTextView tvStatus,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvWorkoutCalAvg,
      @NonNull AppCompatTextView tvWorkoutCalAvgValue,
      @NonNull AppCompatTextView tvWorkoutCompleteCount,
      @NonNull AppCompatTextView tvWorkoutCompliance,
      @NonNull AppCompatTextView tvWorkoutComplianceLabel,
      @NonNull AppCompatTextView tvWorkoutCount, @NonNull AppCompatTextView tvWorkoutDailyAvg,
      @NonNull AppCompatTextView tvWorkoutDailyAvgMin, @NonNull CardView workoutLayout) {
    this.rootView = rootView;
    this.clWorkout = clWorkout;
    this.divider = divider;
    this.pbWorkout = pbWorkout;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.tvWorkoutCalAvg = tvWorkoutCalAvg;
    this.tvWorkoutCalAvgValue = tvWorkoutCalAvgValue;
    this.tvWorkoutCompleteCount = tvWorkoutCompleteCount;
    this.tvWorkoutCompliance = tvWorkoutCompliance;
    this.tvWorkoutComplianceLabel = tvWorkoutComplianceLabel;
    this.tvWorkoutCount = tvWorkoutCount;
    this.tvWorkoutDailyAvg = tvWorkoutDailyAvg;
    this.tvWorkoutDailyAvgMin = tvWorkoutDailyAvgMin;
    this.workoutLayout = workoutLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellStatsWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes have no parent to build layout params
    // from until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellStatsWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that match it. Attaching
    // is always false here and is done by hand below, so bind receives the same root View either
    // way.
    View root = inflater.inflate(R.layout.cell_stats_workout, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView is called on null
    // and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellStatsWorkoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each break skips the constructor call and falls through to the throw, with id still holding
    // the lookup that failed. Lookups run in field order, so if both divider and tv_title are
    // absent, only divider is reported.
    missingId: {
      id = R.id.cl_workout;
      // The result type is inferred from the variable. A view with this id but of another class
      // therefore makes the assignment throw ClassCastException instead of breaking out of the
      // block.
      ConstraintLayout clWorkout = ViewBindings.findChildViewById(rootView, id);
      if (clWorkout == null) {
        break missingId;
      }

      id = R.id.divider;
      AppCompatTextView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.pb_workout;
      ProgressBar pbWorkout = ViewBindings.findChildViewById(rootView, id);
      if (pbWorkout == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_workout_cal_avg;
      AppCompatTextView tvWorkoutCalAvg = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkoutCalAvg == null) {
        break missingId;
      }

      id = R.id.tv_workout_cal_avg_value;
      AppCompatTextView tvWorkoutCalAvgValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkoutCalAvgValue == null) {
        break missingId;
      }

      id = R.id.tv_workout_complete_count;
      AppCompatTextView tvWorkoutCompleteCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkoutCompleteCount == null) {
        break missingId;
      }

      id = R.id.tv_workout_compliance;
      AppCompatTextView tvWorkoutCompliance = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkoutCompliance == null) {
        break missingId;
      }

      id = R.id.tv_workout_compliance_label;
      AppCompatTextView tvWorkoutComplianceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkoutComplianceLabel == null) {
        break missingId;
      }

      id = R.id.tv_workout_count;
      AppCompatTextView tvWorkoutCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkoutCount == null) {
        break missingId;
      }

      id = R.id.tv_workout_daily_avg;
      AppCompatTextView tvWorkoutDailyAvg = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkoutDailyAvg == null) {
        break missingId;
      }

      id = R.id.tv_workout_daily_avg_min;
      AppCompatTextView tvWorkoutDailyAvgMin = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkoutDailyAvgMin == null) {
        break missingId;
      }

      // This is an unchecked cast. A root that is not a CardView throws ClassCastException here,
      // after all thirteen child lookups have succeeded.
      CardView workoutLayout = (CardView) rootView;

      return new CellStatsWorkoutBinding((CardView) rootView, clWorkout, divider, pbWorkout,
          tvStatus, tvTitle, tvWorkoutCalAvg, tvWorkoutCalAvgValue, tvWorkoutCompleteCount,
          tvWorkoutCompliance, tvWorkoutComplianceLabel, tvWorkoutCount, tvWorkoutDailyAvg,
          tvWorkoutDailyAvgMin, workoutLayout);
    }
    // getResourceName turns the int id back into its full package:type/entry name. A missing
    // tv_status therefore yields a message ending in id/tv_status rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
