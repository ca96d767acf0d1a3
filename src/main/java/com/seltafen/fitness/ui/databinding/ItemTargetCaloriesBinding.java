/*
 * Holds non-null references to the views of the item_target_calories layout: the carbs, fat and
 * protein text groups, the two target calories texts, an info icon and a divider view. A caller
 * either inflates the layout through inflate, which passes the new root to bind, or passes an
 * already inflated view straight to bind. bind looks up each child by ID in a fixed order and
 * builds the binding only when every one is found. The first absent ID ends the search with a
 * NullPointerException that names that ID.
 */
package com.seltafen.fitness.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.ui.R;

public final class ItemTargetCaloriesBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; getRoot returns it, and it is the same
   * object that clMeal holds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView carbsAssignedValue;

  @NonNull
  public final TextView carbsNotation;

  @NonNull
  public final TextView carbsPercentage;

  @NonNull
  public final TextView carbsText;

  /**
   * Not a looked-up child: bind assigns the root view itself here, so clMeal and getRoot() refer
   * to the same layout.
   */
  @NonNull
  public final ConstraintLayout clMeal;

  @NonNull
  public final TextView fatAssignedValue;

  @NonNull
  public final TextView fatNotation;

  @NonNull
  public final TextView fatPercentage;

  @NonNull
  public final TextView fatText;

  @NonNull
  public final AppCompatImageView ivCaloriesInfo;

  @NonNull
  public final TextView proteinAssignedValue;

  @NonNull
  public final TextView proteinNotation;

  @NonNull
  public final TextView proteinPercentage;

  @NonNull
  public final TextView proteinText;

  @NonNull
  public final AppCompatTextView targetCalories;

  @NonNull
  public final AppCompatTextView targetCaloriesValue;

  @NonNull
  public final View viewLine;

  /**
   * Private, so an instance can only come from bind after every view has been found; the argument
   * order must match the call at the end of bind.
   */
  private ItemTargetCaloriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView carbsAssignedValue, @NonNull TextView carbsNotation,
      @NonNull TextView carbsPercentage, @NonNull TextView carbsText,
      @NonNull ConstraintLayout clMeal, @NonNull TextView fatAssignedValue,
      @NonNull TextView fatNotation, @NonNull TextView fatPercentage, @NonNull TextView fatText,
      @NonNull AppCompatImageView ivCaloriesInfo, @NonNull TextView proteinAssignedValue,
      @NonNull TextView proteinNotation, @NonNull TextView proteinPercentage,
      @NonNull TextView proteinText, @NonNull AppCompatTextView targetCalories,
      @NonNull AppCompatTextView targetCaloriesValue, @NonNull View viewLine) {
    this.rootView = rootView;
    this.carbsAssignedValue = carbsAssignedValue;
    this.carbsNotation = carbsNotation;
    this.carbsPercentage = carbsPercentage;
    this.carbsText = carbsText;
    this.clMeal = clMeal;
    this.fatAssignedValue = fatAssignedValue;
    this.fatNotation = fatNotation;
    this.fatPercentage = fatPercentage;
    this.fatText = fatText;
    this.ivCaloriesInfo = ivCaloriesInfo;
    this.proteinAssignedValue = proteinAssignedValue;
    this.proteinNotation = proteinNotation;
    this.proteinPercentage = proteinPercentage;
    this.proteinText = proteinText;
    this.targetCalories = targetCalories;
    this.targetCaloriesValue = targetCaloriesValue;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the new root gets no layout params from a parent and is not
   * attached to anything.
   */
  @NonNull
  public static ItemTargetCaloriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTargetCaloriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so it only supplies layout params for the new
    // root. Attaching is done separately below, so bind always receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.item_target_calories, parent, false);
    // attachToParent true needs a non-null parent; with null, addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTargetCaloriesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding the ID that was
    // not found, and later IDs are not tried. For example, if carbsAssignedValue is found but
    // carbsNotation is not, control leaves the block with id equal to R.id.carbsNotation.
    missingId: {
      id = R.id.carbsAssignedValue;
      TextView carbsAssignedValue = ViewBindings.findChildViewById(rootView, id);
      if (carbsAssignedValue == null) {
        break missingId;
      }

      id = R.id.carbsNotation;
      TextView carbsNotation = ViewBindings.findChildViewById(rootView, id);
      if (carbsNotation == null) {
        break missingId;
      }

      id = R.id.carbsPercentage;
      TextView carbsPercentage = ViewBindings.findChildViewById(rootView, id);
      if (carbsPercentage == null) {
        break missingId;
      }

      id = R.id.carbsText;
      TextView carbsText = ViewBindings.findChildViewById(rootView, id);
      if (carbsText == null) {
        break missingId;
      }

      // The root is used here instead of being searched among its children; the cast throws
      // ClassCastException if the view passed to bind is not a ConstraintLayout.
      ConstraintLayout clMeal = (ConstraintLayout) rootView;

      id = R.id.fatAssignedValue;
      TextView fatAssignedValue = ViewBindings.findChildViewById(rootView, id);
      if (fatAssignedValue == null) {
        break missingId;
      }

      id = R.id.fatNotation;
      TextView fatNotation = ViewBindings.findChildViewById(rootView, id);
      if (fatNotation == null) {
        break missingId;
      }

      id = R.id.fatPercentage;
      TextView fatPercentage = ViewBindings.findChildViewById(rootView, id);
      if (fatPercentage == null) {
        break missingId;
      }

      id = R.id.fatText;
      TextView fatText = ViewBindings.findChildViewById(rootView, id);
      if (fatText == null) {
        break missingId;
      }

      id = R.id.ivCaloriesInfo;
      AppCompatImageView ivCaloriesInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivCaloriesInfo == null) {
        break missingId;
      }

      id = R.id.proteinAssignedValue;
      TextView proteinAssignedValue = ViewBindings.findChildViewById(rootView, id);
      if (proteinAssignedValue == null) {
        break missingId;
      }

      id = R.id.proteinNotation;
      TextView proteinNotation = ViewBindings.findChildViewById(rootView, id);
      if (proteinNotation == null) {
        break missingId;
      }

      id = R.id.proteinPercentage;
      TextView proteinPercentage = ViewBindings.findChildViewById(rootView, id);
      if (proteinPercentage == null) {
        break missingId;
      }

      id = R.id.proteinText;
      TextView proteinText = ViewBindings.findChildViewById(rootView, id);
      if (proteinText == null) {
        break missingId;
      }

      id = R.id.targetCalories;
      AppCompatTextView targetCalories = ViewBindings.findChildViewById(rootView, id);
      if (targetCalories == null) {
        break missingId;
      }

      id = R.id.targetCaloriesValue;
      AppCompatTextView targetCaloriesValue = ViewBindings.findChildViewById(rootView, id);
      if (targetCaloriesValue == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null, so every public field of the new
      // binding is non-null.
      return new ItemTargetCaloriesBinding((ConstraintLayout) rootView, carbsAssignedValue,
          carbsNotation, carbsPercentage, carbsText, clMeal, fatAssignedValue, fatNotation,
          fatPercentage, fatText, ivCaloriesInfo, proteinAssignedValue, proteinNotation,
          proteinPercentage, proteinText, targetCalories, targetCaloriesValue, viewLine);
    }
    // Runs only after a break; getResourceName turns the numeric ID into its full resource name
    // for the message, and it throws Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
