/*
 * Holds typed references to the nine required child views of the fragment_get_started layout,
 * including a video PlayerView and a mute toggle image. One inflate method delegates to the other,
 * which inflates the layout and passes the root to bind. bind checks each ID in turn, stops at the
 * first one missing and throws with its name; only a full set reaches the private constructor. The
 * root view has to be a ConstraintLayout.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Each instance reflects a single inflated tree. The fields are final, so a new layout needs a new
 * binding from inflate or bind.
 */
public final class FragmentGetStartedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnGetStarted;

  @NonNull
  public final AppCompatImageView ivLayer;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatImageView muteUnmute;

  @NonNull
  public final AppCompatImageView splashBg;

  /**
   * The ExoPlayer view is only located here; nothing in this binding configures or releases a
   * player.
   */
  @NonNull
  public final PlayerView splashVideoPlayer;

  /**
   * Declared as a plain View, so any view class under the tint ID satisfies the lookup.
   */
  @NonNull
  public final View tint;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  private FragmentGetStartedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnGetStarted, @NonNull AppCompatImageView ivLayer,
      @NonNull AppCompatImageView ivLogo, @NonNull AppCompatImageView muteUnmute,
      @NonNull AppCompatImageView splashBg, @NonNull PlayerView splashVideoPlayer,
      @NonNull View tint, @NonNull AppCompatTextView tvSubTitle,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnGetStarted = btnGetStarted;
    this.ivLayer = ivLayer;
    this.ivLogo = ivLogo;
    this.muteUnmute = muteUnmute;
    this.splashBg = splashBg;
    this.splashVideoPlayer = splashVideoPlayer;
    this.tint = tint;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGetStartedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGetStartedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it returns the inflated root, not parent. The manual
    // addView that follows needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_get_started, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGetStartedBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be named in the error.
    int id;
    // The labeled block lets any failed check jump past the constructor call to the error path.
    // For example, a layout missing both iv_logo and tint fails at iv_logo and names only that.
    missingId: {
      id = R.id.btnGetStarted;
      AppCompatButton btnGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (btnGetStarted == null) {
        break missingId;
      }

      // Several of these IDs, such as iv_layer and btnGetStarted, also appear in the common
      // get-started layout. Each binding only searches under the root it was given.
      id = R.id.iv_layer;
      AppCompatImageView ivLayer = ViewBindings.findChildViewById(rootView, id);
      if (ivLayer == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.muteUnmute;
      AppCompatImageView muteUnmute = ViewBindings.findChildViewById(rootView, id);
      if (muteUnmute == null) {
        break missingId;
      }

      id = R.id.splash_bg;
      AppCompatImageView splashBg = ViewBindings.findChildViewById(rootView, id);
      if (splashBg == null) {
        break missingId;
      }

      id = R.id.splashVideoPlayer;
      PlayerView splashVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (splashVideoPlayer == null) {
        break missingId;
      }

      // tint is the seventh of nine lookups, so the three that follow are still checked only if it
      // is present.
      id = R.id.tint;
      View tint = ViewBindings.findChildViewById(rootView, id);
      if (tint == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null. The cast fails if the root is not a
      // ConstraintLayout.
      return new FragmentGetStartedBinding((ConstraintLayout) rootView, btnGetStarted, ivLayer,
          ivLogo, muteUnmute, splashBg, splashVideoPlayer, tint, tvSubTitle, tvTitle);
    }
    // Turns the last ID tried into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
