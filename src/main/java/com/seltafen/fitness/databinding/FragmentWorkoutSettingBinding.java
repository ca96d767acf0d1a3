/*
 * Holds the root, a close icon, a scroll container, six switches, a spacer view and a text view of
 * one layout as final fields. Both inflate overloads pass the inflated root to bind. bind resolves
 * every child in order and returns a filled instance or throws a NullPointerException naming the
 * first missing id. cvWorkoutSetting is the root itself rather than a looked-up child, so it and
 * getRoot refer to one object. The class keeps no state beyond these references.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;

public final class FragmentWorkoutSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout as rootView; bind assigns both from its argument.
   */
  @NonNull
  public final ConstraintLayout cvWorkoutSetting;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final NestedScrollView nsvWoSetting;

  @NonNull
  public final SwitchCompat switchAutoJump;

  @NonNull
  public final SwitchCompat switchExerciseDing;

  @NonNull
  public final SwitchCompat switchExercisePrepTime;

  @NonNull
  public final SwitchCompat switchLog;

  @NonNull
  public final SwitchCompat switchMuteVideo;

  @NonNull
  public final SwitchCompat switchShowVideo;

  @NonNull
  public final SwitchCompat switchSpeechAssistance;

  @NonNull
  public final View topEmptySpace;

  @NonNull
  public final AppCompatTextView tvSettingsText;

  /**
   * Thirteen parameters, six of them SwitchCompat; the order must match the call in bind, since
   * swapping two switches would still compile and bind the wrong views.
   */
  private FragmentWorkoutSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cvWorkoutSetting, @NonNull AppCompatImageView ivClose,
      @NonNull NestedScrollView nsvWoSetting, @NonNull SwitchCompat switchAutoJump,
      @NonNull SwitchCompat switchExerciseDing, @NonNull SwitchCompat switchExercisePrepTime,
      @NonNull SwitchCompat switchLog, @NonNull SwitchCompat switchMuteVideo,
      @NonNull SwitchCompat switchShowVideo, @NonNull SwitchCompat switchSpeechAssistance,
      @NonNull View topEmptySpace, @NonNull AppCompatTextView tvSettingsText) {
    this.rootView = rootView;
    this.cvWorkoutSetting = cvWorkoutSetting;
    this.ivClose = ivClose;
    this.nsvWoSetting = nsvWoSetting;
    this.switchAutoJump = switchAutoJump;
    this.switchExerciseDing = switchExerciseDing;
    this.switchExercisePrepTime = switchExercisePrepTime;
    this.switchLog = switchLog;
    this.switchMuteVideo = switchMuteVideo;
    this.switchShowVideo = switchShowVideo;
    this.switchSpeechAssistance = switchSpeechAssistance;
    this.topEmptySpace = topEmptySpace;
    this.tvSettingsText = tvSettingsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkoutSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkoutSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params for the root; the addView
    // below attaches it and throws NullPointerException if parent is null while attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_workout_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkoutSettingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still set.
    int id;
    missingId: {
      // Taken before id is first assigned; this compiles because every break below follows an
      // assignment to id, which the definite-assignment rule needs for the read after the block.
      ConstraintLayout cvWorkoutSetting = (ConstraintLayout) rootView;

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.nsvWoSetting;
      // findChildViewById searches the whole subtree under the root, so the switches below are
      // found whether or not they sit inside this scroll view.
      NestedScrollView nsvWoSetting = ViewBindings.findChildViewById(rootView, id);
      if (nsvWoSetting == null) {
        break missingId;
      }

      // The six switches are checked one after another; with switchLog and switchMuteVideo both
      // absent, the break happens at switchLog and only that id reaches the message.
      id = R.id.switchAutoJump;
      SwitchCompat switchAutoJump = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoJump == null) {
        break missingId;
      }

      id = R.id.switchExerciseDing;
      SwitchCompat switchExerciseDing = ViewBindings.findChildViewById(rootView, id);
      if (switchExerciseDing == null) {
        break missingId;
      }

      id = R.id.switchExercisePrepTime;
      SwitchCompat switchExercisePrepTime = ViewBindings.findChildViewById(rootView, id);
      if (switchExercisePrepTime == null) {
        break missingId;
      }

      id = R.id.switchLog;
      SwitchCompat switchLog = ViewBindings.findChildViewById(rootView, id);
      if (switchLog == null) {
        break missingId;
      }

      id = R.id.switchMuteVideo;
      SwitchCompat switchMuteVideo = ViewBindings.findChildViewById(rootView, id);
      if (switchMuteVideo == null) {
        break missingId;
      }

      id = R.id.switchShowVideo;
      SwitchCompat switchShowVideo = ViewBindings.findChildViewById(rootView, id);
      if (switchShowVideo == null) {
        break missingId;
      }

      id = R.id.switchSpeechAssistance;
      SwitchCompat switchSpeechAssistance = ViewBindings.findChildViewById(rootView, id);
      if (switchSpeechAssistance == null) {
        break missingId;
      }

      id = R.id.topEmptySpace;
      // Held as a plain View, so any view class under this id passes the lookup.
      View topEmptySpace = ViewBindings.findChildViewById(rootView, id);
      if (topEmptySpace == null) {
        break missingId;
      }

      id = R.id.tvSettingsText;
      AppCompatTextView tvSettingsText = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsText == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; cvWorkoutSetting and the first argument are
      // the same object.
      return new FragmentWorkoutSettingBinding((ConstraintLayout) rootView, cvWorkoutSetting,
          ivClose, nsvWoSetting, switchAutoJump, switchExerciseDing, switchExercisePrepTime,
          switchLog, switchMuteVideo, switchShowVideo, switchSpeechAssistance, topEmptySpace,
          tvSettingsText);
    }
    // id holds the failed lookup's value; getResourceName gives its package:id/name form, such as
    // one ending in id/switchLog.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
