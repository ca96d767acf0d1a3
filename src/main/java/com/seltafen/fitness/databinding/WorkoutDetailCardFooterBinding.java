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

import com.seltafen.fitness.R;

public final class WorkoutDetailCardFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View tvExerciseSeparator;

  @NonNull
  public final AppCompatTextView tvRestCount;

  @NonNull
  public final AppCompatTextView tvRestExtended;

  @NonNull
  public final View vBelowBar;

  private WorkoutDetailCardFooterBinding(@NonNull ConstraintLayout rootView, @NonNull View tvExerciseSeparator, @NonNull AppCompatTextView tvRestCount, @NonNull AppCompatTextView tvRestExtended, @NonNull View vBelowBar) {
    this.rootView = rootView;
    this.tvExerciseSeparator = tvExerciseSeparator;
    this.tvRestCount = tvRestCount;
    this.tvRestExtended = tvRestExtended;
    this.vBelowBar = vBelowBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkoutDetailCardFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkoutDetailCardFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.workout_detail_card_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkoutDetailCardFooterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tvExerciseSeparator;
      View tvExerciseSeparator = ViewBindings.findChildViewById(rootView, id);
      if (tvExerciseSeparator == null) {
        break missingId;
      }

      id = R.id.tvRestCount;
      AppCompatTextView tvRestCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRestCount == null) {
        break missingId;
      }

      id = R.id.tvRestExtended;
      AppCompatTextView tvRestExtended = ViewBindings.findChildViewById(rootView, id);
      if (tvRestExtended == null) {
        break missingId;
      }

      id = R.id.vBelowBar;
      View vBelowBar = ViewBindings.findChildViewById(rootView, id);
      if (vBelowBar == null) {
        break missingId;
      }

      return new WorkoutDetailCardFooterBinding((ConstraintLayout) rootView, tvExerciseSeparator, tvRestCount, tvRestExtended, vBelowBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
