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

public final class LayoutExerciseDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAltExs;

  @NonNull
  public final AppCompatImageView ivDropDown;

  @NonNull
  public final AppCompatTextView tvExerciseName;

  @NonNull
  public final AppCompatTextView tvRepsWeight;

  @NonNull
  public final AppCompatTextView tvSetText;

  @NonNull
  public final AppCompatTextView tvTempo;

  private LayoutExerciseDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivAltExs, @NonNull AppCompatImageView ivDropDown, @NonNull AppCompatTextView tvExerciseName, @NonNull AppCompatTextView tvRepsWeight, @NonNull AppCompatTextView tvSetText, @NonNull AppCompatTextView tvTempo) {
    this.rootView = rootView;
    this.ivAltExs = ivAltExs;
    this.ivDropDown = ivDropDown;
    this.tvExerciseName = tvExerciseName;
    this.tvRepsWeight = tvRepsWeight;
    this.tvSetText = tvSetText;
    this.tvTempo = tvTempo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExerciseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExerciseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_exercise_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExerciseDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.ivAltExs;
      AppCompatImageView ivAltExs = ViewBindings.findChildViewById(rootView, id);
      if (ivAltExs == null) {
        break missingId;
      }

      id = R.id.ivDropDown;
      AppCompatImageView ivDropDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDropDown == null) {
        break missingId;
      }

      id = R.id.tvExerciseName;
      AppCompatTextView tvExerciseName = ViewBindings.findChildViewById(rootView, id);
      if (tvExerciseName == null) {
        break missingId;
      }

      id = R.id.tvRepsWeight;
      AppCompatTextView tvRepsWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvRepsWeight == null) {
        break missingId;
      }

      id = R.id.tvSetText;
      AppCompatTextView tvSetText = ViewBindings.findChildViewById(rootView, id);
      if (tvSetText == null) {
        break missingId;
      }

      id = R.id.tvTempo;
      AppCompatTextView tvTempo = ViewBindings.findChildViewById(rootView, id);
      if (tvTempo == null) {
        break missingId;
      }

      return new LayoutExerciseDetailsBinding((ConstraintLayout) rootView, ivAltExs, ivDropDown, tvExerciseName, tvRepsWeight, tvSetText, tvTempo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
