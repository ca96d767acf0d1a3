/*
 * Holds typed references to the views of the fragment_single_video layout, so callers reach the
 * player views, seek slider, timers and overlay controls without repeated lookups. Both inflate
 * methods end in bind, and bind can also be called directly on a root that was inflated elsewhere.
 * bind resolves every required child by resource id and only then calls the private constructor.
 * Every field is final and is set once, so the object does not change after it is built. If any
 * required child is absent, bind throws instead of returning a partly filled object, so removing
 * or renaming a view in the layout breaks this class until it is updated too.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;
import com.seltafen.fitness.chromecast.CastMediaRouteButton;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.slider.Slider;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * Exposes one public final field per required view, while the root is kept private and reached
 * through getRoot.
 */
public final class FragmentSingleVideoBinding implements ViewBinding {
  /**
   * The layout root; bind casts the passed view to ConstraintLayout, so a root of any other type
   * fails with ClassCastException before this field is ever set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnMarkComplete;

  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final View dummyYoutubeLayer;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivRemotePlayback;

  @NonNull
  public final CastMediaRouteButton mediaRouteButton;

  @NonNull
  public final AppCompatImageView musicToggle;

  @NonNull
  public final AppCompatImageView muteUnmute;

  @NonNull
  public final FrameLayout overlayContainer;

  @NonNull
  public final AppCompatImageView placeholderImageView;

  @NonNull
  public final AppCompatImageView playPause;

  @NonNull
  public final AppCompatTextView playbackElapsedTime;

  @NonNull
  public final AppCompatTextView playbackRemainingTime;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View shadow;

  @NonNull
  public final AppCompatImageView skipBack;

  @NonNull
  public final AppCompatTextView skipBackSec;

  @NonNull
  public final AppCompatImageView skipFront;

  @NonNull
  public final AppCompatTextView skipFrontSec;

  @NonNull
  public final Space spaceHeader;

  @NonNull
  public final AppCompatTextView tvSkip;

  @NonNull
  public final AppCompatTextView tvVideoError;

  /**
   * Points to the same object as rootView, because bind takes it from the root itself instead of
   * searching the children for it.
   */
  @NonNull
  public final ConstraintLayout videoPlaybackParent;

  @NonNull
  public final Slider videoSlider;

  @NonNull
  public final View videoView;

  @NonNull
  public final YouTubePlayerView ytPlayerView;

