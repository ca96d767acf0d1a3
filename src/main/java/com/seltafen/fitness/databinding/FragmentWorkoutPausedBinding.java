/*
 * Holds the root and five text views of one layout as final fields. Both inflate overloads hand
 * the inflated root to bind, which finds each child in order and throws a NullPointerException
 * naming the first missing id. cvWorkoutPaused is not looked up: bind takes the root itself for
 * it, so that field and getRoot return the same object.
 */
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

public final class FragmentWorkoutPausedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnMarkComplete;

  @NonNull
  public final AppCompatTextView btnQuitWorkout;

  @NonNull
  public final AppCompatTextView btnResume;

  /**
   * Same object as rootView, so changes made through it apply to the layout root.
   */
  @NonNull
  public final ConstraintLayout cvWorkoutPaused;

  @NonNull
  public final AppCompatTextView tvPausedText;

  @NonNull
  public final AppCompatTextView tvSaveAndQuit;

  private FragmentWorkoutPausedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnMarkComplete, @NonNull AppCompatTextView btnQuitWorkout,
      @NonNull AppCompatTextView btnResume, @NonNull ConstraintLayout cvWorkoutPaused,
      @NonNull AppCompatTextView tvPausedText, @NonNull AppCompatTextView tvSaveAndQuit) {
    this.rootView = rootView;
    this.btnMarkComplete = btnMarkComplete;
    this.btnQuitWorkout = btnQuitWorkout;
    this.btnResume = btnResume;
    this.cvWorkoutPaused = cvWorkoutPaused;
    this.tvPausedText = tvPausedText;
    this.tvSaveAndQuit = tvSaveAndQuit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkoutPausedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkoutPausedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params to the root without attaching it; the addView below attaches
    // it and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_workout_paused, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkoutPausedBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still set.
    int id;
    missingId: {
      // Each of these three is held as an AppCompatTextView; the first null result ends the block
      // with its id kept for the message.
      id = R.id.btnMarkComplete;
      AppCompatTextView btnMarkComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnMarkComplete == null) {
        break missingId;
      }

      id = R.id.btnQuitWorkout;
      AppCompatTextView btnQuitWorkout = ViewBindings.findChildViewById(rootView, id);
      if (btnQuitWorkout == null) {
        break missingId;
      }

      id = R.id.btnResume;
      AppCompatTextView btnResume = ViewBindings.findChildViewById(rootView, id);
      if (btnResume == null) {
        break missingId;
      }

      // Taken from the root with no lookup, so it can never cause the exception, and id keeps its
      // previous value, R.id.btnResume, across this step.
      ConstraintLayout cvWorkoutPaused = (ConstraintLayout) rootView;

      id = R.id.tvPausedText;
      AppCompatTextView tvPausedText = ViewBindings.findChildViewById(rootView, id);
      if (tvPausedText == null) {
        break missingId;
      }

      id = R.id.tvSaveAndQuit;
      AppCompatTextView tvSaveAndQuit = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveAndQuit == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once through cvWorkoutPaused, and both are
      // cast to ConstraintLayout.
      return new FragmentWorkoutPausedBinding((ConstraintLayout) rootView, btnMarkComplete,
          btnQuitWorkout, btnResume, cvWorkoutPaused, tvPausedText, tvSaveAndQuit);
    }
    // If tvSaveAndQuit is the only missing view, id holds R.id.tvSaveAndQuit here and the message
    // ends in its id/tvSaveAndQuit name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
