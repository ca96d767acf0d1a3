package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;

public final class ItemExPickerCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bVerticalBar;

  @NonNull
  public final View dot;

  @NonNull
  public final AppCompatImageView exCompleteMarker;

  @NonNull
  public final ConstraintLayout exerciseInfo;

  @NonNull
  public final View fakeSpace;

  @NonNull
  public final AppCompatImageView ivInfo;

  @NonNull
  public final AppCompatTextView primaryAssignedCount;

  @NonNull
  public final AppCompatTextView primaryCount;

  @NonNull
  public final AppCompatTextView primaryNotation;

  @NonNull
  public final AppCompatTextView roundCount;

  @NonNull
  public final View roundCountDot;

  @NonNull
  public final AppCompatTextView roundCountNotation;

  @NonNull
  public final AppCompatTextView secondaryAssignedCount;

  @NonNull
  public final AppCompatTextView secondaryCount;

  @NonNull
  public final AppCompatTextView secondaryNotation;

  @NonNull
  public final LinearLayout setContainer;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvSetTagText;

  @NonNull
  public final AppCompatTextView tvSetText;

  @NonNull
  public final AppCompatTextView tvSetValueText;

  private ItemExPickerCellBinding(@NonNull ConstraintLayout rootView, @NonNull View bVerticalBar, @NonNull View dot, @NonNull AppCompatImageView exCompleteMarker, @NonNull ConstraintLayout exerciseInfo, @NonNull View fakeSpace, @NonNull AppCompatImageView ivInfo, @NonNull AppCompatTextView primaryAssignedCount, @NonNull AppCompatTextView primaryCount, @NonNull AppCompatTextView primaryNotation, @NonNull AppCompatTextView roundCount, @NonNull View roundCountDot, @NonNull AppCompatTextView roundCountNotation, @NonNull AppCompatTextView secondaryAssignedCount, @NonNull AppCompatTextView secondaryCount, @NonNull AppCompatTextView secondaryNotation, @NonNull LinearLayout setContainer, @NonNull AppCompatTextView tvDuration, @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvSetTagText, @NonNull AppCompatTextView tvSetText, @NonNull AppCompatTextView tvSetValueText) {
    this.rootView = rootView;
    this.bVerticalBar = bVerticalBar;
    this.dot = dot;
    this.exCompleteMarker = exCompleteMarker;
    this.exerciseInfo = exerciseInfo;
    this.fakeSpace = fakeSpace;
    this.ivInfo = ivInfo;
    this.primaryAssignedCount = primaryAssignedCount;
    this.primaryCount = primaryCount;
    this.primaryNotation = primaryNotation;
    this.roundCount = roundCount;
    this.roundCountDot = roundCountDot;
    this.roundCountNotation = roundCountNotation;
    this.secondaryAssignedCount = secondaryAssignedCount;
    this.secondaryCount = secondaryCount;
    this.secondaryNotation = secondaryNotation;
    this.setContainer = setContainer;
    this.tvDuration = tvDuration;
    this.tvName = tvName;
    this.tvSetTagText = tvSetTagText;
    this.tvSetText = tvSetText;
    this.tvSetValueText = tvSetValueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExPickerCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExPickerCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ex_picker_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExPickerCellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.bVerticalBar;
      View bVerticalBar = ViewBindings.findChildViewById(rootView, id);
      if (bVerticalBar == null) {
        break missingId;
      }

      id = R.id.dot;
      View dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.exCompleteMarker;
      AppCompatImageView exCompleteMarker = ViewBindings.findChildViewById(rootView, id);
      if (exCompleteMarker == null) {
        break missingId;
      }

      id = R.id.exerciseInfo;
      ConstraintLayout exerciseInfo = ViewBindings.findChildViewById(rootView, id);
      if (exerciseInfo == null) {
        break missingId;
      }

      id = R.id.fakeSpace;
      View fakeSpace = ViewBindings.findChildViewById(rootView, id);
      if (fakeSpace == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      AppCompatImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.primaryAssignedCount;
      AppCompatTextView primaryAssignedCount = ViewBindings.findChildViewById(rootView, id);
      if (primaryAssignedCount == null) {
        break missingId;
      }

      id = R.id.primaryCount;
      AppCompatTextView primaryCount = ViewBindings.findChildViewById(rootView, id);
      if (primaryCount == null) {
        break missingId;
      }

      id = R.id.primaryNotation;
      AppCompatTextView primaryNotation = ViewBindings.findChildViewById(rootView, id);
      if (primaryNotation == null) {
        break missingId;
      }

      id = R.id.roundCount;
      AppCompatTextView roundCount = ViewBindings.findChildViewById(rootView, id);
      if (roundCount == null) {
        break missingId;
      }

      id = R.id.roundCountDot;
      View roundCountDot = ViewBindings.findChildViewById(rootView, id);
      if (roundCountDot == null) {
        break missingId;
      }

      id = R.id.roundCountNotation;
      AppCompatTextView roundCountNotation = ViewBindings.findChildViewById(rootView, id);
      if (roundCountNotation == null) {
        break missingId;
      }

      id = R.id.secondaryAssignedCount;
      AppCompatTextView secondaryAssignedCount = ViewBindings.findChildViewById(rootView, id);
      if (secondaryAssignedCount == null) {
        break missingId;
      }

      id = R.id.secondaryCount;
      AppCompatTextView secondaryCount = ViewBindings.findChildViewById(rootView, id);
      if (secondaryCount == null) {
        break missingId;
      }

      id = R.id.secondaryNotation;
      AppCompatTextView secondaryNotation = ViewBindings.findChildViewById(rootView, id);
      if (secondaryNotation == null) {
        break missingId;
      }

      id = R.id.setContainer;
      LinearLayout setContainer = ViewBindings.findChildViewById(rootView, id);
      if (setContainer == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSetTagText;
      AppCompatTextView tvSetTagText = ViewBindings.findChildViewById(rootView, id);
      if (tvSetTagText == null) {
        break missingId;
      }

      id = R.id.tvSetText;
      AppCompatTextView tvSetText = ViewBindings.findChildViewById(rootView, id);
      if (tvSetText == null) {
        break missingId;
      }

      id = R.id.tvSetValueText;
      AppCompatTextView tvSetValueText = ViewBindings.findChildViewById(rootView, id);
      if (tvSetValueText == null) {
        break missingId;
      }

      return new ItemExPickerCellBinding((ConstraintLayout) rootView, bVerticalBar, dot, exCompleteMarker, exerciseInfo, fakeSpace, ivInfo, primaryAssignedCount, primaryCount, primaryNotation, roundCount, roundCountDot, roundCountNotation, secondaryAssignedCount, secondaryCount, secondaryNotation, setContainer, tvDuration, tvName, tvSetTagText, tvSetText, tvSetValueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
