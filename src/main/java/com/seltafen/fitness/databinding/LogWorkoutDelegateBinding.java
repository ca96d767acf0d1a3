package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;

public final class LogWorkoutDelegateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvLogWorkout;

  @NonNull
  public final TextView tvLogWorkout;

  private LogWorkoutDelegateBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvLogWorkout, @NonNull TextView tvLogWorkout) {
    this.rootView = rootView;
    this.cvLogWorkout = cvLogWorkout;
    this.tvLogWorkout = tvLogWorkout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogWorkoutDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogWorkoutDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.log_workout_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogWorkoutDelegateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.cvLogWorkout;
      CardView cvLogWorkout = ViewBindings.findChildViewById(rootView, id);
      if (cvLogWorkout == null) {
        break missingId;
      }

      id = R.id.tvLogWorkout;
      TextView tvLogWorkout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogWorkout == null) {
        break missingId;
      }

      return new LogWorkoutDelegateBinding((ConstraintLayout) rootView, cvLogWorkout, tvLogWorkout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
