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

public final class FragmentRestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutExerciseDetailsBinding exerciseDetails;

  @NonNull
  public final ConstraintLayout nextExerciseCard;

  @NonNull
  public final ConstraintLayout nextExerciseCardInner;

  @NonNull
  public final ConstraintLayout restContent;

  @NonNull
  public final ConstraintLayout restLayout;

  @NonNull
  public final AppCompatTextView restSetTitle;

  @NonNull
  public final AppCompatTextView restTitle;

  @NonNull
  public final AppCompatTextView tvRestTimer;

  private FragmentRestBinding(@NonNull ConstraintLayout rootView, @NonNull LayoutExerciseDetailsBinding exerciseDetails, @NonNull ConstraintLayout nextExerciseCard, @NonNull ConstraintLayout nextExerciseCardInner, @NonNull ConstraintLayout restContent, @NonNull ConstraintLayout restLayout, @NonNull AppCompatTextView restSetTitle, @NonNull AppCompatTextView restTitle, @NonNull AppCompatTextView tvRestTimer) {
    this.rootView = rootView;
    this.exerciseDetails = exerciseDetails;
    this.nextExerciseCard = nextExerciseCard;
    this.nextExerciseCardInner = nextExerciseCardInner;
    this.restContent = restContent;
    this.restLayout = restLayout;
    this.restSetTitle = restSetTitle;
    this.restTitle = restTitle;
    this.tvRestTimer = tvRestTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.exerciseDetails;
      View exerciseDetails = ViewBindings.findChildViewById(rootView, id);
      if (exerciseDetails == null) {
        break missingId;
      }
      LayoutExerciseDetailsBinding binding_exerciseDetails = LayoutExerciseDetailsBinding.bind(exerciseDetails);

      id = R.id.nextExerciseCard;
      ConstraintLayout nextExerciseCard = ViewBindings.findChildViewById(rootView, id);
      if (nextExerciseCard == null) {
        break missingId;
      }

      id = R.id.nextExerciseCardInner;
      ConstraintLayout nextExerciseCardInner = ViewBindings.findChildViewById(rootView, id);
      if (nextExerciseCardInner == null) {
        break missingId;
      }

      id = R.id.restContent;
      ConstraintLayout restContent = ViewBindings.findChildViewById(rootView, id);
      if (restContent == null) {
        break missingId;
      }

      id = R.id.restLayout;
      ConstraintLayout restLayout = ViewBindings.findChildViewById(rootView, id);
      if (restLayout == null) {
        break missingId;
      }

      id = R.id.restSetTitle;
      AppCompatTextView restSetTitle = ViewBindings.findChildViewById(rootView, id);
      if (restSetTitle == null) {
        break missingId;
      }

      id = R.id.restTitle;
      AppCompatTextView restTitle = ViewBindings.findChildViewById(rootView, id);
      if (restTitle == null) {
        break missingId;
      }

      id = R.id.tvRestTimer;
      AppCompatTextView tvRestTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvRestTimer == null) {
        break missingId;
      }

      return new FragmentRestBinding((ConstraintLayout) rootView, binding_exerciseDetails, nextExerciseCard, nextExerciseCardInner, restContent, restLayout, restSetTitle, restTitle, tvRestTimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
