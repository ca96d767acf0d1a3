/*
 * Wraps the workout detail header layout in one object with a final field for each view. inflate
 * builds the view tree from the layout resource and passes the root to bind. bind finds thirty
 * views below the root by id, then passes them with the root to the private constructor. Callers
 * then reach each view through its field and need no findViewById calls of their own. If the
 * layout lacks any of these ids, no binding is made: bind throws a NullPointerException that names
 * the first id it could not find.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;
import com.dinuscxj.progressbar.CircleProgressBar;

/**
 * Implements ViewBinding, so code that handles bindings in general can get the layout root through
 * getRoot without knowing this class.
 */
public final class WorkoutDetailHeaderBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to ConstraintLayout, and is exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline centralGuideline;

  @NonNull
  public final AppCompatImageView ivActionDelete;

  @NonNull
  public final AppCompatImageView ivDownload;

  @NonNull
  public final AppCompatImageView ivDownloadingBg;

  @NonNull
  public final AppCompatImageView ivDurationLogo;

  @NonNull
  public final AppCompatImageView ivEquipments;

  @NonNull
  public final AppCompatImageView ivIntensityLogo;

  @NonNull
  public final AppCompatImageView ivLiveClass;

  @NonNull
  public final AppCompatImageView ivTargetLogo;

  @NonNull
  public final ConstraintLayout layoutDownloadDelete;

  @NonNull
  public final ConstraintLayout layoutDownloadProgress;

  @NonNull
  public final ConstraintLayout layoutHeaderDownload;

  @NonNull
  public final ConstraintLayout layoutProgress;

  @NonNull
  public final ConstraintLayout liveClassCard;

  @NonNull
  public final LinearLayoutCompat llCalHR;

  @NonNull
  public final ProgressBar loader;

  /**
   * Typed as the third-party circular progress view, so the view under this id must be that class
   * or a subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final CircleProgressBar pbDownloading;

  @NonNull
  public final AppCompatTextView tvEquipments;

  @NonNull
  public final AppCompatTextView tvExerciseDuration;

  @NonNull
  public final AppCompatTextView tvExerciseDurationText;

  @NonNull
  public final AppCompatTextView tvExerciseHeartRate;

  @NonNull
  public final AppCompatTextView tvExerciseIntensityText;

  @NonNull
  public final AppCompatTextView tvExerciseTargetText;

  @NonNull
  public final AppCompatTextView tvExerciseType;

  @NonNull
  public final AppCompatTextView tvHeaderDescriptionText;

  @NonNull
  public final AppCompatTextView tvHeaderDownloadText;

  @NonNull
  public final AppCompatTextView tvLiveClassSubtitle;

  @NonNull
  public final AppCompatTextView tvLveClassTitle;

  /**
   * Typed as plain View, so the view under this id binds whatever its class.
   */
  @NonNull
  public final View vSeparatorLine;

  @NonNull
  public final View vWorkoutProgressBar;

  /**
   * Private, so instances come only from bind, which calls it only after every lookup has returned
   * a non-null view. Many parameters share a type, so swapping two in the call from bind would
   * still compile but wire fields to the wrong views; keep the order in step with that call.
   */
  private WorkoutDetailHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline centralGuideline, @NonNull AppCompatImageView ivActionDelete,
      @NonNull AppCompatImageView ivDownload, @NonNull AppCompatImageView ivDownloadingBg,
      @NonNull AppCompatImageView ivDurationLogo, @NonNull AppCompatImageView ivEquipments,
      @NonNull AppCompatImageView ivIntensityLogo, @NonNull AppCompatImageView ivLiveClass,
      @NonNull AppCompatImageView ivTargetLogo, @NonNull ConstraintLayout layoutDownloadDelete,
      @NonNull ConstraintLayout layoutDownloadProgress,
      @NonNull ConstraintLayout layoutHeaderDownload, @NonNull ConstraintLayout layoutProgress,
      @NonNull ConstraintLayout liveClassCard, @NonNull LinearLayoutCompat llCalHR,
      @NonNull ProgressBar loader, @NonNull CircleProgressBar pbDownloading,
      @NonNull AppCompatTextView tvEquipments, @NonNull AppCompatTextView tvExerciseDuration,
      @NonNull AppCompatTextView tvExerciseDurationText,
      @NonNull AppCompatTextView tvExerciseHeartRate,
      @NonNull AppCompatTextView tvExerciseIntensityText,
      @NonNull AppCompatTextView tvExerciseTargetText, @NonNull AppCompatTextView tvExerciseType,
      @NonNull AppCompatTextView tvHeaderDescriptionText,
      @NonNull AppCompatTextView tvHeaderDownloadText,
      @NonNull AppCompatTextView tvLiveClassSubtitle, @NonNull AppCompatTextView tvLveClassTitle,
      @NonNull View vSeparatorLine, @NonNull View vWorkoutProgressBar) {
    // Plain assignments with no checks, so the non-null guarantee on every field rests entirely on
    // bind.
    this.rootView = rootView;
    this.centralGuideline = centralGuideline;
    this.ivActionDelete = ivActionDelete;
    this.ivDownload = ivDownload;
    this.ivDownloadingBg = ivDownloadingBg;
    this.ivDurationLogo = ivDurationLogo;
    this.ivEquipments = ivEquipments;
    this.ivIntensityLogo = ivIntensityLogo;
    this.ivLiveClass = ivLiveClass;
    this.ivTargetLogo = ivTargetLogo;
    this.layoutDownloadDelete = layoutDownloadDelete;
    this.layoutDownloadProgress = layoutDownloadProgress;
    this.layoutHeaderDownload = layoutHeaderDownload;
    this.layoutProgress = layoutProgress;
    this.liveClassCard = liveClassCard;
    this.llCalHR = llCalHR;
    this.loader = loader;
    this.pbDownloading = pbDownloading;
    this.tvEquipments = tvEquipments;
    this.tvExerciseDuration = tvExerciseDuration;
    this.tvExerciseDurationText = tvExerciseDurationText;
    this.tvExerciseHeartRate = tvExerciseHeartRate;
    this.tvExerciseIntensityText = tvExerciseIntensityText;
    this.tvExerciseTargetText = tvExerciseTargetText;
    this.tvExerciseType = tvExerciseType;
    this.tvHeaderDescriptionText = tvHeaderDescriptionText;
    this.tvHeaderDownloadText = tvHeaderDownloadText;
    this.tvLiveClassSubtitle = tvLiveClassSubtitle;
    this.tvLveClassTitle = tvLveClassTitle;
    this.vSeparatorLine = vSeparatorLine;
    this.vWorkoutProgressBar = vWorkoutProgressBar;
  }

  /**
   * Returns the root stored at construction, the outermost view of the layout that the fields
   * below it belong to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a parent and is not attached; the
   * caller must place getRoot() in a view tree itself.
   */
  @NonNull
  public static WorkoutDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkoutDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build the root's layout params
    // for that parent without adding the root to it; adding happens only in the next step.
    View root = inflater.inflate(R.layout.workout_detail_header, parent, false);
    // Only when attachToParent is true is the root added, as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root, not on parent, so lookups see only this layout's views and
    // never parent's other children.
    return bind(root);
  }

  /**
   * Can also wrap a view tree inflated elsewhere, provided every required id sits below the root
   * and the root is a ConstraintLayout.
   */
  @NonNull
  public static WorkoutDetailHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // Any failed lookup breaks out of this labeled block to the error code after it. That skips
    // the remaining lookups and the constructor, and id still holds the id that failed.
    missingId: {
      id = R.id.centralGuideline;
      // findChildViewById searches below rootView for the id. The result is assigned to the
      // declared type, so a view of another class under this id throws ClassCastException here
      // rather than giving null.
      Guideline centralGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centralGuideline == null) {
        break missingId;
      }

      id = R.id.ivActionDelete;
      AppCompatImageView ivActionDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivActionDelete == null) {
        break missingId;
      }

      id = R.id.ivDownload;
      AppCompatImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.ivDownloadingBg;
      AppCompatImageView ivDownloadingBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadingBg == null) {
        break missingId;
      }

      id = R.id.ivDurationLogo;
      AppCompatImageView ivDurationLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivDurationLogo == null) {
        break missingId;
      }

      id = R.id.ivEquipments;
      AppCompatImageView ivEquipments = ViewBindings.findChildViewById(rootView, id);
      if (ivEquipments == null) {
        break missingId;
      }

      id = R.id.ivIntensityLogo;
      AppCompatImageView ivIntensityLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivIntensityLogo == null) {
        break missingId;
      }

      id = R.id.ivLiveClass;
      AppCompatImageView ivLiveClass = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveClass == null) {
        break missingId;
      }

      id = R.id.ivTargetLogo;
      AppCompatImageView ivTargetLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTargetLogo == null) {
        break missingId;
      }

      id = R.id.layoutDownloadDelete;
      ConstraintLayout layoutDownloadDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutDownloadDelete == null) {
        break missingId;
      }

      id = R.id.layoutDownloadProgress;
      ConstraintLayout layoutDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutDownloadProgress == null) {
        break missingId;
      }

      id = R.id.layoutHeaderDownload;
      ConstraintLayout layoutHeaderDownload = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderDownload == null) {
        break missingId;
      }

      id = R.id.layoutProgress;
      ConstraintLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.liveClassCard;
      ConstraintLayout liveClassCard = ViewBindings.findChildViewById(rootView, id);
      if (liveClassCard == null) {
        break missingId;
      }

      id = R.id.llCalHR;
      LinearLayoutCompat llCalHR = ViewBindings.findChildViewById(rootView, id);
      if (llCalHR == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.pbDownloading;
      CircleProgressBar pbDownloading = ViewBindings.findChildViewById(rootView, id);
      if (pbDownloading == null) {
        break missingId;
      }

      id = R.id.tvEquipments;
      AppCompatTextView tvEquipments = ViewBindings.findChildViewById(rootView, id);
      if (tvEquipments == null) {
        break missingId;
      }

      id = R.id.tvExerciseDuration;
      AppCompatTextView tvExerciseDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvExerciseDuration == null) {
        break missingId;
      }

      id = R.id.tvExerciseDurationText;
      AppCompatTextView tvExerciseDurationText = ViewBindings.findChildViewById(rootView, id);
      if (tvExerciseDurationText == null) {
        break missingId;
      }

      id = R.id.tvExerciseHeartRate;
      AppCompatTextView tvExerciseHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (tvExerciseHeartRate == null) {
        break missingId;
      }

      id = R.id.tvExerciseIntensityText;
      AppCompatTextView tvExerciseIntensityText = ViewBindings.findChildViewById(rootView, id);
      if (tvExerciseIntensityText == null) {
        break missingId;
      }

      id = R.id.tvExerciseTargetText;
      AppCompatTextView tvExerciseTargetText = ViewBindings.findChildViewById(rootView, id);
      if (tvExerciseTargetText == null) {
        break missingId;
      }

      id = R.id.tvExerciseType;
      AppCompatTextView tvExerciseType = ViewBindings.findChildViewById(rootView, id);
      if (tvExerciseType == null) {
        break missingId;
      }

      id = R.id.tvHeaderDescriptionText;
      AppCompatTextView tvHeaderDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderDescriptionText == null) {
        break missingId;
      }

      id = R.id.tvHeaderDownloadText;
      AppCompatTextView tvHeaderDownloadText = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderDownloadText == null) {
        break missingId;
      }

      id = R.id.tvLiveClassSubtitle;
      AppCompatTextView tvLiveClassSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveClassSubtitle == null) {
        break missingId;
      }

      id = R.id.tvLveClassTitle;
      AppCompatTextView tvLveClassTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLveClassTitle == null) {
        break missingId;
      }

      id = R.id.vSeparatorLine;
      View vSeparatorLine = ViewBindings.findChildViewById(rootView, id);
      if (vSeparatorLine == null) {
        break missingId;
      }

      // This is the last lookup; if only this view is absent, the error names it even though every
      // earlier view was found.
      id = R.id.vWorkoutProgressBar;
      View vWorkoutProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (vWorkoutProgressBar == null) {
        break missingId;
      }

      // Reached only when all thirty lookups succeeded. The cast of the root throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new WorkoutDetailHeaderBinding((ConstraintLayout) rootView, centralGuideline,
          ivActionDelete, ivDownload, ivDownloadingBg, ivDurationLogo, ivEquipments,
          ivIntensityLogo, ivLiveClass, ivTargetLogo, layoutDownloadDelete, layoutDownloadProgress,
          layoutHeaderDownload, layoutProgress, liveClassCard, llCalHR, loader, pbDownloading,
          tvEquipments, tvExerciseDuration, tvExerciseDurationText, tvExerciseHeartRate,
          tvExerciseIntensityText, tvExerciseTargetText, tvExerciseType, tvHeaderDescriptionText,
          tvHeaderDownloadText, tvLiveClassSubtitle, tvLveClassTitle, vSeparatorLine,
          vWorkoutProgressBar);
    }
    // Example: if ivDownload is absent, the lookups for centralGuideline and ivActionDelete
    // succeed, id holds R.id.ivDownload, and getResourceName returns its full name in
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A catcher sees the same exception type as for any null dereference, so only this message
    // tells which view was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
