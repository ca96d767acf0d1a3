/*
 * Binds the item_workout_summary_header layout to thirteen typed child references under a
 * ConstraintLayout root. The children include two plain views, two image views, a nested
 * ConstraintLayout and eight text views. Both inflate overloads inflate the layout detached,
 * attach it only on request, and pass the root to bind. bind resolves the thirteen ids one after
 * another and stops at the first one it cannot find. Because every field is final and filled only
 * in the private constructor, callers get either a complete binding or an exception, never a
 * partial one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;

public final class ItemWorkoutSummaryHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so a view of any class with the id bg_summary_view passes the lookup
   * without a type check.
   */
  @NonNull
  public final View bgSummaryView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final AppCompatImageView ivWorkoutDone;

  /**
   * Held as a ConstraintLayout reference beside the other children; bind finds it by searching
   * from the root, not from a parent reference.
   */
  @NonNull
  public final ConstraintLayout layoutValues;

  @NonNull
  public final AppCompatTextView summaryHeading;

  @NonNull
  public final AppCompatTextView syncCalories;

  @NonNull
  public final AppCompatTextView tvCaloriesBurntText;

  @NonNull
  public final AppCompatTextView tvCaloriesBurntValue;

  @NonNull
  public final AppCompatTextView tvDurationText;

  @NonNull
  public final AppCompatTextView tvDurationValue;

  @NonNull
  public final AppCompatTextView tvHeartRateText;

  @NonNull
  public final AppCompatTextView tvHeartRateValue;

  /**
   * The parameters follow the field order, and bind passes its lookups in that same order, so
   * adding a view means changing the field, this signature and the call in bind together.
   */
  private ItemWorkoutSummaryHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgSummaryView, @NonNull View divider, @NonNull AppCompatImageView ivEdit,
      @NonNull AppCompatImageView ivWorkoutDone, @NonNull ConstraintLayout layoutValues,
      @NonNull AppCompatTextView summaryHeading, @NonNull AppCompatTextView syncCalories,
      @NonNull AppCompatTextView tvCaloriesBurntText,
      @NonNull AppCompatTextView tvCaloriesBurntValue, @NonNull AppCompatTextView tvDurationText,
      @NonNull AppCompatTextView tvDurationValue, @NonNull AppCompatTextView tvHeartRateText,
      @NonNull AppCompatTextView tvHeartRateValue) {
    this.rootView = rootView;
    this.bgSummaryView = bgSummaryView;
    this.divider = divider;
    this.ivEdit = ivEdit;
    this.ivWorkoutDone = ivWorkoutDone;
    this.layoutValues = layoutValues;
    this.summaryHeading = summaryHeading;
    this.syncCalories = syncCalories;
    this.tvCaloriesBurntText = tvCaloriesBurntText;
    this.tvCaloriesBurntValue = tvCaloriesBurntValue;
    this.tvDurationText = tvDurationText;
    this.tvDurationValue = tvDurationValue;
    this.tvHeartRateText = tvHeartRateText;
    this.tvHeartRateValue = tvHeartRateValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkoutSummaryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkoutSummaryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters at inflate time; when attachToParent is true
    // it must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_workout_summary_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkoutSummaryHeaderBinding bind(@NonNull View rootView) {
    // Updated before each of the thirteen lookups, so after a break it holds exactly the id whose
    // lookup returned null.
    int id;
    missingId: {
      id = R.id.bg_summary_view;
      // Resource ids here use the XML spelling, for example bg_summary_view, while the field uses
      // the camel-case bgSummaryView; a rename in the layout must change the id reference, not the
      // field.
      View bgSummaryView = ViewBindings.findChildViewById(rootView, id);
      if (bgSummaryView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivWorkoutDone;
      AppCompatImageView ivWorkoutDone = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkoutDone == null) {
        break missingId;
      }

      id = R.id.layoutValues;
      ConstraintLayout layoutValues = ViewBindings.findChildViewById(rootView, id);
      if (layoutValues == null) {
        break missingId;
      }

      id = R.id.summaryHeading;
      // A view carrying this id that is not an AppCompatTextView makes the assignment throw
      // ClassCastException, which differs from the missing-view error below.
      AppCompatTextView summaryHeading = ViewBindings.findChildViewById(rootView, id);
      if (summaryHeading == null) {
        break missingId;
      }

      id = R.id.syncCalories;
      AppCompatTextView syncCalories = ViewBindings.findChildViewById(rootView, id);
      if (syncCalories == null) {
        break missingId;
      }

      id = R.id.tvCaloriesBurntText;
      AppCompatTextView tvCaloriesBurntText = ViewBindings.findChildViewById(rootView, id);
      if (tvCaloriesBurntText == null) {
        break missingId;
      }

      id = R.id.tvCaloriesBurntValue;
      AppCompatTextView tvCaloriesBurntValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCaloriesBurntValue == null) {
        break missingId;
      }

      id = R.id.tvDurationText;
      AppCompatTextView tvDurationText = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationText == null) {
        break missingId;
      }

      id = R.id.tvDurationValue;
      AppCompatTextView tvDurationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationValue == null) {
        break missingId;
      }

      id = R.id.tvHeartRateText;
      AppCompatTextView tvHeartRateText = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRateText == null) {
        break missingId;
      }

      id = R.id.tvHeartRateValue;
      AppCompatTextView tvHeartRateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRateValue == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned views; the root must also be a
      // ConstraintLayout for the cast to succeed.
      return new ItemWorkoutSummaryHeaderBinding((ConstraintLayout) rootView, bgSummaryView, divider,
          ivEdit, ivWorkoutDone, layoutValues, summaryHeading, syncCalories, tvCaloriesBurntText,
          tvCaloriesBurntValue, tvDurationText, tvDurationValue, tvHeartRateText,
          tvHeartRateValue);
    }
    // Lookups run in declaration order, so if divider and tvHeartRateValue are both absent, the
    // search stops at divider and only that id appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
