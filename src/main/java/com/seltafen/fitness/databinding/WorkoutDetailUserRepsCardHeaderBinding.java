/*
 * Wraps the reps card header layout: inflate builds the views from the layout resource, and bind
 * finds four views below the root by id and passes them with the root to the private constructor.
 * A missing id stops binding with a NullPointerException that names it, and a root that is not a
 * ConstraintLayout fails the cast in bind.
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

public final class WorkoutDetailUserRepsCardHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvRepsCount;

  @NonNull
  public final AppCompatTextView tvRepsText;

  @NonNull
  public final AppCompatTextView tvType;

  @NonNull
  public final AppCompatImageView workoutDarkDot;

  /**
   * Private; bind calls it only after all four lookups succeed, so every field is non-null.
   */
  private WorkoutDetailUserRepsCardHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvRepsCount, @NonNull AppCompatTextView tvRepsText,
      @NonNull AppCompatTextView tvType, @NonNull AppCompatImageView workoutDarkDot) {
    this.rootView = rootView;
    this.tvRepsCount = tvRepsCount;
    this.tvRepsText = tvRepsText;
    this.tvType = tvType;
    this.workoutDarkDot = workoutDarkDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkoutDetailUserRepsCardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkoutDetailUserRepsCardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while attachToRoot is false gives the root layout params for that parent
    // without attaching it; it is attached only through the addView call below.
    View root = inflater.inflate(R.layout.workout_detail_user_reps_card_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkoutDetailUserRepsCardHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.tvRepsCount;
      AppCompatTextView tvRepsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRepsCount == null) {
        break missingId;
      }

      id = R.id.tvRepsText;
      AppCompatTextView tvRepsText = ViewBindings.findChildViewById(rootView, id);
      if (tvRepsText == null) {
        break missingId;
      }

      id = R.id.tvType;
      AppCompatTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The id here is spelled with underscores while the field is camel case, so searching the
      // layout for the field name will not find this id.
      id = R.id.workout_dark_dot;
      AppCompatImageView workoutDarkDot = ViewBindings.findChildViewById(rootView, id);
      if (workoutDarkDot == null) {
        break missingId;
      }

      return new WorkoutDetailUserRepsCardHeaderBinding((ConstraintLayout) rootView, tvRepsCount,
          tvRepsText, tvType, workoutDarkDot);
    }
    // Reached only through a break, with id naming the failed lookup. For example, a missing
    // tvType leaves id at R.id.tvType after tvRepsCount and tvRepsText were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
