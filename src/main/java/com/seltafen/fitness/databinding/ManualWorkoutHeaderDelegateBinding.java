/*
 * Holds direct references to the views of the manual_workout_header_delegate layout: the time icon
 * and row, the exercise type, description, time and feedback texts, a separator and a progress bar
 * view. Both inflate overloads end in bind. bind looks up each child by id and either builds the
 * binding or throws with the name of the first id it could not find. The fields are final and are
 * set once, so the object only mirrors the view tree it was bound to.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;

/**
 * Created only through bind; getRoot returns the ConstraintLayout that bind was given.
 */
public final class ManualWorkoutHeaderDelegateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivTimeIcon;

  /**
   * Typed as LinearLayout, so the view with id llTime in the layout must be a LinearLayout or a
   * subclass of it.
   */
  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final AppCompatTextView tvExerciseType;

  @NonNull
  public final AppCompatTextView tvHeaderDescriptionText;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvWorkoutFeedback;

  @NonNull
  public final View vSeparatorLine;

  @NonNull
  public final View vWorkoutProgressBar;

  /**
   * Receives views already checked for null by bind and only stores them.
   */
  private ManualWorkoutHeaderDelegateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivTimeIcon, @NonNull LinearLayout llTime,
      @NonNull AppCompatTextView tvExerciseType,
      @NonNull AppCompatTextView tvHeaderDescriptionText, @NonNull AppCompatTextView tvTime,
      @NonNull AppCompatTextView tvWorkoutFeedback, @NonNull View vSeparatorLine,
      @NonNull View vWorkoutProgressBar) {
    this.rootView = rootView;
    this.ivTimeIcon = ivTimeIcon;
    this.llTime = llTime;
    this.tvExerciseType = tvExerciseType;
    this.tvHeaderDescriptionText = tvHeaderDescriptionText;
    this.tvTime = tvTime;
    this.tvWorkoutFeedback = tvWorkoutFeedback;
    this.vSeparatorLine = vSeparatorLine;
    this.vWorkoutProgressBar = vWorkoutProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManualWorkoutHeaderDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManualWorkoutHeaderDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a given parent only supplies layout parameters and the
    // inflated root itself is returned.
    View root = inflater.inflate(R.layout.manual_workout_header_delegate, parent, false);
    // Attaches manually when requested; a null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManualWorkoutHeaderDelegateBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Lookups run from ivTimeIcon to vWorkoutProgressBar. If several are missing, the first in
    // this order is the one reported, because id holds the last id tried.
    missingId: {
      id = R.id.ivTimeIcon;
      AppCompatImageView ivTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeIcon == null) {
        break missingId;
      }

      id = R.id.llTime;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.tvExerciseType;
      AppCompatTextView tvExerciseType = ViewBindings.findChildViewById(rootView, id);
      if (tvExerciseType == null) {
        break missingId;
      }

      id = R.id.tvHeaderDescriptionText;
      AppCompatTextView tvHeaderDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderDescriptionText == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvWorkoutFeedback;
      AppCompatTextView tvWorkoutFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkoutFeedback == null) {
        break missingId;
      }

      id = R.id.vSeparatorLine;
      View vSeparatorLine = ViewBindings.findChildViewById(rootView, id);
      if (vSeparatorLine == null) {
        break missingId;
      }

      id = R.id.vWorkoutProgressBar;
      View vWorkoutProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (vWorkoutProgressBar == null) {
        break missingId;
      }

      // Reached only if all eight lookups returned a view. The cast fails with ClassCastException
      // if the root is not a ConstraintLayout.
      return new ManualWorkoutHeaderDelegateBinding((ConstraintLayout) rootView, ivTimeIcon, llTime,
          tvExerciseType, tvHeaderDescriptionText, tvTime, tvWorkoutFeedback, vSeparatorLine,
          vWorkoutProgressBar);
    }
    // Converts the id into a readable resource name such as one ending in id/tvTime, so the
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
