package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import com.seltafen.fitness.R;

public final class FragmentAsExerciseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clExercise;

  @NonNull
  public final ConstraintLayout clExercisePlayer;

  @NonNull
  public final LayoutExerciseDetailsBinding exerciseDetails;

  @NonNull
  public final View exerciseDetailsBg;

  @NonNull
  public final AppCompatImageView mediaIv;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout videoView;

  @NonNull
  public final YouTubePlayerView ytPlayerView;

  private FragmentAsExerciseBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clExercise, @NonNull ConstraintLayout clExercisePlayer, @NonNull LayoutExerciseDetailsBinding exerciseDetails, @NonNull View exerciseDetailsBg, @NonNull AppCompatImageView mediaIv, @NonNull PlayerView playerView, @NonNull ProgressBar progressBar, @NonNull FrameLayout videoView, @NonNull YouTubePlayerView ytPlayerView) {
    this.rootView = rootView;
    this.clExercise = clExercise;
    this.clExercisePlayer = clExercisePlayer;
    this.exerciseDetails = exerciseDetails;
    this.exerciseDetailsBg = exerciseDetailsBg;
    this.mediaIv = mediaIv;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.videoView = videoView;
    this.ytPlayerView = ytPlayerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAsExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAsExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_as_exercise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAsExerciseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.clExercise;
      ConstraintLayout clExercise = ViewBindings.findChildViewById(rootView, id);
      if (clExercise == null) {
        break missingId;
      }

      id = R.id.clExercisePlayer;
      ConstraintLayout clExercisePlayer = ViewBindings.findChildViewById(rootView, id);
      if (clExercisePlayer == null) {
        break missingId;
      }

      id = R.id.exerciseDetails;
      View exerciseDetails = ViewBindings.findChildViewById(rootView, id);
      if (exerciseDetails == null) {
        break missingId;
      }
      LayoutExerciseDetailsBinding binding_exerciseDetails = LayoutExerciseDetailsBinding.bind(exerciseDetails);

      id = R.id.exerciseDetailsBg;
      View exerciseDetailsBg = ViewBindings.findChildViewById(rootView, id);
      if (exerciseDetailsBg == null) {
        break missingId;
      }

      id = R.id.mediaIv;
      AppCompatImageView mediaIv = ViewBindings.findChildViewById(rootView, id);
      if (mediaIv == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.videoView;
      FrameLayout videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.ytPlayerView;
      YouTubePlayerView ytPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (ytPlayerView == null) {
        break missingId;
      }

      return new FragmentAsExerciseBinding((ConstraintLayout) rootView, clExercise, clExercisePlayer, binding_exerciseDetails, exerciseDetailsBg, mediaIv, playerView, progressBar, videoView, ytPlayerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