  /**
   * Private so that instances come only from bind, which passes a non-null view for every
   * parameter. The arguments are positional and many parameters share a type, so reordering
   * parameters here without matching bind's call would still compile but would silently swap
   * views.
   */
  private FragmentSingleVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnMarkComplete, @NonNull Chronometer chronometer,
      @NonNull View dummyYoutubeLayer, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivRemotePlayback, @NonNull CastMediaRouteButton mediaRouteButton,
      @NonNull AppCompatImageView musicToggle, @NonNull AppCompatImageView muteUnmute,
      @NonNull FrameLayout overlayContainer, @NonNull AppCompatImageView placeholderImageView,
      @NonNull AppCompatImageView playPause, @NonNull AppCompatTextView playbackElapsedTime,
      @NonNull AppCompatTextView playbackRemainingTime, @NonNull PlayerView playerView,
      @NonNull ProgressBar progressBar, @NonNull View shadow, @NonNull AppCompatImageView skipBack,
      @NonNull AppCompatTextView skipBackSec, @NonNull AppCompatImageView skipFront,
      @NonNull AppCompatTextView skipFrontSec, @NonNull Space spaceHeader,
      @NonNull AppCompatTextView tvSkip, @NonNull AppCompatTextView tvVideoError,
      @NonNull ConstraintLayout videoPlaybackParent, @NonNull Slider videoSlider,
      @NonNull View videoView, @NonNull YouTubePlayerView ytPlayerView) {
    this.rootView = rootView;
    this.btnMarkComplete = btnMarkComplete;
    this.chronometer = chronometer;
    this.dummyYoutubeLayer = dummyYoutubeLayer;
    this.ivClose = ivClose;
    this.ivRemotePlayback = ivRemotePlayback;
    this.mediaRouteButton = mediaRouteButton;
    this.musicToggle = musicToggle;
    this.muteUnmute = muteUnmute;
    this.overlayContainer = overlayContainer;
    this.placeholderImageView = placeholderImageView;
    this.playPause = playPause;
    this.playbackElapsedTime = playbackElapsedTime;
    this.playbackRemainingTime = playbackRemainingTime;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.shadow = shadow;
    this.skipBack = skipBack;
    this.skipBackSec = skipBackSec;
    this.skipFront = skipFront;
    this.skipFrontSec = skipFrontSec;
    this.spaceHeader = spaceHeader;
    this.tvSkip = tvSkip;
    this.tvVideoError = tvVideoError;
    this.videoPlaybackParent = videoPlaybackParent;
    this.videoSlider = videoSlider;
    this.videoView = videoView;
    this.ytPlayerView = ytPlayerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_* attributes of the root element get no container to
   * apply to, and the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentSingleVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the root by hand afterwards, so bind receives
   * the layout root rather than the parent that LayoutInflater returns when it attaches. A
   * non-null parent still lets the inflater build layout params of the parent's type. When
   * attachToParent is true, parent must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentSingleVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_single_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required children in a fixed order, and the first missing one ends the search.
   * For example, if btnMarkComplete is found but chronometer is not, the exception names
   * chronometer even if later views are also absent.
   */
  @NonNull
  public static FragmentSingleVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the constructor call and
    // falls through to the throw. At that point id still holds the resource id of the lookup that
    // failed.
    missingId: {
      id = R.id.btnMarkComplete;
      // The result is cast to the declared local type, so a view that has the right id but a
      // different class throws ClassCastException here instead of producing null.
      AppCompatTextView btnMarkComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnMarkComplete == null) {
        break missingId;
      }

      id = R.id.chronometer;
      Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      id = R.id.dummyYoutubeLayer;
      View dummyYoutubeLayer = ViewBindings.findChildViewById(rootView, id);
      if (dummyYoutubeLayer == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivRemotePlayback;
      AppCompatImageView ivRemotePlayback = ViewBindings.findChildViewById(rootView, id);
      if (ivRemotePlayback == null) {
        break missingId;
      }

      id = R.id.mediaRouteButton;
      CastMediaRouteButton mediaRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButton == null) {
        break missingId;
      }

      id = R.id.musicToggle;
      AppCompatImageView musicToggle = ViewBindings.findChildViewById(rootView, id);
      if (musicToggle == null) {
        break missingId;
      }

      id = R.id.muteUnmute;
      AppCompatImageView muteUnmute = ViewBindings.findChildViewById(rootView, id);
      if (muteUnmute == null) {
        break missingId;
      }

      id = R.id.overlayContainer;
      FrameLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (overlayContainer == null) {
        break missingId;
      }

      id = R.id.placeholderImageView;
      AppCompatImageView placeholderImageView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderImageView == null) {
        break missingId;
      }

      id = R.id.playPause;
      AppCompatImageView playPause = ViewBindings.findChildViewById(rootView, id);
      if (playPause == null) {
        break missingId;
      }

      id = R.id.playbackElapsedTime;
      AppCompatTextView playbackElapsedTime = ViewBindings.findChildViewById(rootView, id);
      if (playbackElapsedTime == null) {
        break missingId;
      }

      id = R.id.playbackRemainingTime;
      AppCompatTextView playbackRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (playbackRemainingTime == null) {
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

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.skipBack;
      AppCompatImageView skipBack = ViewBindings.findChildViewById(rootView, id);
      if (skipBack == null) {
        break missingId;
      }

      id = R.id.skipBackSec;
      AppCompatTextView skipBackSec = ViewBindings.findChildViewById(rootView, id);
      if (skipBackSec == null) {
        break missingId;
      }

      id = R.id.skipFront;
      AppCompatImageView skipFront = ViewBindings.findChildViewById(rootView, id);
      if (skipFront == null) {
        break missingId;
      }

      id = R.id.skipFrontSec;
      AppCompatTextView skipFrontSec = ViewBindings.findChildViewById(rootView, id);
      if (skipFrontSec == null) {
        break missingId;
      }

      id = R.id.spaceHeader;
      Space spaceHeader = ViewBindings.findChildViewById(rootView, id);
      if (spaceHeader == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      AppCompatTextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tvVideoError;
      AppCompatTextView tvVideoError = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoError == null) {
        break missingId;
      }

      // Taken straight from the root rather than searched for, so no null check is needed. The
      // cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout videoPlaybackParent = (ConstraintLayout) rootView;

      id = R.id.videoSlider;
      Slider videoSlider = ViewBindings.findChildViewById(rootView, id);
      if (videoSlider == null) {
        break missingId;
      }

      id = R.id.videoView;
      View videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.ytPlayerView;
      YouTubePlayerView ytPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (ytPlayerView == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded, so every argument meets the constructor's
      // @NonNull contract.
      return new FragmentSingleVideoBinding((ConstraintLayout) rootView, btnMarkComplete,
          chronometer, dummyYoutubeLayer, ivClose, ivRemotePlayback, mediaRouteButton, musicToggle,
          muteUnmute, overlayContainer, placeholderImageView, playPause, playbackElapsedTime,
          playbackRemainingTime, playerView, progressBar, shadow, skipBack, skipBackSec, skipFront,
          skipFrontSec, spaceHeader, tvSkip, tvVideoError, videoPlaybackParent, videoSlider,
          videoView, ytPlayerView);
    }
    // Reached only through a break. getResourceName turns the numeric id into a package:type/entry
    // string, such as one ending in id/chronometer, so the message names the view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means every path that completes keeps the @NonNull
    // return type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
