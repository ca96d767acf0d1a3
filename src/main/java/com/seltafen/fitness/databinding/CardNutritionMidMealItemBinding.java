/*
 * Wraps the card_nutrition_mid_meal_item layout and exposes its ConstraintLayout root and eight
 * required children: seven text views and one plain View, separator. The inflate overloads create
 * the view tree and route it through bind. bind checks each id in a fixed order before building
 * the instance. If a child is missing, bind throws a NullPointerException whose message is the
 * resource name of the first missing id in that order. The instance keeps only final references.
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

public final class CardNutritionMidMealItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView primaryQty;

  @NonNull
  public final AppCompatTextView primaryUnit;

  @NonNull
  public final AppCompatTextView secondaryQty;

  @NonNull
  public final AppCompatTextView secondaryUnit;

  @NonNull
  public final View separator;

  @NonNull
  public final AppCompatTextView tvCal;

  @NonNull
  public final AppCompatTextView tvItemUnit;

  @NonNull
  public final AppCompatTextView tvMeal;

  private CardNutritionMidMealItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView primaryQty, @NonNull AppCompatTextView primaryUnit,
      @NonNull AppCompatTextView secondaryQty, @NonNull AppCompatTextView secondaryUnit,
      @NonNull View separator, @NonNull AppCompatTextView tvCal,
      @NonNull AppCompatTextView tvItemUnit, @NonNull AppCompatTextView tvMeal) {
    this.rootView = rootView;
    this.primaryQty = primaryQty;
    this.primaryUnit = primaryUnit;
    this.secondaryQty = secondaryQty;
    this.secondaryUnit = secondaryUnit;
    this.separator = separator;
    this.tvCal = tvCal;
    this.tvItemUnit = tvItemUnit;
    this.tvMeal = tvMeal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardNutritionMidMealItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root's layout params from the XML are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardNutritionMidMealItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached. Attaching is a separate step so the same bind call
    // serves both cases.
    View root = inflater.inflate(R.layout.card_nutrition_mid_meal_item, parent, false);
    // parent is @Nullable but is dereferenced here, so callers passing true must also pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardNutritionMidMealItemBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the exception below.
    int id;
    missingId: {
      // Lookups run in the order of the fields. If both primaryQty and tvMeal are absent, the
      // error names primaryQty, because the first break stops the scan.
      id = R.id.primaryQty;
      AppCompatTextView primaryQty = ViewBindings.findChildViewById(rootView, id);
      if (primaryQty == null) {
        break missingId;
      }

      id = R.id.primaryUnit;
      AppCompatTextView primaryUnit = ViewBindings.findChildViewById(rootView, id);
      if (primaryUnit == null) {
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

      // separator is typed as a plain View, so any view type under this id is accepted.
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tvCal;
      AppCompatTextView tvCal = ViewBindings.findChildViewById(rootView, id);
      if (tvCal == null) {
        break missingId;
      }

      id = R.id.tvItemUnit;
      AppCompatTextView tvItemUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvItemUnit == null) {
        break missingId;
      }

      id = R.id.tvMeal;
      AppCompatTextView tvMeal = ViewBindings.findChildViewById(rootView, id);
      if (tvMeal == null) {
        break missingId;
      }

      // The root cast happens only after all eight lookups succeed. A root of the wrong type
      // therefore surfaces as ClassCastException only when every child exists.
      return new CardNutritionMidMealItemBinding((ConstraintLayout) rootView, primaryQty,
          primaryUnit, secondaryQty, secondaryUnit, separator, tvCal, tvItemUnit, tvMeal);
    }
    // getResourceName returns a "package:type/entry" string. For example, a missing tvCal gives a
    // message ending in ":id/tvCal".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
