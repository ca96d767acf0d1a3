/*
 * Wraps the card_nutrition_title layout and gives typed access to its ConstraintLayout root and
 * six required children. Of these, five are text views and seperator is a plain View. inflate
 * creates the tree detached, attaches it only on request, and always finishes in bind. bind
 * resolves each id in turn and stops at the first child it cannot find. It then throws a
 * NullPointerException naming that id, so no partly filled binding is ever returned.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;

public final class CardNutritionTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView addText;

  @NonNull
  public final AppCompatTextView assignedCals;

  @NonNull
  public final AppCompatTextView consumedCals;

  @NonNull
  public final AppCompatTextView mealTypeText;

  @NonNull
  public final AppCompatTextView noEntriesPlaceholder;

  /**
   * Typed as View, so the lookup accepts any view class under the id seperator.
   */
  @NonNull
  public final View seperator;

  /**
   * Only bind reaches this constructor, and only with every child already found.
   */
  private CardNutritionTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView addText, @NonNull AppCompatTextView assignedCals,
      @NonNull AppCompatTextView consumedCals, @NonNull AppCompatTextView mealTypeText,
      @NonNull AppCompatTextView noEntriesPlaceholder, @NonNull View seperator) {
    this.rootView = rootView;
    this.addText = addText;
    this.assignedCals = assignedCals;
    this.consumedCals = consumedCals;
    this.mealTypeText = mealTypeText;
    this.noEntriesPlaceholder = noEntriesPlaceholder;
    this.seperator = seperator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardNutritionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, attaching is impossible and the root's XML layout params are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardNutritionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false at this call. The parent only informs layout params, and
    // adding the view is done explicitly below.
    View root = inflater.inflate(R.layout.card_nutrition_title, parent, false);
    // This dereferences parent, so true with a null parent is not allowed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardNutritionTitleBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the exception below.
    int id;
    missingId: {
      // Each assignment to id comes before its lookup, so the label break leaves id pointing at
      // the failed child.
      id = R.id.addText;
      AppCompatTextView addText = ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      id = R.id.assignedCals;
      AppCompatTextView assignedCals = ViewBindings.findChildViewById(rootView, id);
      if (assignedCals == null) {
        break missingId;
      }

      id = R.id.consumedCals;
      AppCompatTextView consumedCals = ViewBindings.findChildViewById(rootView, id);
      if (consumedCals == null) {
        break missingId;
      }

      id = R.id.mealTypeText;
      AppCompatTextView mealTypeText = ViewBindings.findChildViewById(rootView, id);
      if (mealTypeText == null) {
        break missingId;
      }

      id = R.id.noEntriesPlaceholder;
      AppCompatTextView noEntriesPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (noEntriesPlaceholder == null) {
        break missingId;
      }

      // This is the last check. Reaching the return below means all six children were found.
      id = R.id.seperator;
      View seperator = ViewBindings.findChildViewById(rootView, id);
      if (seperator == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout is reported after the
      // child checks pass.
      return new CardNutritionTitleBinding((ConstraintLayout) rootView, addText, assignedCals,
          consumedCals, mealTypeText, noEntriesPlaceholder, seperator);
    }
    // The message carries the full resource name, for example "...:id/assignedCals" when the
    // second lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
