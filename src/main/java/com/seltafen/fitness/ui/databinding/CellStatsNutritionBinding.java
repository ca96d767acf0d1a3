/*
 * Binds the cell_stats_nutrition layout, whose root is a CardView, to one ConstraintLayout, one
 * ProgressBar and fourteen text views held in final fields. inflate creates the tree and hands it
 * to bind. bind looks up each ID under the root in the alphabetical order of the field names, and
 * it treats every one of them as required. When all lookups succeed, the private constructor
 * receives the views and the root. When any lookup fails, bind leaves the labelled block and
 * throws a NullPointerException that names the first missing ID. The same ID names also appear in
 * other layouts, but this bind searches only its own root, so they do not clash.
 */
package com.seltafen.fitness.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.ui.R;

public final class CellStatsNutritionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clNutrition;

  @NonNull
  public final AppCompatTextView dividerFat;

  @NonNull
  public final AppCompatTextView dividerProtein;

  /**
   * This is the root view itself, not a child, so it and getRoot() always return the same
   * CardView.
   */
  @NonNull
  public final CardView nutritionLayout;

  @NonNull
  public final ProgressBar pbNutrition;

  @NonNull
  public final AppCompatTextView tvCaloriesValue;

  @NonNull
  public final AppCompatTextView tvCarbsLabel;

  @NonNull
  public final AppCompatTextView tvCarbsValue;

  @NonNull
  public final AppCompatTextView tvFatLabel;

  @NonNull
  public final AppCompatTextView tvFatValue;

  @NonNull
  public final AppCompatTextView tvNutritionCompliance;

  @NonNull
  public final AppCompatTextView tvNutritionComplianceLabel;

  @NonNull
  public final AppCompatTextView tvNutritionCount;

  @NonNull
  public final AppCompatTextView tvProteinLabel;

  @NonNull
  public final AppCompatTextView tvProteinValue;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final AppCompatTextView tvTitle;

  private CellStatsNutritionBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clNutrition, @NonNull AppCompatTextView dividerFat,
      @NonNull AppCompatTextView dividerProtein, @NonNull CardView nutritionLayout,
      @NonNull ProgressBar pbNutrition, @NonNull AppCompatTextView tvCaloriesValue,
      @NonNull AppCompatTextView tvCarbsLabel, @NonNull AppCompatTextView tvCarbsValue,
      @NonNull AppCompatTextView tvFatLabel, @NonNull AppCompatTextView tvFatValue,
      @NonNull AppCompatTextView tvNutritionCompliance,
      @NonNull AppCompatTextView tvNutritionComplianceLabel,
      @NonNull AppCompatTextView tvNutritionCount, @NonNull AppCompatTextView tvProteinLabel,
      @NonNull AppCompatTextView tvProteinValue, @NonNull AppCompatTextView tvStatus,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clNutrition = clNutrition;
    this.dividerFat = dividerFat;
    this.dividerProtein = dividerProtein;
    this.nutritionLayout = nutritionLayout;
    this.pbNutrition = pbNutrition;
    this.tvCaloriesValue = tvCaloriesValue;
    this.tvCarbsLabel = tvCarbsLabel;
    this.tvCarbsValue = tvCarbsValue;
    this.tvFatLabel = tvFatLabel;
    this.tvFatValue = tvFatValue;
    this.tvNutritionCompliance = tvNutritionCompliance;
    this.tvNutritionComplianceLabel = tvNutritionComplianceLabel;
    this.tvNutritionCount = tvNutritionCount;
    this.tvProteinLabel = tvProteinLabel;
    this.tvProteinValue = tvProteinValue;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellStatsNutritionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellStatsNutritionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, because attachToRoot is false. That keeps the
    // returned view as the layout root that bind expects. A null parent with attachToParent true
    // throws at addView.
    View root = inflater.inflate(R.layout.cell_stats_nutrition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellStatsNutritionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // The order of these checks decides which ID is reported when several are absent. Adding a
      // view means adding its check here and a matching constructor parameter.
      id = R.id.cl_nutrition;
      ConstraintLayout clNutrition = ViewBindings.findChildViewById(rootView, id);
      if (clNutrition == null) {
        break missingId;
      }

      id = R.id.divider_fat;
      AppCompatTextView dividerFat = ViewBindings.findChildViewById(rootView, id);
      if (dividerFat == null) {
        break missingId;
      }

      id = R.id.divider_protein;
      AppCompatTextView dividerProtein = ViewBindings.findChildViewById(rootView, id);
      if (dividerProtein == null) {
        break missingId;
      }

      // No lookup is made for the root, so this step cannot break out of the block. A root that is
      // not a CardView throws ClassCastException here, after the first three checks have passed.
      CardView nutritionLayout = (CardView) rootView;

      id = R.id.pb_nutrition;
      ProgressBar pbNutrition = ViewBindings.findChildViewById(rootView, id);
      if (pbNutrition == null) {
        break missingId;
      }

      id = R.id.tv_calories_value;
      AppCompatTextView tvCaloriesValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCaloriesValue == null) {
        break missingId;
      }

      id = R.id.tv_carbs_label;
      AppCompatTextView tvCarbsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCarbsLabel == null) {
        break missingId;
      }

      id = R.id.tv_carbs_value;
      AppCompatTextView tvCarbsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCarbsValue == null) {
        break missingId;
      }

      id = R.id.tv_fat_label;
      AppCompatTextView tvFatLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFatLabel == null) {
        break missingId;
      }

      id = R.id.tv_fat_value;
      AppCompatTextView tvFatValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFatValue == null) {
        break missingId;
      }

      id = R.id.tv_nutrition_compliance;
      // tv_nutrition_compliance and tv_nutrition_compliance_label are separate IDs, each checked
      // on its own. A layout that has only one of them fails the bind.
      AppCompatTextView tvNutritionCompliance = ViewBindings.findChildViewById(rootView, id);
      if (tvNutritionCompliance == null) {
        break missingId;
      }

      id = R.id.tv_nutrition_compliance_label;
      AppCompatTextView tvNutritionComplianceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNutritionComplianceLabel == null) {
        break missingId;
      }

      id = R.id.tv_nutrition_count;
      AppCompatTextView tvNutritionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNutritionCount == null) {
        break missingId;
      }

      id = R.id.tv_protein_label;
      AppCompatTextView tvProteinLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvProteinLabel == null) {
        break missingId;
      }

      id = R.id.tv_protein_value;
      AppCompatTextView tvProteinValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProteinValue == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Fourteen of these arguments share the AppCompatTextView type, so a swap would compile and
      // silently wire a field to the wrong view. The order must follow the constructor's parameter
      // list exactly.
      return new CellStatsNutritionBinding((CardView) rootView, clNutrition, dividerFat,
          dividerProtein, nutritionLayout, pbNutrition, tvCaloriesValue, tvCarbsLabel,
          tvCarbsValue, tvFatLabel, tvFatValue, tvNutritionCompliance, tvNutritionComplianceLabel,
          tvNutritionCount, tvProteinLabel, tvProteinValue, tvStatus, tvTitle);
    }
    // The search stops at the first gap. For example, if tv_fat_label and tv_title are both
    // absent, the message names only tv_fat_label, because it comes earlier in the sequence.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
