package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.views.CircularProgressView;

import com.seltafen.fitness.R;

public final class FragmentCardioTimerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView exerciseName;

  @NonNull
  public final AppCompatImageView liisPause;

  @NonNull
  public final CircularProgressView progress;

  @NonNull
  public final FrameLayout progressView;

  @NonNull
  public final AppCompatTextView tvDistanceValue;

  @NonNull
  public final AppCompatTextView tvEndSession;

  @NonNull
  public final AppCompatTextView tvPauseSession;

  @NonNull
  public final AppCompatTextView tvRotationSuffix;

  @NonNull
  public final AppCompatTextView tvRotationText;

  @NonNull
  public final AppCompatTextView tvTimer;

  @NonNull
  public final AppCompatTextView tvTimerSuffix;

  private FragmentCardioTimerBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView exerciseName, @NonNull AppCompatImageView liisPause, @NonNull CircularProgressView progress, @NonNull FrameLayout progressView, @NonNull AppCompatTextView tvDistanceValue, @NonNull AppCompatTextView tvEndSession, @NonNull AppCompatTextView tvPauseSession, @NonNull AppCompatTextView tvRotationSuffix, @NonNull AppCompatTextView tvRotationText, @NonNull AppCompatTextView tvTimer, @NonNull AppCompatTextView tvTimerSuffix) {
    this.rootView = rootView;
    this.exerciseName = exerciseName;
    this.liisPause = liisPause;
    this.progress = progress;
    this.progressView = progressView;
    this.tvDistanceValue = tvDistanceValue;
    this.tvEndSession = tvEndSession;
    this.tvPauseSession = tvPauseSession;
    this.tvRotationSuffix = tvRotationSuffix;
    this.tvRotationText = tvRotationText;
    this.tvTimer = tvTimer;
    this.tvTimerSuffix = tvTimerSuffix;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardioTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardioTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cardio_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardioTimerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.exerciseName;
      AppCompatTextView exerciseName = ViewBindings.findChildViewById(rootView, id);
      if (exerciseName == null) {
        break missingId;
      }

      id = R.id.liisPause;
      AppCompatImageView liisPause = ViewBindings.findChildViewById(rootView, id);
      if (liisPause == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressView;
      FrameLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tvDistanceValue;
      AppCompatTextView tvDistanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceValue == null) {
        break missingId;
      }

      id = R.id.tvEndSession;
      AppCompatTextView tvEndSession = ViewBindings.findChildViewById(rootView, id);
      if (tvEndSession == null) {
        break missingId;
      }

      id = R.id.tvPauseSession;
      AppCompatTextView tvPauseSession = ViewBindings.findChildViewById(rootView, id);
      if (tvPauseSession == null) {
        break missingId;
      }

      id = R.id.tvRotationSuffix;
      AppCompatTextView tvRotationSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvRotationSuffix == null) {
        break missingId;
      }

      id = R.id.tvRotationText;
      AppCompatTextView tvRotationText = ViewBindings.findChildViewById(rootView, id);
      if (tvRotationText == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      AppCompatTextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tvTimerSuffix;
      AppCompatTextView tvTimerSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerSuffix == null) {
        break missingId;
      }

      return new FragmentCardioTimerBinding((ConstraintLayout) rootView, exerciseName, liisPause, progress, progressView, tvDistanceValue, tvEndSession, tvPauseSession, tvRotationSuffix, tvRotationText, tvTimer, tvTimerSuffix);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
