package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;

public final class ManualWorkoutDelegateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clManualWorkout;

  @NonNull
  public final ImageView ivOverlayIconNoWorkout;

  @NonNull
  public final LinearLayout llDuration;

  @NonNull
  public final TextView tvCalories;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvHours;

  @NonNull
  public final TextView tvMinutes;

  @NonNull
  public final TextView tvSeconds;

  @NonNull
  public final TextView tvWorkoutName;

  private ManualWorkoutDelegateBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clManualWorkout, @NonNull ImageView ivOverlayIconNoWorkout, @NonNull LinearLayout llDuration, @NonNull TextView tvCalories, @NonNull TextView tvDistance, @NonNull TextView tvHours, @NonNull TextView tvMinutes, @NonNull TextView tvSeconds, @NonNull TextView tvWorkoutName) {
    this.rootView = rootView;
    this.clManualWorkout = clManualWorkout;
    this.ivOverlayIconNoWorkout = ivOverlayIconNoWorkout;
    this.llDuration = llDuration;
    this.tvCalories = tvCalories;
    this.tvDistance = tvDistance;
    this.tvHours = tvHours;
    this.tvMinutes = tvMinutes;
    this.tvSeconds = tvSeconds;
    this.tvWorkoutName = tvWorkoutName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManualWorkoutDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManualWorkoutDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.manual_workout_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManualWorkoutDelegateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.clManualWorkout;
      ConstraintLayout clManualWorkout = ViewBindings.findChildViewById(rootView, id);
      if (clManualWorkout == null) {
        break missingId;
      }

      id = R.id.ivOverlayIconNoWorkout;
      ImageView ivOverlayIconNoWorkout = ViewBindings.findChildViewById(rootView, id);
      if (ivOverlayIconNoWorkout == null) {
        break missingId;
      }

      id = R.id.llDuration;
      LinearLayout llDuration = ViewBindings.findChildViewById(rootView, id);
      if (llDuration == null) {
        break missingId;
      }

      id = R.id.tvCalories;
      TextView tvCalories = ViewBindings.findChildViewById(rootView, id);
      if (tvCalories == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvHours;
      TextView tvHours = ViewBindings.findChildViewById(rootView, id);
      if (tvHours == null) {
        break missingId;
      }

      id = R.id.tvMinutes;
      TextView tvMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvMinutes == null) {
        break missingId;
      }

      id = R.id.tvSeconds;
      TextView tvSeconds = ViewBindings.findChildViewById(rootView, id);
      if (tvSeconds == null) {
        break missingId;
      }

      id = R.id.tvWorkoutName;
      TextView tvWorkoutName = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkoutName == null) {
        break missingId;
      }

      return new ManualWorkoutDelegateBinding((ConstraintLayout) rootView, clManualWorkout, ivOverlayIconNoWorkout, llDuration, tvCalories, tvDistance, tvHours, tvMinutes, tvSeconds, tvWorkoutName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
