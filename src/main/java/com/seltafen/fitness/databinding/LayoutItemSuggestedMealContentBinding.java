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

public final class LayoutItemSuggestedMealContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout workoutLayout;

  @NonNull
  public final AppCompatImageView imageFoodItem;

  @NonNull
  public final AppCompatImageView ivCartBtn;

  @NonNull
  public final AppCompatTextView secondaryQty;

  @NonNull
  public final AppCompatTextView secondaryUnit;

  @NonNull
  public final AppCompatImageView selectorButton;

  @NonNull
  public final AppCompatTextView textFoodCalories;

  @NonNull
  public final AppCompatTextView textFoodName;

  @NonNull
  public final AppCompatTextView textFoodQty;

  @NonNull
  public final AppCompatTextView textFoodUnit;

  @NonNull
  public final AppCompatTextView tvcaloriesText;

  private LayoutItemSuggestedMealContentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout workoutLayout, @NonNull AppCompatImageView imageFoodItem, @NonNull AppCompatImageView ivCartBtn, @NonNull AppCompatTextView secondaryQty, @NonNull AppCompatTextView secondaryUnit, @NonNull AppCompatImageView selectorButton, @NonNull AppCompatTextView textFoodCalories, @NonNull AppCompatTextView textFoodName, @NonNull AppCompatTextView textFoodQty, @NonNull AppCompatTextView textFoodUnit, @NonNull AppCompatTextView tvcaloriesText) {
    this.rootView = rootView;
    this.workoutLayout = workoutLayout;
    this.imageFoodItem = imageFoodItem;
    this.ivCartBtn = ivCartBtn;
    this.secondaryQty = secondaryQty;
    this.secondaryUnit = secondaryUnit;
    this.selectorButton = selectorButton;
    this.textFoodCalories = textFoodCalories;
    this.textFoodName = textFoodName;
    this.textFoodQty = textFoodQty;
    this.textFoodUnit = textFoodUnit;
    this.tvcaloriesText = tvcaloriesText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSuggestedMealContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSuggestedMealContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_suggested_meal_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSuggestedMealContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    ConstraintLayout workoutLayout = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.imageFoodItem;
      AppCompatImageView imageFoodItem = ViewBindings.findChildViewById(rootView, id);
      if (imageFoodItem == null) {
        break missingId;
      }

      id = R.id.ivCartBtn;
      AppCompatImageView ivCartBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivCartBtn == null) {
        break missingId;
      }

      id = R.id.secondaryQty;
      AppCompatTextView secondaryQty = ViewBindings.findChildViewById(rootView, id);
      if (secondaryQty == null) {
        break missingId;
      }

      id = R.id.secondaryUnit;
      AppCompatTextView secondaryUnit = ViewBindings.findChildViewById(rootView, id);
      if (secondaryUnit == null) {
        break missingId;
      }

      id = R.id.selectorButton;
      AppCompatImageView selectorButton = ViewBindings.findChildViewById(rootView, id);
      if (selectorButton == null) {
        break missingId;
      }

      id = R.id.textFoodCalories;
      AppCompatTextView textFoodCalories = ViewBindings.findChildViewById(rootView, id);
      if (textFoodCalories == null) {
        break missingId;
      }

      id = R.id.textFoodName;
      AppCompatTextView textFoodName = ViewBindings.findChildViewById(rootView, id);
      if (textFoodName == null) {
        break missingId;
      }

      id = R.id.textFoodQty;
      AppCompatTextView textFoodQty = ViewBindings.findChildViewById(rootView, id);
      if (textFoodQty == null) {
        break missingId;
      }

      id = R.id.textFoodUnit;
      AppCompatTextView textFoodUnit = ViewBindings.findChildViewById(rootView, id);
      if (textFoodUnit == null) {
        break missingId;
      }

      id = R.id.tvcaloriesText;
      AppCompatTextView tvcaloriesText = ViewBindings.findChildViewById(rootView, id);
      if (tvcaloriesText == null) {
        break missingId;
      }

      return new LayoutItemSuggestedMealContentBinding((ConstraintLayout) rootView, workoutLayout, imageFoodItem, ivCartBtn, secondaryQty, secondaryUnit, selectorButton, textFoodCalories, textFoodName, textFoodQty, textFoodUnit, tvcaloriesText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
