/*
 * Binds the live cardio layout, a constraint root holding a chronometer, edit and pause images,
 * previous and next buttons, next-exercise labels, plain divider views, two spacers, a total
 * progress bar, completion text, an overlay frame and a workout ViewPager2. The inflate overloads
 * inflate fragment_live_cardio unattached and hand the root to bind, which can also wrap a tree
 * built elsewhere. bind fetches sixteen children by id in a fixed order and takes the root itself
 * as the constraintLayout field. It returns a holder only when every child was found, and
 * otherwise throws naming the first absent id.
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
import androidx.viewpager2.widget.ViewPager2;

import com.seltafen.fitness.R;

public final class FragmentLiveCardioBinding implements ViewBinding {
  /**
   * Same object as the public constraintLayout field; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chronometer chronometer;

  /**
   * Not a child view: bind fills it with the root itself, so this field and getRoot always refer
   * to one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final AppCompatTextView nextExercise;

  @NonNull
  public final AppCompatImageView nextExerciseBtn;

  @NonNull
  public final AppCompatTextView nextExerciseDuration;

  /**
   * Typed as plain View, so a view of any class under this id passes its lookup.
   */
  @NonNull
  public final View nextExerciseView;

  @NonNull
  public final View nextExerciseViewLine;

  @NonNull
  public final FrameLayout overlayContainer;

  @NonNull
  public final AppCompatImageView pause;

  @NonNull
  public final AppCompatImageView prevExerciseBtn;

  @NonNull
  public final View prevExerciseBtnDivider;

  /**
   * Spacers are looked up like every other view, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Space space1;

  @NonNull
  public final Space space2;

  @NonNull
  public final ProgressBar totalProgress;

  @NonNull
  public final AppCompatTextView tvCompleteText;

  @NonNull
  public final ViewPager2 workoutPager;

  private FragmentLiveCardioBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chronometer chronometer, @NonNull ConstraintLayout constraintLayout,
      @NonNull AppCompatImageView ivEdit, @NonNull AppCompatTextView nextExercise,
      @NonNull AppCompatImageView nextExerciseBtn, @NonNull AppCompatTextView nextExerciseDuration,
      @NonNull View nextExerciseView, @NonNull View nextExerciseViewLine,
      @NonNull FrameLayout overlayContainer, @NonNull AppCompatImageView pause,
      @NonNull AppCompatImageView prevExerciseBtn, @NonNull View prevExerciseBtnDivider,
      @NonNull Space space1, @NonNull Space space2, @NonNull ProgressBar totalProgress,
      @NonNull AppCompatTextView tvCompleteText, @NonNull ViewPager2 workoutPager) {
    this.rootView = rootView;
    this.chronometer = chronometer;
    this.constraintLayout = constraintLayout;
    this.ivEdit = ivEdit;
    this.nextExercise = nextExercise;
    this.nextExerciseBtn = nextExerciseBtn;
    this.nextExerciseDuration = nextExerciseDuration;
    this.nextExerciseView = nextExerciseView;
    this.nextExerciseViewLine = nextExerciseViewLine;
    this.overlayContainer = overlayContainer;
    this.pause = pause;
    this.prevExerciseBtn = prevExerciseBtn;
    this.prevExerciseBtnDivider = prevExerciseBtnDivider;
    this.space1 = space1;
    this.space2 = space2;
    this.totalProgress = totalProgress;
    this.tvCompleteText = tvCompleteText;
    this.workoutPager = workoutPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveCardioBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one, and the caller has to attach the
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveCardioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params while attach stays false; addView then attaches the
    // root on request, so attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_live_cardio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveCardioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The order of checks decides the reported id: with the chronometer present but ivEdit and
      // pause both missing, the message names ivEdit.
      id = R.id.chronometer;
      Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      // The root itself fills this field because findChildViewById searches only beneath rootView
      // and could never return it; the cast throws ClassCastException for a root that is not a
      // ConstraintLayout.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.ivEdit;
      AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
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

      id = R.id.nextExerciseDuration;
      AppCompatTextView nextExerciseDuration = ViewBindings.findChildViewById(rootView, id);
      if (nextExerciseDuration == null) {
        break missingId;
      }

      id = R.id.nextExerciseView;
      View nextExerciseView = ViewBindings.findChildViewById(rootView, id);
      if (nextExerciseView == null) {
        break missingId;
      }

      id = R.id.nextExerciseViewLine;
      View nextExerciseViewLine = ViewBindings.findChildViewById(rootView, id);
      if (nextExerciseViewLine == null) {
        break missingId;
      }

      id = R.id.overlayContainer;
      FrameLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (overlayContainer == null) {
        break missingId;
      }

      id = R.id.pause;
      // Each declared type must match the layout's view class, or the assignment throws
      // ClassCastException instead of reaching the missing-view message.
      AppCompatImageView pause = ViewBindings.findChildViewById(rootView, id);
      if (pause == null) {
        break missingId;
      }

      id = R.id.prevExerciseBtn;
      AppCompatImageView prevExerciseBtn = ViewBindings.findChildViewById(rootView, id);
      if (prevExerciseBtn == null) {
        break missingId;
      }

      id = R.id.prevExerciseBtnDivider;
      View prevExerciseBtnDivider = ViewBindings.findChildViewById(rootView, id);
      if (prevExerciseBtnDivider == null) {
        break missingId;
      }

      id = R.id.space1;
      Space space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.totalProgress;
      ProgressBar totalProgress = ViewBindings.findChildViewById(rootView, id);
      if (totalProgress == null) {
        break missingId;
      }

      id = R.id.tvCompleteText;
      AppCompatTextView tvCompleteText = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteText == null) {
        break missingId;
      }

      id = R.id.workoutPager;
      ViewPager2 workoutPager = ViewBindings.findChildViewById(rootView, id);
      if (workoutPager == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as constraintLayout; this cast repeats
      // the earlier one and cannot fail here.
      return new FragmentLiveCardioBinding((ConstraintLayout) rootView, chronometer, constraintLayout,
          ivEdit, nextExercise, nextExerciseBtn, nextExerciseDuration, nextExerciseView,
          nextExerciseViewLine, overlayContainer, pause, prevExerciseBtn, prevExerciseBtnDivider,
          space1, space2, totalProgress, tvCompleteText, workoutPager);
    }
    // Only a break reaches this point; getResourceName turns id into a full name such as
    // package:id/workoutPager, which becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
