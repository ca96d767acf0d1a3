package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;

public final class ItemWorkoutListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final ProgressBar pbWorkout;

  @NonNull
  public final TextView tvWorkoutInfo;

  @NonNull
  public final TextView tvWorkoutName;

  private ItemWorkoutListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivThumbnail, @NonNull ProgressBar pbWorkout, @NonNull TextView tvWorkoutInfo, @NonNull TextView tvWorkoutName) {
    this.rootView = rootView;
    this.ivThumbnail = ivThumbnail;
    this.pbWorkout = pbWorkout;
    this.tvWorkoutInfo = tvWorkoutInfo;
    this.tvWorkoutName = tvWorkoutName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkoutListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkoutListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_workout_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkoutListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.ivThumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.pbWorkout;
      ProgressBar pbWorkout = ViewBindings.findChildViewById(rootView, id);
      if (pbWorkout == null) {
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

      return new ItemWorkoutListBinding((ConstraintLayout) rootView, ivThumbnail, pbWorkout, tvWorkoutInfo, tvWorkoutName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
