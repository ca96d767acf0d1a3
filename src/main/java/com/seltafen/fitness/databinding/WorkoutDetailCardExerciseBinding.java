/*
 * Wraps the workout_detail_card_exercise layout, a ConstraintLayout row with image, text, bar and
 * selection views. inflate builds the layout and passes its root to bind. bind finds sixteen
 * children by id and reuses the root itself as clExerciseLayout. It builds the object only if
 * every lookup succeeded. A failed lookup ends the search at once and its id's resource name is
 * thrown in a NullPointerException, so later ids are not checked.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class WorkoutDetailCardExerciseBinding implements ViewBinding {
  /**
   * Same object as clExerciseLayout: both come from the view given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView altCTA;

  /**
   * bVerticalBar, divider, selectedBg, tVerticalBar and vSelectedBg are typed as plain View, so
   * their lookups accept a view of any class with the matching id.
   */
  @NonNull
  public final View bVerticalBar;

  /**
   * Not a child: bind assigns the root itself here, so this is identical to getRoot().
   */
  @NonNull
  public final ConstraintLayout clExerciseLayout;

  @NonNull
  public final ConstraintLayout clRepsLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final MaterialCardView holderImage;

  @NonNull
  public final ConstraintLayout iconContainer;

  @NonNull
  public final AppCompatImageView infoIcon;

  @NonNull
  public final ShapeableImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivSelectedIcon;

  @NonNull
  public final View selectedBg;

  @NonNull
  public final View tVerticalBar;

  @NonNull
  public final AppCompatTextView tvExerciseReps;

  @NonNull
  public final AppCompatTextView tvExerciseType;

  @NonNull
  public final AppCompatTextView tvLabel;

  /**
   * Typed as ConstraintLayout, so the view with id tvLayoutInfo must be a ConstraintLayout or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout tvLayoutInfo;

  /**
   * Found by its own id, separate from selectedBg, so both ids must exist in the layout.
   */
  @NonNull
  public final View vSelectedBg;

  /**
   * Private, so bind is the only caller, and it passes values only after each lookup returned a
   * view.
   */
  private WorkoutDetailCardExerciseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView altCTA, @NonNull View bVerticalBar,
      @NonNull ConstraintLayout clExerciseLayout, @NonNull ConstraintLayout clRepsLayout,
      @NonNull View divider, @NonNull MaterialCardView holderImage,
      @NonNull ConstraintLayout iconContainer, @NonNull AppCompatImageView infoIcon,
      @NonNull ShapeableImageView ivIcon, @NonNull AppCompatImageView ivSelectedIcon,
      @NonNull View selectedBg, @NonNull View tVerticalBar,
      @NonNull AppCompatTextView tvExerciseReps, @NonNull AppCompatTextView tvExerciseType,
      @NonNull AppCompatTextView tvLabel, @NonNull ConstraintLayout tvLayoutInfo,
      @NonNull View vSelectedBg) {
    this.rootView = rootView;
    this.altCTA = altCTA;
    this.bVerticalBar = bVerticalBar;
    this.clExerciseLayout = clExerciseLayout;
    this.clRepsLayout = clRepsLayout;
    this.divider = divider;
    this.holderImage = holderImage;
    this.iconContainer = iconContainer;
    this.infoIcon = infoIcon;
    this.ivIcon = ivIcon;
    this.ivSelectedIcon = ivSelectedIcon;
    this.selectedBg = selectedBg;
    this.tVerticalBar = tVerticalBar;
    this.tvExerciseReps = tvExerciseReps;
    this.tvExerciseType = tvExerciseType;
    this.tvLabel = tvLabel;
    this.tvLayoutInfo = tvLayoutInfo;
    this.vSelectedBg = vSelectedBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkoutDetailCardExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller adds getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkoutDetailCardExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call. The parent, if any, only supplies layout params, and a
    // requested attach happens by addView below.
    View root = inflater.inflate(R.layout.workout_detail_card_exercise, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkoutDetailCardExerciseBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that came back null, and the
    // throw below reports it.
    missingId: {
      id = R.id.altCTA;
      AppCompatImageView altCTA = ViewBindings.findChildViewById(rootView, id);
      if (altCTA == null) {
        break missingId;
      }

      id = R.id.bVerticalBar;
      View bVerticalBar = ViewBindings.findChildViewById(rootView, id);
      if (bVerticalBar == null) {
        break missingId;
      }

      // No lookup here: the root doubles as clExerciseLayout, so id stays at R.id.bVerticalBar and
      // nothing can break out at this step. The cast throws ClassCastException if the root is not
      // a ConstraintLayout, after altCTA and bVerticalBar were already found.
      ConstraintLayout clExerciseLayout = (ConstraintLayout) rootView;

      id = R.id.clRepsLayout;
      // Unlike clExerciseLayout, clRepsLayout is a separate ConstraintLayout found by id below the
      // root.
      ConstraintLayout clRepsLayout = ViewBindings.findChildViewById(rootView, id);
      if (clRepsLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.holderImage;
      MaterialCardView holderImage = ViewBindings.findChildViewById(rootView, id);
      if (holderImage == null) {
        break missingId;
      }

      id = R.id.iconContainer;
      ConstraintLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.infoIcon;
      AppCompatImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ShapeableImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivSelectedIcon;
      AppCompatImageView ivSelectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedIcon == null) {
        break missingId;
      }

      id = R.id.selectedBg;
      View selectedBg = ViewBindings.findChildViewById(rootView, id);
      if (selectedBg == null) {
        break missingId;
      }

      id = R.id.tVerticalBar;
      View tVerticalBar = ViewBindings.findChildViewById(rootView, id);
      if (tVerticalBar == null) {
        break missingId;
      }

      id = R.id.tvExerciseReps;
      AppCompatTextView tvExerciseReps = ViewBindings.findChildViewById(rootView, id);
      if (tvExerciseReps == null) {
        break missingId;
      }

      id = R.id.tvExerciseType;
      AppCompatTextView tvExerciseType = ViewBindings.findChildViewById(rootView, id);
      if (tvExerciseType == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      AppCompatTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvLayoutInfo;
      ConstraintLayout tvLayoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLayoutInfo == null) {
        break missingId;
      }

      id = R.id.vSelectedBg;
      View vSelectedBg = ViewBindings.findChildViewById(rootView, id);
      if (vSelectedBg == null) {
        break missingId;
      }

      // This root cast always succeeds once reached, because the clExerciseLayout step already
      // cast the same view. As a result, rootView and clExerciseLayout hold the same object.
      return new WorkoutDetailCardExerciseBinding((ConstraintLayout) rootView, altCTA, bVerticalBar,
          clExerciseLayout, clRepsLayout, divider, holderImage, iconContainer, infoIcon, ivIcon,
          ivSelectedIcon, selectedBg, tVerticalBar, tvExerciseReps, tvExerciseType, tvLabel,
          tvLayoutInfo, vSelectedBg);
    }
    // Converts the failing numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
