package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;

public final class ActivityNutritionDayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout nutritionListContainer;

  @NonNull
  public final FrameLayout nutritionOverviewContainer;

  private ActivityNutritionDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout nutritionListContainer,
      @NonNull FrameLayout nutritionOverviewContainer) {
    this.rootView = rootView;
    this.nutritionListContainer = nutritionListContainer;
    this.nutritionOverviewContainer = nutritionOverviewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNutritionDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNutritionDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_nutrition_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNutritionDayBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.nutrition_list_container;
      FrameLayout nutritionListContainer = ViewBindings.findChildViewById(rootView, id);
      if (nutritionListContainer == null) {
        break missingId;
      }

      id = R.id.nutrition_overview_container;
      FrameLayout nutritionOverviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (nutritionOverviewContainer == null) {
        break missingId;
      }

      return new ActivityNutritionDayBinding((ConstraintLayout) rootView, nutritionListContainer,
          nutritionOverviewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
