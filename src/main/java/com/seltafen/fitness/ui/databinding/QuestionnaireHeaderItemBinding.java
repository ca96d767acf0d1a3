/*
 * Holds typed references to the fifteen child views of the questionnaire_header_item layout and to
 * its ConstraintLayout root, so callers reach them without repeated id lookups. A caller gets an
 * instance from inflate, which creates the layout and hands the new view to bind, or calls bind
 * directly on a view inflated elsewhere. bind looks up each child by id in a fixed order. It
 * either builds the object or throws with the resource name of the first view it could not find,
 * so a constructed binding never holds a null field. All fields are final and are set once in the
 * private constructor.
 */
package com.seltafen.fitness.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.ui.R;

public final class QuestionnaireHeaderItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its ConstraintLayout type is enforced by the
   * cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout completeProfile;

  @NonNull
  public final AppCompatTextView completeProfileTv;

  /**
   * A ConstraintLayout Group, so setting its visibility changes the visibility of the views it
   * references; the layout defines which views those are.
   */
  @NonNull
  public final Group groupBmi;

  @NonNull
  public final ConstraintLayout layoutUserInfo;

  @NonNull
  public final AppCompatImageView rightArrow;

  @NonNull
  public final AppCompatTextView tvAge;

  @NonNull
  public final AppCompatTextView tvBmiIndicator;

  @NonNull
  public final AppCompatTextView tvBmiLabel;

  @NonNull
  public final AppCompatTextView tvBmiValue;

  @NonNull
  public final AppCompatTextView tvGender;

  @NonNull
  public final AppCompatTextView tvHeight;

  @NonNull
  public final AppCompatTextView tvHeightNotation;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvWeight;

  @NonNull
  public final AppCompatTextView tvWeightNotation;

  /**
   * Private, so only bind creates instances, and only after every lookup has returned a non-null
   * view.
   */
  private QuestionnaireHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout completeProfile, @NonNull AppCompatTextView completeProfileTv,
      @NonNull Group groupBmi, @NonNull ConstraintLayout layoutUserInfo,
      @NonNull AppCompatImageView rightArrow, @NonNull AppCompatTextView tvAge,
      @NonNull AppCompatTextView tvBmiIndicator, @NonNull AppCompatTextView tvBmiLabel,
      @NonNull AppCompatTextView tvBmiValue, @NonNull AppCompatTextView tvGender,
      @NonNull AppCompatTextView tvHeight, @NonNull AppCompatTextView tvHeightNotation,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvWeight,
      @NonNull AppCompatTextView tvWeightNotation) {
    this.rootView = rootView;
    this.completeProfile = completeProfile;
    this.completeProfileTv = completeProfileTv;
    this.groupBmi = groupBmi;
    this.layoutUserInfo = layoutUserInfo;
    this.rightArrow = rightArrow;
    this.tvAge = tvAge;
    this.tvBmiIndicator = tvBmiIndicator;
    this.tvBmiLabel = tvBmiLabel;
    this.tvBmiValue = tvBmiValue;
    this.tvGender = tvGender;
    this.tvHeight = tvHeight;
    this.tvHeightNotation = tvHeightNotation;
    this.tvName = tvName;
    this.tvWeight = tvWeight;
    this.tvWeightNotation = tvWeightNotation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionnaireHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionnaireHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent only supplies layout params. With
    // true, LayoutInflater would return the parent instead of the layout's own root, and bind
    // would search the wrong view.
    View root = inflater.inflate(R.layout.questionnaire_header_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionnaireHeaderItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A successful run returns from inside this block, so the lines after it run only after a
    // break, with id set to the failing lookup.
    missingId: {
      id = R.id.completeProfile;
      // findChildViewById is generic, so the result is assigned without a visible cast. A view
      // carrying this id but of another class fails here with a ClassCastException instead of a
      // null.
      ConstraintLayout completeProfile = ViewBindings.findChildViewById(rootView, id);
      if (completeProfile == null) {
        break missingId;
      }

      id = R.id.completeProfileTv;
      AppCompatTextView completeProfileTv = ViewBindings.findChildViewById(rootView, id);
      if (completeProfileTv == null) {
        break missingId;
      }

      id = R.id.group_bmi;
      Group groupBmi = ViewBindings.findChildViewById(rootView, id);
      if (groupBmi == null) {
        break missingId;
      }

      id = R.id.layout_user_info;
      ConstraintLayout layoutUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserInfo == null) {
        break missingId;
      }

      id = R.id.rightArrow;
      AppCompatImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.tvAge;
      AppCompatTextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_bmi_indicator;
      AppCompatTextView tvBmiIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvBmiIndicator == null) {
        break missingId;
      }

      id = R.id.tv_bmi_label;
      AppCompatTextView tvBmiLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBmiLabel == null) {
        break missingId;
      }

      id = R.id.tv_bmi_value;
      AppCompatTextView tvBmiValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBmiValue == null) {
        break missingId;
      }

      id = R.id.tvGender;
      AppCompatTextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tvHeight;
      AppCompatTextView tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tvHeightNotation;
      AppCompatTextView tvHeightNotation = ViewBindings.findChildViewById(rootView, id);
      if (tvHeightNotation == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      AppCompatTextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.tvWeightNotation;
      AppCompatTextView tvWeightNotation = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightNotation == null) {
        break missingId;
      }

      // The root is cast only after all fifteen lookups succeed; a root that is not a
      // ConstraintLayout throws a ClassCastException here.
      return new QuestionnaireHeaderItemBinding((ConstraintLayout) rootView, completeProfile,
          completeProfileTv, groupBmi, layoutUserInfo, rightArrow, tvAge, tvBmiIndicator,
          tvBmiLabel, tvBmiValue, tvGender, tvHeight, tvHeightNotation, tvName, tvWeight,
          tvWeightNotation);
    }
    // Turns the numeric id into readable text of the form package:id/entry, so the message names
    // the missing view. For example, a layout without tvAge reports the tvAge entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing, instead of returning null, keeps the @NonNull promise on bind's return value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
