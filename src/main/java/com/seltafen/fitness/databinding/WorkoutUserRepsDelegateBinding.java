package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import com.seltafen.fitness.R;

public final class WorkoutUserRepsDelegateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView addBtn;

  @NonNull
  public final ConstraintLayout clUserRepsLayout;

  @NonNull
  public final ShapeableImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvExerciseReps;

  @NonNull
  public final AppCompatTextView tvExerciseType;

  @NonNull
  public final View vVerticalBar;

  private WorkoutUserRepsDelegateBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView addBtn, @NonNull ConstraintLayout clUserRepsLayout, @NonNull ShapeableImageView ivIcon, @NonNull AppCompatTextView tvExerciseReps, @NonNull AppCompatTextView tvExerciseType, @NonNull View vVerticalBar) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.clUserRepsLayout = clUserRepsLayout;
    this.ivIcon = ivIcon;
    this.tvExerciseReps = tvExerciseReps;
    this.tvExerciseType = tvExerciseType;
    this.vVerticalBar = vVerticalBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkoutUserRepsDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkoutUserRepsDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.workout_user_reps_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkoutUserRepsDelegateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.addBtn;
      AppCompatTextView addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.clUserRepsLayout;
      ConstraintLayout clUserRepsLayout = ViewBindings.findChildViewById(rootView, id);
      if (clUserRepsLayout == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ShapeableImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvExerciseReps;
      AppCompatTextView tvExerciseReps = ViewBindings.findChildViewById(rootView, id);
      if (tvExerciseReps == null) {
        break missingId;
      }

      id = R.id.tvExerciseType;
      AppCompatTextView tvExerciseType = ViewBindings.findChildViewById(rootView, id);
      if (tvExerciseType == null) {
        break missingId;
      }

      id = R.id.vVerticalBar;
      View vVerticalBar = ViewBindings.findChildViewById(rootView, id);
      if (vVerticalBar == null) {
        break missingId;
      }

      return new WorkoutUserRepsDelegateBinding((ConstraintLayout) rootView, addBtn, clUserRepsLayout, ivIcon, tvExerciseReps, tvExerciseType, vVerticalBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
