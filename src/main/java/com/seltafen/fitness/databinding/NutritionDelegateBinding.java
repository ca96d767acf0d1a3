package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;

public final class NutritionDelegateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView availableCalories;

  @NonNull
  public final ProgressBar calsProgress;

  @NonNull
  public final TextView carbsAssigned;

  @NonNull
  public final TextView carbsConsumed;

  @NonNull
  public final ProgressBar carbsProgress;

  @NonNull
  public final ConstraintLayout clMeal;

  @NonNull
  public final ConstraintLayout clTargetCalories;

  @NonNull
  public final TextView ctaNutrition;

  @NonNull
  public final TextView fatAssigned;

  @NonNull
  public final TextView fatConsumed;

  @NonNull
  public final ProgressBar fatProgress;

  @NonNull
  public final View gradientBefore;

  @NonNull
  public final TextView inCompleteOnBoardingText;

  @NonNull
  public final View ivOverlayGloss;

  @NonNull
  public final ImageView ivOverlayIcon;

  @NonNull
  public final TextView maxCalories;

  @NonNull
  public final CardView nutritionLayout;

  @NonNull
  public final TextView nutritionText;

  @NonNull
  public final TextView proteinAssigned;

  @NonNull
  public final TextView proteinConsumed;

  @NonNull
  public final ProgressBar proteinProgress;

  @NonNull
  public final View vWorkoutCalsProgressBar;

  @NonNull
  public final View vWorkoutCarbProgressBar;

  @NonNull
  public final View vWorkoutFatProgressBar;

  @NonNull
  public final View vWorkoutProteinProgressBar;

  private NutritionDelegateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView availableCalories, @NonNull ProgressBar calsProgress, @NonNull TextView carbsAssigned, @NonNull TextView carbsConsumed, @NonNull ProgressBar carbsProgress, @NonNull ConstraintLayout clMeal, @NonNull ConstraintLayout clTargetCalories, @NonNull TextView ctaNutrition, @NonNull TextView fatAssigned, @NonNull TextView fatConsumed, @NonNull ProgressBar fatProgress, @NonNull View gradientBefore, @NonNull TextView inCompleteOnBoardingText, @NonNull View ivOverlayGloss, @NonNull ImageView ivOverlayIcon, @NonNull TextView maxCalories, @NonNull CardView nutritionLayout, @NonNull TextView nutritionText, @NonNull TextView proteinAssigned, @NonNull TextView proteinConsumed, @NonNull ProgressBar proteinProgress, @NonNull View vWorkoutCalsProgressBar, @NonNull View vWorkoutCarbProgressBar, @NonNull View vWorkoutFatProgressBar, @NonNull View vWorkoutProteinProgressBar) {
    this.rootView = rootView;
    this.availableCalories = availableCalories;
    this.calsProgress = calsProgress;
    this.carbsAssigned = carbsAssigned;
    this.carbsConsumed = carbsConsumed;
    this.carbsProgress = carbsProgress;
    this.clMeal = clMeal;
    this.clTargetCalories = clTargetCalories;
    this.ctaNutrition = ctaNutrition;
    this.fatAssigned = fatAssigned;
    this.fatConsumed = fatConsumed;
    this.fatProgress = fatProgress;
    this.gradientBefore = gradientBefore;
    this.inCompleteOnBoardingText = inCompleteOnBoardingText;
    this.ivOverlayGloss = ivOverlayGloss;
    this.ivOverlayIcon = ivOverlayIcon;
    this.maxCalories = maxCalories;
    this.nutritionLayout = nutritionLayout;
    this.nutritionText = nutritionText;
    this.proteinAssigned = proteinAssigned;
    this.proteinConsumed = proteinConsumed;
    this.proteinProgress = proteinProgress;
    this.vWorkoutCalsProgressBar = vWorkoutCalsProgressBar;
    this.vWorkoutCarbProgressBar = vWorkoutCarbProgressBar;
    this.vWorkoutFatProgressBar = vWorkoutFatProgressBar;
    this.vWorkoutProteinProgressBar = vWorkoutProteinProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NutritionDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NutritionDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nutrition_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NutritionDelegateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.availableCalories;
      TextView availableCalories = ViewBindings.findChildViewById(rootView, id);
      if (availableCalories == null) {
        break missingId;
      }

      id = R.id.calsProgress;
      ProgressBar calsProgress = ViewBindings.findChildViewById(rootView, id);
      if (calsProgress == null) {
        break missingId;
      }

      id = R.id.carbsAssigned;
      TextView carbsAssigned = ViewBindings.findChildViewById(rootView, id);
      if (carbsAssigned == null) {
        break missingId;
      }

      id = R.id.carbsConsumed;
      TextView carbsConsumed = ViewBindings.findChildViewById(rootView, id);
      if (carbsConsumed == null) {
        break missingId;
      }

      id = R.id.carbsProgress;
      ProgressBar carbsProgress = ViewBindings.findChildViewById(rootView, id);
      if (carbsProgress == null) {
        break missingId;
      }

      id = R.id.clMeal;
      ConstraintLayout clMeal = ViewBindings.findChildViewById(rootView, id);
      if (clMeal == null) {
        break missingId;
      }

      id = R.id.clTargetCalories;
      ConstraintLayout clTargetCalories = ViewBindings.findChildViewById(rootView, id);
      if (clTargetCalories == null) {
        break missingId;
      }

      id = R.id.ctaNutrition;
      TextView ctaNutrition = ViewBindings.findChildViewById(rootView, id);
      if (ctaNutrition == null) {
        break missingId;
      }

      id = R.id.fatAssigned;
      TextView fatAssigned = ViewBindings.findChildViewById(rootView, id);
      if (fatAssigned == null) {
        break missingId;
      }

      id = R.id.fatConsumed;
      TextView fatConsumed = ViewBindings.findChildViewById(rootView, id);
      if (fatConsumed == null) {
        break missingId;
      }

      id = R.id.fatProgress;
      ProgressBar fatProgress = ViewBindings.findChildViewById(rootView, id);
      if (fatProgress == null) {
        break missingId;
      }

      id = R.id.gradientBefore;
      View gradientBefore = ViewBindings.findChildViewById(rootView, id);
      if (gradientBefore == null) {
        break missingId;
      }

      id = R.id.inCompleteOnBoardingText;
      TextView inCompleteOnBoardingText = ViewBindings.findChildViewById(rootView, id);
      if (inCompleteOnBoardingText == null) {
        break missingId;
      }

      id = R.id.ivOverlayGloss;
      View ivOverlayGloss = ViewBindings.findChildViewById(rootView, id);
      if (ivOverlayGloss == null) {
        break missingId;
      }

      id = R.id.ivOverlayIcon;
      ImageView ivOverlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOverlayIcon == null) {
        break missingId;
      }

      id = R.id.maxCalories;
      TextView maxCalories = ViewBindings.findChildViewById(rootView, id);
      if (maxCalories == null) {
        break missingId;
      }

      id = R.id.nutritionLayout;
      CardView nutritionLayout = ViewBindings.findChildViewById(rootView, id);
      if (nutritionLayout == null) {
        break missingId;
      }

      id = R.id.nutritionText;
      TextView nutritionText = ViewBindings.findChildViewById(rootView, id);
      if (nutritionText == null) {
        break missingId;
      }

      id = R.id.proteinAssigned;
      TextView proteinAssigned = ViewBindings.findChildViewById(rootView, id);
      if (proteinAssigned == null) {
        break missingId;
      }

      id = R.id.proteinConsumed;
      TextView proteinConsumed = ViewBindings.findChildViewById(rootView, id);
      if (proteinConsumed == null) {
        break missingId;
      }

      id = R.id.proteinProgress;
      ProgressBar proteinProgress = ViewBindings.findChildViewById(rootView, id);
      if (proteinProgress == null) {
        break missingId;
      }

      id = R.id.vWorkoutCalsProgressBar;
      View vWorkoutCalsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (vWorkoutCalsProgressBar == null) {
        break missingId;
      }

      id = R.id.vWorkoutCarbProgressBar;
      View vWorkoutCarbProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (vWorkoutCarbProgressBar == null) {
        break missingId;
      }

      id = R.id.vWorkoutFatProgressBar;
      View vWorkoutFatProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (vWorkoutFatProgressBar == null) {
        break missingId;
      }

      id = R.id.vWorkoutProteinProgressBar;
      View vWorkoutProteinProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (vWorkoutProteinProgressBar == null) {
        break missingId;
      }

      return new NutritionDelegateBinding((ConstraintLayout) rootView, availableCalories, calsProgress, carbsAssigned, carbsConsumed, carbsProgress, clMeal, clTargetCalories, ctaNutrition, fatAssigned, fatConsumed, fatProgress, gradientBefore, inCompleteOnBoardingText, ivOverlayGloss, ivOverlayIcon, maxCalories, nutritionLayout, nutritionText, proteinAssigned, proteinConsumed, proteinProgress, vWorkoutCalsProgressBar, vWorkoutCarbProgressBar, vWorkoutFatProgressBar, vWorkoutProteinProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
