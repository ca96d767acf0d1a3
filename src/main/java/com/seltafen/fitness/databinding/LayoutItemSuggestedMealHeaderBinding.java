/*
 * Binds the views of the layout_item_suggested_meal_header layout to typed fields. inflate creates
 * the view tree and passes it to bind, which resolves each required child by id in declaration
 * order and then calls the private constructor. bind can also wrap a tree inflated elsewhere.
 * Unlike the other fields, cardView is not looked up: bind takes it as the root view itself, so
 * cardView and getRoot() return the same ConstraintLayout. All fields are final and set once.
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

public final class LayoutItemSuggestedMealHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomSepearator;

  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final AppCompatTextView textMealTime;

  @NonNull
  public final AppCompatTextView textMealType;

  @NonNull
  public final AppCompatTextView textTotalCal;

  @NonNull
  public final View topSepearator;

  @NonNull
  public final AppCompatTextView tvCals;

  @NonNull
  public final AppCompatTextView tvMealNotes;

  /**
   * Called only from bind once every child lookup has succeeded. rootView and cardView receive the
   * same object here.
   */
  private LayoutItemSuggestedMealHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSepearator, @NonNull ConstraintLayout cardView,
      @NonNull AppCompatTextView textMealTime, @NonNull AppCompatTextView textMealType,
      @NonNull AppCompatTextView textTotalCal, @NonNull View topSepearator,
      @NonNull AppCompatTextView tvCals, @NonNull AppCompatTextView tvMealNotes) {
    this.rootView = rootView;
    this.bottomSepearator = bottomSepearator;
    this.cardView = cardView;
    this.textMealTime = textMealTime;
    this.textMealType = textMealType;
    this.textTotalCal = textTotalCal;
    this.topSepearator = topSepearator;
    this.tvCals = tvCals;
    this.tvMealNotes = tvMealNotes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSuggestedMealHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the root gets no layout params from a container until some
    // code adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSuggestedMealHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to supply layout params for the root. Attaching is done by addView
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_item_suggested_meal_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSuggestedMealHeaderBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.bottomSepearator;
      // Lookups search below the root, not the root itself. If the root is not a ViewGroup, this
      // first lookup returns null and bottomSepearator is reported as missing.
      View bottomSepearator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSepearator == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById never returns the
      // root. A root that is not a ConstraintLayout throws ClassCastException here, before the
      // remaining lookups run.
      ConstraintLayout cardView = (ConstraintLayout) rootView;

      id = R.id.textMealTime;
      AppCompatTextView textMealTime = ViewBindings.findChildViewById(rootView, id);
      if (textMealTime == null) {
        break missingId;
      }

      id = R.id.textMealType;
      AppCompatTextView textMealType = ViewBindings.findChildViewById(rootView, id);
      if (textMealType == null) {
        break missingId;
      }

      id = R.id.textTotalCal;
      AppCompatTextView textTotalCal = ViewBindings.findChildViewById(rootView, id);
      if (textTotalCal == null) {
        break missingId;
      }

      id = R.id.topSepearator;
      View topSepearator = ViewBindings.findChildViewById(rootView, id);
      if (topSepearator == null) {
        break missingId;
      }

      id = R.id.tvCals;
      AppCompatTextView tvCals = ViewBindings.findChildViewById(rootView, id);
      if (tvCals == null) {
        break missingId;
      }

      id = R.id.tvMealNotes;
      AppCompatTextView tvMealNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvMealNotes == null) {
        break missingId;
      }

      // The first cast repeats the one made for cardView on the same object, so it cannot fail at
      // this point.
      return new LayoutItemSuggestedMealHeaderBinding((ConstraintLayout) rootView, bottomSepearator,
          cardView, textMealTime, textMealType, textTotalCal, topSepearator, tvCals, tvMealNotes);
    }
    // For example, suppose the tree has bottomSepearator, textMealTime and textMealType but lacks
    // textTotalCal. id is then R.id.textTotalCal when the block is left, and its resource name
    // goes into the message; topSepearator, tvCals and tvMealNotes are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
