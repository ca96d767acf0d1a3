/*
 * Wraps the inflated exercise-details layout so its views are reachable as typed, non-null fields.
 * Control enters through either inflate overload or directly through bind. The inflate overloads
 * build the view tree from R.layout.fragment_exercise_details and hand its root to bind. bind
 * looks up all 27 required child views by id in a fixed order and passes them with the root to the
 * private constructor. If any lookup fails, no binding is made and a NullPointerException names
 * the first missing id.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class FragmentExerciseDetailsBinding implements ViewBinding {
  /**
   * Holds the same object that was passed to bind, cast to ConstraintLayout. It stays private and
   * is exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is assigned once in the constructor. It is never null, because bind
   * throws before construction if any lookup returns null. Adding a view means keeping the field,
   * the constructor parameter, the lookup in bind and the constructor call in the same order.
   */
  @NonNull
  public final View backgroundView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatTextView bodyPartDescText;

  @NonNull
  public final AppCompatTextView bodyPartTitleText;

  @NonNull
  public final AppCompatImageView btnFullscreen;

  @NonNull
  public final AppCompatTextView equipDescText;

  @NonNull
  public final AppCompatTextView equipTitleText;

  @NonNull
  public final ConstraintLayout exerciseDetailContent;

  @NonNull
  public final AppCompatImageView exerciseImage;

  @NonNull
  public final AppCompatImageView exitButton;

  @NonNull
  public final AppCompatTextView headerTitle;

  @NonNull
  public final RecyclerView instructionRecyclerview;

  @NonNull
  public final AppCompatTextView instructionTitle;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ConstraintLayout mediaContainer;

  @NonNull
  public final AppCompatImageView mediaIv;

  @NonNull
  public final AppCompatTextView muscleDescText;

  @NonNull
  public final AppCompatTextView muscleTitleText;

  @NonNull
  public final AppCompatImageView playPause;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Both player views, this ExoPlayer PlayerView and the YouTubePlayerView further down, are
   * required and bound together. bind fails if the layout lacks either one.
   */
  @NonNull
  public final PlayerView pvVideoPlayer;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final AppCompatTextView titleDescText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final TextView tvVideoError;

  @NonNull
  public final View ytMockView;

  @NonNull
  public final YouTubePlayerView ytPlayerView;

  /**
   * Only bind calls this constructor, after every lookup has succeeded. Arguments are positional
   * and many share a type, so a swapped pair of AppCompatTextView arguments would still compile
   * but bind the wrong views.
   */
  private FragmentExerciseDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundView, @NonNull Barrier barrier,
      @NonNull AppCompatTextView bodyPartDescText, @NonNull AppCompatTextView bodyPartTitleText,
      @NonNull AppCompatImageView btnFullscreen, @NonNull AppCompatTextView equipDescText,
      @NonNull AppCompatTextView equipTitleText, @NonNull ConstraintLayout exerciseDetailContent,
      @NonNull AppCompatImageView exerciseImage, @NonNull AppCompatImageView exitButton,
      @NonNull AppCompatTextView headerTitle, @NonNull RecyclerView instructionRecyclerview,
      @NonNull AppCompatTextView instructionTitle, @NonNull AppCompatImageView ivClose,
      @NonNull ConstraintLayout mediaContainer, @NonNull AppCompatImageView mediaIv,
      @NonNull AppCompatTextView muscleDescText, @NonNull AppCompatTextView muscleTitleText,
      @NonNull AppCompatImageView playPause, @NonNull ProgressBar progressBar,
      @NonNull PlayerView pvVideoPlayer, @NonNull NestedScrollView scrollview,
      @NonNull AppCompatTextView titleDescText, @NonNull AppCompatTextView titleText,
      @NonNull TextView tvVideoError, @NonNull View ytMockView,
      @NonNull YouTubePlayerView ytPlayerView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.barrier = barrier;
    this.bodyPartDescText = bodyPartDescText;
    this.bodyPartTitleText = bodyPartTitleText;
    this.btnFullscreen = btnFullscreen;
    this.equipDescText = equipDescText;
    this.equipTitleText = equipTitleText;
    this.exerciseDetailContent = exerciseDetailContent;
    this.exerciseImage = exerciseImage;
    this.exitButton = exitButton;
    this.headerTitle = headerTitle;
    this.instructionRecyclerview = instructionRecyclerview;
    this.instructionTitle = instructionTitle;
    this.ivClose = ivClose;
    this.mediaContainer = mediaContainer;
    this.mediaIv = mediaIv;
    this.muscleDescText = muscleDescText;
    this.muscleTitleText = muscleTitleText;
    this.playPause = playPause;
    this.progressBar = progressBar;
    this.pvVideoPlayer = pvVideoPlayer;
    this.scrollview = scrollview;
    this.titleDescText = titleDescText;
    this.titleText = titleText;
    this.tvVideoError = tvVideoError;
    this.ytMockView = ytMockView;
    this.ytPlayerView = ytPlayerView;
  }

  /**
   * The return type is narrowed from View to ConstraintLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params derived from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentExerciseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExerciseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // is false so that inflate returns the layout's own root rather than the parent, which is the
    // view bind must receive.
    View root = inflater.inflate(R.layout.fragment_exercise_details, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so the result wraps the same root that now sits inside
    // parent.
    return bind(root);
  }

  /**
   * Either returns a complete binding or throws. rootView must be a ConstraintLayout, or the cast
   * in the constructor call throws a ClassCastException after all lookups pass.
   */
  @NonNull
  public static FragmentExerciseDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Every successful lookup falls through to the next one. Only the return at the end of the
    // block leaves the method normally, and any break skips it and falls to the throw below.
    missingId: {
      id = R.id.backgroundView;
      // The generic result takes its type from the assignment target. A view with this id but of
      // an unrelated class fails with a ClassCastException here, not with the missing-view error.
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bodyPartDescText;
      AppCompatTextView bodyPartDescText = ViewBindings.findChildViewById(rootView, id);
      if (bodyPartDescText == null) {
        break missingId;
      }

      id = R.id.bodyPartTitleText;
      AppCompatTextView bodyPartTitleText = ViewBindings.findChildViewById(rootView, id);
      if (bodyPartTitleText == null) {
        break missingId;
      }

      id = R.id.btnFullscreen;
      AppCompatImageView btnFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (btnFullscreen == null) {
        break missingId;
      }

      id = R.id.equipDescText;
      AppCompatTextView equipDescText = ViewBindings.findChildViewById(rootView, id);
      if (equipDescText == null) {
        break missingId;
      }

      id = R.id.equipTitleText;
      AppCompatTextView equipTitleText = ViewBindings.findChildViewById(rootView, id);
      if (equipTitleText == null) {
        break missingId;
      }

      id = R.id.exerciseDetailContent;
      ConstraintLayout exerciseDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (exerciseDetailContent == null) {
        break missingId;
      }

      id = R.id.exerciseImage;
      AppCompatImageView exerciseImage = ViewBindings.findChildViewById(rootView, id);
      if (exerciseImage == null) {
        break missingId;
      }

      id = R.id.exitButton;
      AppCompatImageView exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      AppCompatTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.instructionRecyclerview;
      RecyclerView instructionRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (instructionRecyclerview == null) {
        break missingId;
      }

      id = R.id.instructionTitle;
      AppCompatTextView instructionTitle = ViewBindings.findChildViewById(rootView, id);
      if (instructionTitle == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.mediaContainer;
      ConstraintLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaContainer == null) {
        break missingId;
      }

      id = R.id.mediaIv;
      AppCompatImageView mediaIv = ViewBindings.findChildViewById(rootView, id);
      if (mediaIv == null) {
        break missingId;
      }

      id = R.id.muscleDescText;
      AppCompatTextView muscleDescText = ViewBindings.findChildViewById(rootView, id);
      if (muscleDescText == null) {
        break missingId;
      }

      id = R.id.muscleTitleText;
      AppCompatTextView muscleTitleText = ViewBindings.findChildViewById(rootView, id);
      if (muscleTitleText == null) {
        break missingId;
      }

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

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.titleDescText;
      AppCompatTextView titleDescText = ViewBindings.findChildViewById(rootView, id);
      if (titleDescText == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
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

      // Reached only when all 27 lookups returned non-null views.
      return new FragmentExerciseDetailsBinding((ConstraintLayout) rootView, backgroundView,
          barrier, bodyPartDescText, bodyPartTitleText, btnFullscreen, equipDescText,
          equipTitleText, exerciseDetailContent, exerciseImage, exitButton, headerTitle,
          instructionRecyclerview, instructionTitle, ivClose, mediaContainer, mediaIv,
          muscleDescText, muscleTitleText, playPause, progressBar, pvVideoPlayer, scrollview,
          titleDescText, titleText, tvVideoError, ytMockView, ytPlayerView);
    }
    // Reached only through a break, so id holds the id whose lookup returned null. For example, if
    // backgroundView is found but barrier is not, id is R.id.barrier and getResourceName yields
    // the package:id/barrier form. The message then ends with that name. Lookups after the failing
    // one are never run, so only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception reaches the caller of bind, or of either inflate overload. An attached root
    // stays in parent even though no binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
