/*
 * Binds the item_calculate_target_calories layout, whose root ConstraintLayout also serves as the
 * clMeal field, plus a nutrition button and a text view. inflate creates the hierarchy and hands
 * its root to bind, which looks up the two child views by ID and throws an exception naming the
 * first one that is missing.
 */
package com.seltafen.fitness.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.ui.R;

public final class ItemCalculateTargetCaloriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind assigns the root itself here rather than looking up a child.
   */
  @NonNull
  public final ConstraintLayout clMeal;

  @NonNull
  public final AppCompatButton ctaNutrition;

  @NonNull
  public final AppCompatTextView inCompleteOnBoardingText;

  private ItemCalculateTargetCaloriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMeal, @NonNull AppCompatButton ctaNutrition,
      @NonNull AppCompatTextView inCompleteOnBoardingText) {
    this.rootView = rootView;
    this.clMeal = clMeal;
    this.ctaNutrition = ctaNutrition;
    this.inCompleteOnBoardingText = inCompleteOnBoardingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalculateTargetCaloriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalculateTargetCaloriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root; it is added to parent afterwards
    // only on request, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_calculate_target_calories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalculateTargetCaloriesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is needed for clMeal because it is the root and so cannot be missing; a root of
      // another type throws ClassCastException here, before any ID check runs.
      ConstraintLayout clMeal = (ConstraintLayout) rootView;

      id = R.id.ctaNutrition;
      AppCompatButton ctaNutrition = ViewBindings.findChildViewById(rootView, id);
      if (ctaNutrition == null) {
        break missingId;
      }

      id = R.id.inCompleteOnBoardingText;
      AppCompatTextView inCompleteOnBoardingText = ViewBindings.findChildViewById(rootView, id);
      if (inCompleteOnBoardingText == null) {
        break missingId;
      }

      // Both ConstraintLayout arguments are the same view, cast twice.
      return new ItemCalculateTargetCaloriesBinding((ConstraintLayout) rootView, clMeal,
          ctaNutrition, inCompleteOnBoardingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
