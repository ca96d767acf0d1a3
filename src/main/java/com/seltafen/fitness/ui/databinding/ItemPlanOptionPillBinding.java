/*
 * Binds the item_plan_option_pill layout, whose ConstraintLayout root holds a pill_container
 * ConstraintLayout, four corner-named text views and a bestPriceTV text view. inflate creates the
 * layout without attaching it during inflation, optionally adds it to a parent, and calls bind.
 * bind finds the six children by ID in order and either builds an instance holding all of them or
 * throws naming the first ID it could not find.
 */
package com.seltafen.fitness.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.ui.R;

public final class ItemPlanOptionPillBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bestPriceTV;

  /**
   * Looked up by ID as a descendant of the root, unlike rootView, which is the view passed to
   * bind.
   */
  @NonNull
  public final ConstraintLayout pillContainer;

  @NonNull
  public final AppCompatTextView tvBottomLeft;

  @NonNull
  public final AppCompatTextView tvBottomRight;

  @NonNull
  public final AppCompatTextView tvTopLeft;

  @NonNull
  public final AppCompatTextView tvTopRight;

  private ItemPlanOptionPillBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bestPriceTV, @NonNull ConstraintLayout pillContainer,
      @NonNull AppCompatTextView tvBottomLeft, @NonNull AppCompatTextView tvBottomRight,
      @NonNull AppCompatTextView tvTopLeft, @NonNull AppCompatTextView tvTopRight) {
    this.rootView = rootView;
    this.bestPriceTV = bestPriceTV;
    this.pillContainer = pillContainer;
    this.tvBottomLeft = tvBottomLeft;
    this.tvBottomRight = tvBottomRight;
    this.tvTopLeft = tvTopLeft;
    this.tvTopRight = tvTopRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanOptionPillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanOptionPillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the view handed to bind is the layout root; addView attaches it
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_plan_option_pill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanOptionPillBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored before its lookup, so a break leaves id naming the failed view; if
    // tvBottomLeft is absent, id is R.id.tvBottomLeft when control leaves the block and the three
    // later lookups never run.
    missingId: {
      id = R.id.bestPriceTV;
      AppCompatTextView bestPriceTV = ViewBindings.findChildViewById(rootView, id);
      if (bestPriceTV == null) {
        break missingId;
      }

      // The resource ID is snake_case while the field is camelCase.
      id = R.id.pill_container;
      ConstraintLayout pillContainer = ViewBindings.findChildViewById(rootView, id);
      if (pillContainer == null) {
        break missingId;
      }

      id = R.id.tvBottomLeft;
      AppCompatTextView tvBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomLeft == null) {
        break missingId;
      }

      id = R.id.tvBottomRight;
      AppCompatTextView tvBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomRight == null) {
        break missingId;
      }

      id = R.id.tvTopLeft;
      AppCompatTextView tvTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTopLeft == null) {
        break missingId;
      }

      id = R.id.tvTopRight;
      AppCompatTextView tvTopRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTopRight == null) {
        break missingId;
      }

      // Reached only when all six views were found; the cast throws if the root is not a
      // ConstraintLayout.
      return new ItemPlanOptionPillBinding((ConstraintLayout) rootView, bestPriceTV, pillContainer,
          tvBottomLeft, tvBottomRight, tvTopLeft, tvTopRight);
    }
    // Converts the failing numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
