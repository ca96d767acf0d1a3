/*
 * Inflates the cell_home_progress_measurement layout and binds its add and change icons, pager
 * layout, progress bar, value and change texts, comparison layout, date, duration and title to
 * final fields. Both inflate overloads pass the inflated root to bind. bind first takes the card
 * as the root itself, then checks ten children by id in a fixed order. It throws for the first
 * absent child and otherwise calls the private constructor, so no field is ever null.
 */
package com.seltafen.fitness.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.ui.R;

public final class CellHomeProgressMeasurementBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvMeasurement;

  @NonNull
  public final AppCompatImageView ivActionAdd;

  @NonNull
  public final AppCompatImageView ivChangeValue;

  @NonNull
  public final ConstraintLayout layoutPager;

  @NonNull
  public final ProgressBar pbMeasurement;

  @NonNull
  public final AppCompatTextView tvChangeValue;

  @NonNull
  public final ConstraintLayout tvCompareValue;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvValue;

  private CellHomeProgressMeasurementBinding(@NonNull CardView rootView,
      @NonNull CardView cvMeasurement, @NonNull AppCompatImageView ivActionAdd,
      @NonNull AppCompatImageView ivChangeValue, @NonNull ConstraintLayout layoutPager,
      @NonNull ProgressBar pbMeasurement, @NonNull AppCompatTextView tvChangeValue,
      @NonNull ConstraintLayout tvCompareValue, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvDuration, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvValue) {
    this.rootView = rootView;
    this.cvMeasurement = cvMeasurement;
    this.ivActionAdd = ivActionAdd;
    this.ivChangeValue = ivChangeValue;
    this.layoutPager = layoutPager;
    this.pbMeasurement = pbMeasurement;
    this.tvChangeValue = tvChangeValue;
    this.tvCompareValue = tvCompareValue;
    this.tvDate = tvDate;
    this.tvDuration = tvDuration;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellHomeProgressMeasurementBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHomeProgressMeasurementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to compute layout parameters. Attaching happens separately, and a
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.cell_home_progress_measurement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellHomeProgressMeasurementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The card field is cast from the root before any id is assigned. A root that is not a
      // CardView fails here with ClassCastException, not with the missing-view message.
      CardView cvMeasurement = (CardView) rootView;

      // Each of the ten lookups sets id before searching, so a break reports the earliest missing
      // one. For example, if pb_measurement and tv_date are both absent, the exception names
      // R.id.pb_measurement.
      id = R.id.iv_action_add;
      AppCompatImageView ivActionAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivActionAdd == null) {
        break missingId;
      }

      id = R.id.iv_change_value;
      AppCompatImageView ivChangeValue = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeValue == null) {
        break missingId;
      }

      id = R.id.layout_pager;
      ConstraintLayout layoutPager = ViewBindings.findChildViewById(rootView, id);
      if (layoutPager == null) {
        break missingId;
      }

      id = R.id.pb_measurement;
      ProgressBar pbMeasurement = ViewBindings.findChildViewById(rootView, id);
      if (pbMeasurement == null) {
        break missingId;
      }

      id = R.id.tv_change_value;
      AppCompatTextView tvChangeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeValue == null) {
        break missingId;
      }

      id = R.id.tv_compare_value;
      // findChildViewById returns a generic type, so assigning it to a ConstraintLayout casts
      // implicitly. The view found for R.id.tv_compare_value must be a ConstraintLayout or a
      // ClassCastException is thrown here.
      ConstraintLayout tvCompareValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCompareValue == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value;
      AppCompatTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The root is passed both as the private root and as cvMeasurement, so both refer to the
      // same card.
      return new CellHomeProgressMeasurementBinding((CardView) rootView, cvMeasurement, ivActionAdd,
          ivChangeValue, layoutPager, pbMeasurement, tvChangeValue, tvCompareValue, tvDate,
          tvDuration, tvTitle, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
