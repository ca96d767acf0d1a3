/*
 * Holds typed references to the views of the live-workout fragment layout, so callers reach
 * widgets through fields instead of repeated id lookups. The public inflate methods build the view
 * tree from R.layout.fragment_live_workout and pass its root to bind. bind resolves every required
 * id below that root and calls the private constructor only after all of them are found. A binding
 * is therefore either complete, with every field set, or never created at all, because bind throws
 * instead.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.seltafen.fitness.R;
import com.github.mmin18.widget.RealtimeBlurView;

/**
 * Implementing ViewBinding lets generic code ask for the root through getRoot. An instance holds
 * nothing but these final references and does no work after construction.
 */
public final class FragmentLiveWorkoutBinding implements ViewBinding {
  /**
   * The root stays private and is exposed only through getRoot, whose return type narrows the
   * interface's View to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout amrapContainer;

  @NonNull
  public final AppCompatImageView blurImageBg;

  @NonNull
  public final RealtimeBlurView blurImageBgView;

  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final Chronometer chronometer;

  /**
   * Refers to the same object as rootView: bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final View dividerLineView;

  @NonNull
  public final AppCompatTextView dotView;

  @NonNull
  public final FrameLayout exPickerContainer;

  @NonNull
  public final View headerView;

  @NonNull
  public final AppCompatImageView headerViewBg;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final AppCompatImageView ivInfo;

  @NonNull
  public final AppCompatImageView ivListMenu;

  @NonNull
  public final View lineView;

  @NonNull
  public final FrameLayout loggingContainer;

  @NonNull
  public final AppCompatTextView nextExercise;

  @NonNull
  public final AppCompatImageView nextExerciseBtn;

  @NonNull
  public final AppCompatTextView nextExerciseRepsCount;

  @NonNull
  public final AppCompatTextView nextExerciseRepsText;

  @NonNull
  public final ConstraintLayout nextExerciseView;

  @NonNull
  public final AppCompatTextView nextFakeText;

  @NonNull
  public final AppCompatTextView nextRepCount;

  @NonNull
  public final AppCompatTextView nextRepText;

  @NonNull
  public final FrameLayout overlayContainer;

  @NonNull
  public final AppCompatImageView pause;

  @NonNull
  public final AppCompatImageView prevExerciseBtn;

  @NonNull
  public final AppCompatTextView primaryNextWt;

  @NonNull
  public final AppCompatTextView secondaryNextWt;

  @NonNull
  public final Space space1;

  @NonNull
  public final Space spaceHeader;

  @NonNull
  public final AppCompatTextView tvAmrap;

  @NonNull
  public final AppCompatTextView tvAmrapTime;

  @NonNull
  public final AppCompatTextView tvCompleteText;

  @NonNull
  public final ProgressBar videoProgress;

  @NonNull
  public final ViewPager2 workoutPager;

  /**
   * Only bind calls this constructor, and only after every lookup has returned non-null, so no
   * field is ever null. The argument order must match bind's final call exactly, since many
   * parameters share a type and a swap would still compile.
   */
  private FragmentLiveWorkoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout amrapContainer, @NonNull AppCompatImageView blurImageBg,
      @NonNull RealtimeBlurView blurImageBgView, @NonNull Barrier bottomBarrier,
      @NonNull Chronometer chronometer, @NonNull ConstraintLayout constraintLayout,
      @NonNull View dividerLineView, @NonNull AppCompatTextView dotView,
      @NonNull FrameLayout exPickerContainer, @NonNull View headerView,
      @NonNull AppCompatImageView headerViewBg, @NonNull AppCompatImageView ivEdit,
      @NonNull AppCompatImageView ivInfo, @NonNull AppCompatImageView ivListMenu,
      @NonNull View lineView, @NonNull FrameLayout loggingContainer,
      @NonNull AppCompatTextView nextExercise, @NonNull AppCompatImageView nextExerciseBtn,
      @NonNull AppCompatTextView nextExerciseRepsCount,
      @NonNull AppCompatTextView nextExerciseRepsText,
      @NonNull ConstraintLayout nextExerciseView, @NonNull AppCompatTextView nextFakeText,
      @NonNull AppCompatTextView nextRepCount, @NonNull AppCompatTextView nextRepText,
      @NonNull FrameLayout overlayContainer, @NonNull AppCompatImageView pause,
      @NonNull AppCompatImageView prevExerciseBtn, @NonNull AppCompatTextView primaryNextWt,
      @NonNull AppCompatTextView secondaryNextWt, @NonNull Space space1,
      @NonNull Space spaceHeader, @NonNull AppCompatTextView tvAmrap,
      @NonNull AppCompatTextView tvAmrapTime, @NonNull AppCompatTextView tvCompleteText,
      @NonNull ProgressBar videoProgress, @NonNull ViewPager2 workoutPager) {
    this.rootView = rootView;
    this.amrapContainer = amrapContainer;
    this.blurImageBg = blurImageBg;
    this.blurImageBgView = blurImageBgView;
    this.bottomBarrier = bottomBarrier;
    this.chronometer = chronometer;
    this.constraintLayout = constraintLayout;
    this.dividerLineView = dividerLineView;
    this.dotView = dotView;
    this.exPickerContainer = exPickerContainer;
    this.headerView = headerView;
    this.headerViewBg = headerViewBg;
    this.ivEdit = ivEdit;
    this.ivInfo = ivInfo;
    this.ivListMenu = ivListMenu;
    this.lineView = lineView;
    this.loggingContainer = loggingContainer;
    this.nextExercise = nextExercise;
    this.nextExerciseBtn = nextExerciseBtn;
    this.nextExerciseRepsCount = nextExerciseRepsCount;
    this.nextExerciseRepsText = nextExerciseRepsText;
    this.nextExerciseView = nextExerciseView;
    this.nextFakeText = nextFakeText;
    this.nextRepCount = nextRepCount;
    this.nextRepText = nextRepText;
    this.overlayContainer = overlayContainer;
    this.pause = pause;
    this.prevExerciseBtn = prevExerciseBtn;
    this.primaryNextWt = primaryNextWt;
    this.secondaryNextWt = secondaryNextWt;
    this.space1 = space1;
    this.spaceHeader = spaceHeader;
    this.tvAmrap = tvAmrap;
    this.tvAmrapTime = tvAmrapTime;
    this.tvCompleteText = tvCompleteText;
    this.videoProgress = videoProgress;
    this.workoutPager = workoutPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the very root object that bind received, not a copy, so adding it to a container
    // attaches all the views referenced by the fields.
    return rootView;
  }

  @NonNull
  public static FragmentLiveWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree. With no parent, the inflater creates no LayoutParams from the root's
    // layout_* attributes, so the container the root is later added to supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's LayoutParams are built for that parent's type, but
    // attachToRoot is false. Attaching is left to the explicit addView below, so bind always
    // receives the inflated root itself, since inflating with attach true would return the parent
    // instead.
    View root = inflater.inflate(R.layout.fragment_live_workout, parent, false);
    // A true attachToParent requires a non-null parent, otherwise the addView call below throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true the root is already in the parent before bind runs, so if a
    // required view is missing, bind throws after the tree has been added.
    return bind(root);
  }

  @NonNull
  public static FragmentLiveWorkoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed, for the error message.
    int id;
    // Every failed lookup breaks out of this block, skipping the return and reaching the throw
    // below. The only way to leave normally is the return at its end.
    missingId: {
      id = R.id.amrapContainer;
      // findChildViewById searches only the descendants of rootView and returns null when none
      // carries the id, or when rootView is not a ViewGroup.
      ConstraintLayout amrapContainer = ViewBindings.findChildViewById(rootView, id);
      if (amrapContainer == null) {
        break missingId;
      }

      id = R.id.blurImageBg;
      AppCompatImageView blurImageBg = ViewBindings.findChildViewById(rootView, id);
      if (blurImageBg == null) {
        break missingId;
      }

      id = R.id.blurImageBgView;
      RealtimeBlurView blurImageBgView = ViewBindings.findChildViewById(rootView, id);
      if (blurImageBgView == null) {
        break missingId;
      }

      id = R.id.bottomBarrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.chronometer;
      Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      // The root is not among its own descendants, so this field is the root cast rather than a
      // lookup. A root of any other type fails here with ClassCastException.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.dividerLineView;
      View dividerLineView = ViewBindings.findChildViewById(rootView, id);
      if (dividerLineView == null) {
        break missingId;
      }

      id = R.id.dotView;
      AppCompatTextView dotView = ViewBindings.findChildViewById(rootView, id);
      if (dotView == null) {
        break missingId;
      }

      id = R.id.exPickerContainer;
      FrameLayout exPickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (exPickerContainer == null) {
        break missingId;
      }

      // Layout ids and field names differ in style here, for example header_view becomes
      // headerView and logging_container becomes loggingContainer. Renaming an id in the layout
      // changes the R.id constant used here, not the field.
      id = R.id.header_view;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.headerViewBg;
      AppCompatImageView headerViewBg = ViewBindings.findChildViewById(rootView, id);
      if (headerViewBg == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several views are missing only the first one is
      // reported. For example, with both ivEdit and pause absent, id still holds R.id.ivEdit at
      // the break, and the message names ivEdit.
      id = R.id.ivEdit;
      AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      AppCompatImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.ivListMenu;
      AppCompatImageView ivListMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivListMenu == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.logging_container;
      FrameLayout loggingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loggingContainer == null) {
        break missingId;
      }

      id = R.id.nextExercise;
      AppCompatTextView nextExercise = ViewBindings.findChildViewById(rootView, id);
      if (nextExercise == null) {
        break missingId;
      }

      id = R.id.nextExerciseBtn;
      AppCompatImageView nextExerciseBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextExerciseBtn == null) {
        break missingId;
      }

      id = R.id.nextExerciseRepsCount;
      AppCompatTextView nextExerciseRepsCount = ViewBindings.findChildViewById(rootView, id);
      if (nextExerciseRepsCount == null) {
        break missingId;
      }

      id = R.id.nextExerciseRepsText;
      AppCompatTextView nextExerciseRepsText = ViewBindings.findChildViewById(rootView, id);
      if (nextExerciseRepsText == null) {
        break missingId;
      }

      id = R.id.nextExerciseView;
      ConstraintLayout nextExerciseView = ViewBindings.findChildViewById(rootView, id);
      if (nextExerciseView == null) {
        break missingId;
      }

      id = R.id.nextFakeText;
      AppCompatTextView nextFakeText = ViewBindings.findChildViewById(rootView, id);
      if (nextFakeText == null) {
        break missingId;
      }

      id = R.id.nextRepCount;
      AppCompatTextView nextRepCount = ViewBindings.findChildViewById(rootView, id);
      if (nextRepCount == null) {
        break missingId;
      }

      id = R.id.nextRepText;
      AppCompatTextView nextRepText = ViewBindings.findChildViewById(rootView, id);
      if (nextRepText == null) {
        break missingId;
      }

      id = R.id.overlayContainer;
      FrameLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (overlayContainer == null) {
        break missingId;
      }

      id = R.id.pause;
      AppCompatImageView pause = ViewBindings.findChildViewById(rootView, id);
      if (pause == null) {
        break missingId;
      }

      id = R.id.prevExerciseBtn;
      AppCompatImageView prevExerciseBtn = ViewBindings.findChildViewById(rootView, id);
      if (prevExerciseBtn == null) {
        break missingId;
      }

      id = R.id.primaryNextWt;
      AppCompatTextView primaryNextWt = ViewBindings.findChildViewById(rootView, id);
      if (primaryNextWt == null) {
        break missingId;
      }

      id = R.id.secondaryNextWt;
      AppCompatTextView secondaryNextWt = ViewBindings.findChildViewById(rootView, id);
      if (secondaryNextWt == null) {
        break missingId;
      }

      id = R.id.space1;
      Space space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.spaceHeader;
      Space spaceHeader = ViewBindings.findChildViewById(rootView, id);
      if (spaceHeader == null) {
        break missingId;
      }

      id = R.id.tvAmrap;
      AppCompatTextView tvAmrap = ViewBindings.findChildViewById(rootView, id);
      if (tvAmrap == null) {
        break missingId;
      }

      id = R.id.tvAmrapTime;
      AppCompatTextView tvAmrapTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAmrapTime == null) {
        break missingId;
      }

      id = R.id.tvCompleteText;
      AppCompatTextView tvCompleteText = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteText == null) {
        break missingId;
      }

      id = R.id.videoProgress;
      ProgressBar videoProgress = ViewBindings.findChildViewById(rootView, id);
      if (videoProgress == null) {
        break missingId;
      }

      id = R.id.workoutPager;
      ViewPager2 workoutPager = ViewBindings.findChildViewById(rootView, id);
      if (workoutPager == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for the private root
      // field, which is the same object already passed as constraintLayout.
      return new FragmentLiveWorkoutBinding((ConstraintLayout) rootView, amrapContainer, blurImageBg,
          blurImageBgView, bottomBarrier, chronometer, constraintLayout, dividerLineView, dotView,
          exPickerContainer, headerView, headerViewBg, ivEdit, ivInfo, ivListMenu, lineView,
          loggingContainer, nextExercise, nextExerciseBtn, nextExerciseRepsCount,
          nextExerciseRepsText, nextExerciseView, nextFakeText, nextRepCount, nextRepText,
          overlayContainer, pause, prevExerciseBtn, primaryNextWt, secondaryNextWt, space1,
          spaceHeader, tvAmrap, tvAmrapTime, tvCompleteText, videoProgress, workoutPager);
    }
    // getResourceName turns the int id into the "package:type/entry" form, so a missing ivEdit
    // yields a name ending in ":id/ivEdit", and the message names the view instead of a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning a partly filled binding, keeps the rule that callers
    // never see a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
