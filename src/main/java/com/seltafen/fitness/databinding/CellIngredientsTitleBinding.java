/*
 * Wraps the cell_ingredients_title layout and exposes its ConstraintLayout root, an FDEditText and
 * three text views. Callers reach bind either through an inflate overload, which inflates the
 * layout detached and attaches it only on request, or directly on an existing view. bind resolves
 * the four children in a fixed order. It throws a NullPointerException naming the first id it
 * cannot resolve, so every field of a returned binding is set.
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
import com.seltafen.fitness.ui.views.FDEditText;

public final class CellIngredientsTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup for this field casts to FDEditText, so the view under etServingQty must be of that
   * type.
   */
  @NonNull
  public final FDEditText etServingQty;

  @NonNull
  public final AppCompatTextView tvForLabel;

  @NonNull
  public final AppCompatTextView tvServing;

  @NonNull
  public final AppCompatTextView tvTitle;

  private CellIngredientsTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull FDEditText etServingQty, @NonNull AppCompatTextView tvForLabel,
      @NonNull AppCompatTextView tvServing, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.etServingQty = etServingQty;
    this.tvForLabel = tvForLabel;
    this.tvServing = tvServing;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellIngredientsTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root's layout params from the XML unapplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellIngredientsTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here means attaching never happens inside inflation. It is done only by the
    // addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.cell_ingredients_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellIngredientsTitleBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the exception below.
    int id;
    missingId: {
      // id is assigned before each lookup so that after a break it names the child that failed.
      id = R.id.etServingQty;
      FDEditText etServingQty = ViewBindings.findChildViewById(rootView, id);
      if (etServingQty == null) {
        break missingId;
      }

      // The lookup order decides which missing child is reported. If tvForLabel and tvTitle are
      // both absent, the message names tvForLabel.
      id = R.id.tvForLabel;
      AppCompatTextView tvForLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvForLabel == null) {
        break missingId;
      }

      id = R.id.tvServing;
      AppCompatTextView tvServing = ViewBindings.findChildViewById(rootView, id);
      if (tvServing == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four children are found, so a wrongly
      // typed root is not detected earlier.
      return new CellIngredientsTitleBinding((ConstraintLayout) rootView, etServingQty, tvForLabel,
          tvServing, tvTitle);
    }
    // The message is "Missing required view with ID: " followed by a "package:type/entry" name,
    // for example ending in ":id/tvServing".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
