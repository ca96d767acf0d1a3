/*
 * Binds the views of the fragment_food_detail layout to typed fields, so callers can reach them
 * without searching by ID each time. A caller either inflates the layout through one of the
 * inflate methods, which pass the new root to bind, or hands an already inflated root straight to
 * bind. bind looks up every required child in a fixed order and builds the object only once all
 * are found. The first missing child aborts the call with a NullPointerException that names its
 * resource. The root must be a ConstraintLayout, and it also fills parentLayout.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * Instances hold final references that are set once in the private constructor, so every field
 * points into the same inflated tree for the life of the binding.
 */
public final class FragmentFoodDetailBinding implements ViewBinding {
  /**
   * The root that bind was given. bind casts it to ConstraintLayout, so a root of any other type
   * cannot produce a binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView actionBarStrip;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final AppCompatImageView btnFullscreen;

  @NonNull
  public final ConstraintLayout cvHeader;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivBookmark;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final ConstraintLayout layoutPlayer;

  @NonNull
  public final AppCompatImageView mediaIv;

  /**
   * bind does not look this one up as a child. It stores the root itself here, so this is the same
   * object as rootView and as the result of getRoot.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final AppCompatImageView playPause;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final PlayerView pvVideoPlayer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvVideoError;

  @NonNull
  public final View ytMockView;

  @NonNull
  public final YouTubePlayerView ytPlayerView;

  /**
   * Private, so bind is the only way to build a binding. bind calls this only after every lookup
   * returned non-null, which is what backs the NonNull marks on the fields.
   */
  private FragmentFoodDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView actionBarStrip, @NonNull View backgroundView,
      @NonNull AppCompatImageView btnFullscreen, @NonNull ConstraintLayout cvHeader,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivBookmark,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivEdit,
      @NonNull ConstraintLayout layoutPlayer, @NonNull AppCompatImageView mediaIv,
      @NonNull ConstraintLayout parentLayout, @NonNull AppCompatImageView playPause,
      @NonNull ProgressBar progressBar, @NonNull PlayerView pvVideoPlayer,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvVideoError, @NonNull View ytMockView,
      @NonNull YouTubePlayerView ytPlayerView) {
    this.rootView = rootView;
    this.actionBarStrip = actionBarStrip;
    this.backgroundView = backgroundView;
    this.btnFullscreen = btnFullscreen;
    this.cvHeader = cvHeader;
    this.ivBack = ivBack;
    this.ivBookmark = ivBookmark;
    this.ivClose = ivClose;
    this.ivEdit = ivEdit;
    this.layoutPlayer = layoutPlayer;
    this.mediaIv = mediaIv;
    this.parentLayout = parentLayout;
    this.playPause = playPause;
    this.progressBar = progressBar;
    this.pvVideoPlayer = pvVideoPlayer;
    this.recyclerView = recyclerView;
    this.tvVideoError = tvVideoError;
    this.ytMockView = ytMockView;
    this.ytPlayerView = ytPlayerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored reference to the view passed to bind, not a copy.
    return rootView;
  }

  @NonNull
  public static FragmentFoodDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so no container supplies layout
    // params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFoodDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed because LayoutInflater returns the parent, not the inflated view,
    // when it attaches. bind needs the layout's own root, so attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_food_detail, parent, false);
    // When attachToParent is true, parent must be non-null, since the view is added to it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is already in parent when bind checks it, so if a required child is missing, the
    // exception is thrown after the attach has happened.
    return bind(root);
  }

  /**
   * Inflates nothing itself and works on any inflated view. It checks seventeen child IDs in field
   * order, then either returns a fully filled binding or throws.
   */
  @NonNull
  public static FragmentFoodDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be named in the error.
    int id;
    // Breaking out of this labeled block skips the return and lands on the error path, with id
    // still holding the ID that failed. Example: if ivBookmark and playPause are both absent, the
    // lookups stop at ivBookmark, so only that one is reported.
    missingId: {
      id = R.id.actionBarStrip;
      AppCompatTextView actionBarStrip = ViewBindings.findChildViewById(rootView, id);
      if (actionBarStrip == null) {
        break missingId;
      }

      id = R.id.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.btnFullscreen;
      AppCompatImageView btnFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (btnFullscreen == null) {
        break missingId;
      }

      // The resource is cv_header while the field is cvHeader, and the error message uses the
      // resource name.
      id = R.id.cv_header;
      ConstraintLayout cvHeader = ViewBindings.findChildViewById(rootView, id);
      if (cvHeader == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBookmark;
      AppCompatImageView ivBookmark = ViewBindings.findChildViewById(rootView, id);
      if (ivBookmark == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.layoutPlayer;
      ConstraintLayout layoutPlayer = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayer == null) {
        break missingId;
      }

      id = R.id.mediaIv;
      AppCompatImageView mediaIv = ViewBindings.findChildViewById(rootView, id);
      if (mediaIv == null) {
        break missingId;
      }

      // The root fills parentLayout, so no lookup or null check is needed. This cast runs after
      // the first ten lookups. A root that is not a ConstraintLayout but holds those views
      // therefore fails here with a ClassCastException, not with the missing-view error.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.playPause;
      AppCompatImageView playPause = ViewBindings.findChildViewById(rootView, id);
      if (playPause == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.pvVideoPlayer;
      PlayerView pvVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (pvVideoPlayer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvVideoError;
      TextView tvVideoError = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoError == null) {
        break missingId;
      }

      id = R.id.ytMockView;
      View ytMockView = ViewBindings.findChildViewById(rootView, id);
      if (ytMockView == null) {
        break missingId;
      }

      id = R.id.ytPlayerView;
      YouTubePlayerView ytPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (ytPlayerView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for the rootView field,
      // which leaves rootView and parentLayout holding the same object.
      return new FragmentFoodDetailBinding((ConstraintLayout) rootView, actionBarStrip,
          backgroundView, btnFullscreen, cvHeader, ivBack, ivBookmark, ivClose, ivEdit,
          layoutPlayer, mediaIv, parentLayout, playPause, progressBar, pvVideoPlayer, recyclerView,
          tvVideoError, ytMockView, ytPlayerView);
    }
    // getResourceName gives the full name in package:type/entry form, ending in id/ivBack when
    // ivBack is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so it surfaces at the call to bind or inflate rather than
    // later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
