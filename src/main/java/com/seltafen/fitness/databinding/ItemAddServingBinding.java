/*
 * Binds R.layout.item_add_serving and holds eight of its views as final fields beside the root
 * ConstraintLayout: two buttons, two spinners, an AppCompatEditText, an FDEditText and two text
 * views. The inflate overloads pass the inflated root to bind. bind searches for addMealBtn,
 * categorySpinner, etServingQty, etServings, removeBtn, saveBtn, spinnerServing and tvNoOfServing
 * in that order and constructs the binding only when all eight are found. The first missing id
 * ends the search with a NullPointerException that names it. This class attaches no listeners and
 * no spinner adapters.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;
import com.seltafen.fitness.ui.views.FDEditText;

public final class ItemAddServingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton addMealBtn;

  @NonNull
  public final Spinner categorySpinner;

  /**
   * Typed as the project's FDEditText, so the view with this id in the layout must be that class
   * or a subclass for bind to succeed.
   */
  @NonNull
  public final FDEditText etServingQty;

  @NonNull
  public final AppCompatEditText etServings;

  @NonNull
  public final AppCompatTextView removeBtn;

  @NonNull
  public final AppCompatButton saveBtn;

  @NonNull
  public final Spinner spinnerServing;

  @NonNull
  public final AppCompatTextView tvNoOfServing;

  private ItemAddServingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton addMealBtn, @NonNull Spinner categorySpinner,
      @NonNull FDEditText etServingQty, @NonNull AppCompatEditText etServings,
      @NonNull AppCompatTextView removeBtn, @NonNull AppCompatButton saveBtn,
      @NonNull Spinner spinnerServing, @NonNull AppCompatTextView tvNoOfServing) {
    this.rootView = rootView;
    this.addMealBtn = addMealBtn;
    this.categorySpinner = categorySpinner;
    this.etServingQty = etServingQty;
    this.etServings = etServings;
    this.removeBtn = removeBtn;
    this.saveBtn = saveBtn;
    this.spinnerServing = spinnerServing;
    this.tvNoOfServing = tvNoOfServing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddServingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddServingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params during inflation; attaching happens below through addView,
    // so bind always receives the item's root.
    View root = inflater.inflate(R.layout.item_add_serving, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddServingBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Tracing a failure: if etServings is absent, addMealBtn, categorySpinner and etServingQty are
    // found, id is then set to R.id.etServings, the lookup returns null, and the break carries
    // that id to the exception.
    missingId: {
      id = R.id.addMealBtn;
      AppCompatButton addMealBtn = ViewBindings.findChildViewById(rootView, id);
      if (addMealBtn == null) {
        break missingId;
      }

      id = R.id.categorySpinner;
      Spinner categorySpinner = ViewBindings.findChildViewById(rootView, id);
      if (categorySpinner == null) {
        break missingId;
      }

      id = R.id.etServingQty;
      // The inferred generic cast happens on this assignment, so a view with this id that is not
      // an FDEditText throws ClassCastException here rather than reaching the missing-view error.
      FDEditText etServingQty = ViewBindings.findChildViewById(rootView, id);
      if (etServingQty == null) {
        break missingId;
      }

      id = R.id.etServings;
      AppCompatEditText etServings = ViewBindings.findChildViewById(rootView, id);
      if (etServings == null) {
        break missingId;
      }

      id = R.id.removeBtn;
      AppCompatTextView removeBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeBtn == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      AppCompatButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.spinnerServing;
      Spinner spinnerServing = ViewBindings.findChildViewById(rootView, id);
      if (spinnerServing == null) {
        break missingId;
      }

      id = R.id.tvNoOfServing;
      AppCompatTextView tvNoOfServing = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOfServing == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; the two Spinners and the two
      // AppCompatButtons share types, so swapping categorySpinner with spinnerServing, or
      // addMealBtn with saveBtn, would still compile but bind the wrong views.
      return new ItemAddServingBinding((ConstraintLayout) rootView, addMealBtn, categorySpinner,
          etServingQty, etServings, removeBtn, saveBtn, spinnerServing, tvNoOfServing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
