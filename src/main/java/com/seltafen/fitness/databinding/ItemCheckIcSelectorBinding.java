/*
 * Binds R.layout.item_check_ic_selector: a checkbox and a text view found by id, plus clOverlay,
 * which is the root ConstraintLayout itself. bind finds cb_measurement, casts the root for
 * clOverlay, then finds tv_metric. It throws a NullPointerException with the resource name of
 * whichever lookup fails first. The inflate overloads feed the inflated root into bind.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;

public final class ItemCheckIcSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbMeasurement;

  /**
   * Same object as rootView: bind fills it by casting the root rather than by a child lookup, so
   * getRoot and clOverlay return the same view.
   */
  @NonNull
  public final ConstraintLayout clOverlay;

  @NonNull
  public final AppCompatTextView tvMetric;

  private ItemCheckIcSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbMeasurement, @NonNull ConstraintLayout clOverlay,
      @NonNull AppCompatTextView tvMetric) {
    this.rootView = rootView;
    this.cbMeasurement = cbMeasurement;
    this.clOverlay = clOverlay;
    this.tvMetric = tvMetric;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckIcSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckIcSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_check_ic_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckIcSelectorBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cb_measurement;
      AppCompatCheckBox cbMeasurement = ViewBindings.findChildViewById(rootView, id);
      if (cbMeasurement == null) {
        break missingId;
      }

      // No lookup happens for this field, so id keeps cb_measurement's value; this is the first
      // cast of the root, so a root that is not a ConstraintLayout throws ClassCastException after
      // cb_measurement is found but before tv_metric is searched.
      ConstraintLayout clOverlay = (ConstraintLayout) rootView;

      id = R.id.tv_metric;
      AppCompatTextView tvMetric = ViewBindings.findChildViewById(rootView, id);
      if (tvMetric == null) {
        break missingId;
      }

      // This second cast of rootView repeats the one above and always succeeds once that one has.
      return new ItemCheckIcSelectorBinding((ConstraintLayout) rootView, cbMeasurement, clOverlay,
          tvMetric);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
