/*
 * Binds the cell_stats_log layout: a ConstraintLayout root, two dividers typed as plain View,
 * three text views and a LinearLayout, all held in final fields. inflate creates the tree and
 * passes it to bind. bind resolves each ID under the root in alphabetical field order and builds
 * the instance through the private constructor. If any required view is absent, bind throws a
 * NullPointerException that names the first missing ID, and no partly filled binding is ever
 * returned.
 */
package com.seltafen.fitness.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.ui.R;

public final class CellStatsLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerFull;

  /**
   * This is the root cast to ConstraintLayout, so it is the same object that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout logLayout;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvLast;

  @NonNull
  public final AppCompatTextView tvMiddle;

  @NonNull
  public final LinearLayout valueContainer;

  private CellStatsLogBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull View dividerFull, @NonNull ConstraintLayout logLayout,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvLast,
      @NonNull AppCompatTextView tvMiddle, @NonNull LinearLayout valueContainer) {
    this.rootView = rootView;
    this.divider = divider;
    this.dividerFull = dividerFull;
    this.logLayout = logLayout;
    this.tvDate = tvDate;
    this.tvLast = tvLast;
    this.tvMiddle = tvMiddle;
    this.valueContainer = valueContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellStatsLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellStatsLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With the one-argument overload the parent is null, so no parent supplies layout params, and
    // the addView branch is skipped because attachToParent is false.
    View root = inflater.inflate(R.layout.cell_stats_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellStatsLogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.divider;
      // Declared as View, so whatever view class carries this ID is accepted. The typed lookups
      // below throw ClassCastException if the view they find has a different class.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dividerFull;
      View dividerFull = ViewBindings.findChildViewById(rootView, id);
      if (dividerFull == null) {
        break missingId;
      }

      // This cast needs no lookup. It runs after both divider checks, so a missing divider is
      // reported before a root of the wrong type.
      ConstraintLayout logLayout = (ConstraintLayout) rootView;

      id = R.id.tvDate;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvLast;
      AppCompatTextView tvLast = ViewBindings.findChildViewById(rootView, id);
      if (tvLast == null) {
        break missingId;
      }

      id = R.id.tvMiddle;
      AppCompatTextView tvMiddle = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddle == null) {
        break missingId;
      }

      id = R.id.valueContainer;
      LinearLayout valueContainer = ViewBindings.findChildViewById(rootView, id);
      if (valueContainer == null) {
        break missingId;
      }

      // tvDate, tvLast and tvMiddle share a type, so their argument order must match the
      // constructor's parameters; a swap would compile and bind the wrong views.
      return new CellStatsLogBinding((ConstraintLayout) rootView, divider, dividerFull, logLayout,
          tvDate, tvLast, tvMiddle, valueContainer);
    }
    // For example, if valueContainer is the only view absent, all five earlier lookups pass and
    // the message names the valueContainer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
