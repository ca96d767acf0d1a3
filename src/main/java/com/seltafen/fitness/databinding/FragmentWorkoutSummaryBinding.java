/*
 * Collects the workout summary screen's views into one object, so callers reach each view through
 * a typed final field instead of repeated id lookups. Either inflate overload loads
 * R.layout.fragment_workout_summary and hands the root to bind. bind searches that root for
 * twenty-two child ids in a fixed order and calls the private constructor only after all of them
 * are found. The first id that cannot be found stops the search, and bind throws a
 * NullPointerException carrying that resource's name, so no instance ever exists with a null
 * field. Every field is assigned once and holds a reference to a view, not a copy of its state.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;
import com.google.android.material.slider.Slider;

public final class FragmentWorkoutSummaryBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot; it is the same
   * object that bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgSummaryView;

  @NonNull
  public final AppCompatButton btnShareAStory;

  @NonNull
  public final View divider;

  /**
   * Material Slider taken from the layout as it stands; nothing in this class sets its range,
   * value or listeners.
   */
  @NonNull
  public final Slider feedbackSlider;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final AppCompatImageView ivRpeInfo;

  @NonNull
  public final AppCompatImageView ivWorkoutDone;

  @NonNull
  public final ConstraintLayout layoutAction;

  @NonNull
  public final ConstraintLayout layoutSlider;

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
  public final AppCompatTextView tvDone;

  @NonNull
  public final AppCompatTextView tvDurationText;

  @NonNull
  public final AppCompatTextView tvDurationValue;

  @NonNull
  public final AppCompatTextView tvFeedbackText;

  @NonNull
  public final AppCompatTextView tvHeartRateText;

  @NonNull
  public final AppCompatTextView tvHeartRateValue;

  @NonNull
  public final AppCompatTextView tvReview;

  @NonNull
  public final AppCompatTextView tvWorkoutFeedbackText;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor only stores them.
   */
  private FragmentWorkoutSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgSummaryView, @NonNull AppCompatButton btnShareAStory, @NonNull View divider,
      @NonNull Slider feedbackSlider, @NonNull AppCompatImageView ivEdit,
      @NonNull AppCompatImageView ivRpeInfo, @NonNull AppCompatImageView ivWorkoutDone,
      @NonNull ConstraintLayout layoutAction, @NonNull ConstraintLayout layoutSlider,
      @NonNull ConstraintLayout layoutValues, @NonNull AppCompatTextView summaryHeading,
      @NonNull AppCompatTextView syncCalories, @NonNull AppCompatTextView tvCaloriesBurntText,
      @NonNull AppCompatTextView tvCaloriesBurntValue, @NonNull AppCompatTextView tvDone,
      @NonNull AppCompatTextView tvDurationText, @NonNull AppCompatTextView tvDurationValue,
      @NonNull AppCompatTextView tvFeedbackText, @NonNull AppCompatTextView tvHeartRateText,
      @NonNull AppCompatTextView tvHeartRateValue, @NonNull AppCompatTextView tvReview,
      @NonNull AppCompatTextView tvWorkoutFeedbackText) {
    this.rootView = rootView;
    this.bgSummaryView = bgSummaryView;
    this.btnShareAStory = btnShareAStory;
    this.divider = divider;
    this.feedbackSlider = feedbackSlider;
    this.ivEdit = ivEdit;
    this.ivRpeInfo = ivRpeInfo;
    this.ivWorkoutDone = ivWorkoutDone;
    this.layoutAction = layoutAction;
    this.layoutSlider = layoutSlider;
    this.layoutValues = layoutValues;
    this.summaryHeading = summaryHeading;
    this.syncCalories = syncCalories;
    this.tvCaloriesBurntText = tvCaloriesBurntText;
    this.tvCaloriesBurntValue = tvCaloriesBurntValue;
    this.tvDone = tvDone;
    this.tvDurationText = tvDurationText;
    this.tvDurationValue = tvDurationValue;
    this.tvFeedbackText = tvFeedbackText;
    this.tvHeartRateText = tvHeartRateText;
    this.tvHeartRateValue = tvHeartRateValue;
    this.tvReview = tvReview;
    this.tvWorkoutFeedbackText = tvWorkoutFeedbackText;
  }

  /**
   * Satisfies ViewBinding by returning the ConstraintLayout that bind received, so callers add
   * this view to the screen rather than any child.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent, so the inflated root gets no parent-derived layout params
   * and is attached nowhere.
   */
  @NonNull
  public static FragmentWorkoutSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds in one call; when attachToParent is true the caller must supply a non-null
   * parent, because it is the target of addView.
   */
  @NonNull
  public static FragmentWorkoutSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params from the
    // parent while leaving attachment to the explicit addView below, so the view handed to bind is
    // always the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_workout_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so when an id is missing the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Takes an already inflated view and returns a fully populated binding or throws, never null;
   * rootView must be this layout's ConstraintLayout root because the constructor call casts it.
   */
  @NonNull
  public static FragmentWorkoutSummaryBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this labeled block with id still set to the id that
    // failed; the block can only be left by a break or by the return, so reaching the code after
    // it always means a view was missing.
    missingId: {
      // Lookups run in this order, so when several views are missing only the first is reported;
      // if both divider and tvDone are absent, the exception names divider.
      id = R.id.bg_summary_view;
      // findChildViewById returns null when no view under rootView has this id, and the null check
      // turns that into the break with id still pointing at the failed lookup.
      View bgSummaryView = ViewBindings.findChildViewById(rootView, id);
      if (bgSummaryView == null) {
        break missingId;
      }

      id = R.id.btn_share_a_story;
      // The generic return type is inferred from the variable, so a view that has this id but is
      // not an AppCompatButton throws ClassCastException on this assignment instead of being
      // reported as missing.
      AppCompatButton btnShareAStory = ViewBindings.findChildViewById(rootView, id);
      if (btnShareAStory == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.feedbackSlider;
      Slider feedbackSlider = ViewBindings.findChildViewById(rootView, id);
      if (feedbackSlider == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivRpeInfo;
      AppCompatImageView ivRpeInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivRpeInfo == null) {
        break missingId;
      }

      id = R.id.ivWorkoutDone;
      AppCompatImageView ivWorkoutDone = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkoutDone == null) {
        break missingId;
      }

      id = R.id.layoutAction;
      ConstraintLayout layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }

      id = R.id.layoutSlider;
      ConstraintLayout layoutSlider = ViewBindings.findChildViewById(rootView, id);
      if (layoutSlider == null) {
        break missingId;
      }

      id = R.id.layoutValues;
      ConstraintLayout layoutValues = ViewBindings.findChildViewById(rootView, id);
      if (layoutValues == null) {
        break missingId;
      }

      id = R.id.summaryHeading;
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

      id = R.id.tvDone;
      AppCompatTextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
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

      id = R.id.tvFeedbackText;
      AppCompatTextView tvFeedbackText = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackText == null) {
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

      id = R.id.tvReview;
      AppCompatTextView tvReview = ViewBindings.findChildViewById(rootView, id);
      if (tvReview == null) {
        break missingId;
      }

      // The id keeps the layout's underscore spelling while the field is camel case, so renaming
      // the id in the layout means changing this R reference by hand.
      id = R.id.tv_workout_feedback_text;
      AppCompatTextView tvWorkoutFeedbackText = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkoutFeedbackText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all twenty-two lookups succeed, so a root
      // of another type fails with ClassCastException rather than the missing-view
      // NullPointerException.
      return new FragmentWorkoutSummaryBinding((ConstraintLayout) rootView, bgSummaryView,
          btnShareAStory, divider, feedbackSlider, ivEdit, ivRpeInfo, ivWorkoutDone, layoutAction,
          layoutSlider, layoutValues, summaryHeading, syncCalories, tvCaloriesBurntText,
          tvCaloriesBurntValue, tvDone, tvDurationText, tvDurationValue, tvFeedbackText,
          tvHeartRateText, tvHeartRateValue, tvReview, tvWorkoutFeedbackText);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package-qualified name, such as one ending in id/divider, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull contract of bind and of both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
