package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;

public final class WorkoutDelegateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnWorkoutAction;

  @NonNull
  public final CardView cvWorkout;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final LinearLayout llAltWorkouts;

  @NonNull
  public final ProgressBar pbWorkout;

  @NonNull
  public final TextView tvViewAll;

  @NonNull
  public final TextView tvWorkoutInfo;

  @NonNull
  public final TextView tvWorkoutName;

  private WorkoutDelegateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnWorkoutAction, @NonNull CardView cvWorkout, @NonNull ImageView ivThumbnail, @NonNull LinearLayout llAltWorkouts, @NonNull ProgressBar pbWorkout, @NonNull TextView tvViewAll, @NonNull TextView tvWorkoutInfo, @NonNull TextView tvWorkoutName) {
    this.rootView = rootView;
    this.btnWorkoutAction = btnWorkoutAction;
    this.cvWorkout = cvWorkout;
    this.ivThumbnail = ivThumbnail;
    this.llAltWorkouts = llAltWorkouts;
    this.pbWorkout = pbWorkout;
    this.tvViewAll = tvViewAll;
    this.tvWorkoutInfo = tvWorkoutInfo;
    this.tvWorkoutName = tvWorkoutName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkoutDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkoutDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.workout_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkoutDelegateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btnWorkoutAction;
      TextView btnWorkoutAction = ViewBindings.findChildViewById(rootView, id);
      if (btnWorkoutAction == null) {
        break missingId;
      }

      id = R.id.cvWorkout;
      CardView cvWorkout = ViewBindings.findChildViewById(rootView, id);
      if (cvWorkout == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.llAltWorkouts;
      LinearLayout llAltWorkouts = ViewBindings.findChildViewById(rootView, id);
      if (llAltWorkouts == null) {
        break missingId;
      }

      id = R.id.pbWorkout;
      ProgressBar pbWorkout = ViewBindings.findChildViewById(rootView, id);
      if (pbWorkout == null) {
        break missingId;
      }

      id = R.id.tvViewAll;
      TextView tvViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAll == null) {
        break missingId;
      }

      id = R.id.tvWorkoutInfo;
      TextView tvWorkoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkoutInfo == null) {
        break missingId;
      }

      id = R.id.tvWorkoutName;
      TextView tvWorkoutName = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkoutName == null) {
        break missingId;
      }

      return new WorkoutDelegateBinding((ConstraintLayout) rootView, btnWorkoutAction, cvWorkout, ivThumbnail, llAltWorkouts, pbWorkout, tvViewAll, tvWorkoutInfo, tvWorkoutName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
