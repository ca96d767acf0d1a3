/*
 * Binds the dialog_grocery_date_range layout, whose thirteen required children are an apply
 * button, a ChipGroup, two Chips, two close images, five text views and two plain views. inflate
 * produces the tree and passes its root to bind. bind checks each child in declaration order, and
 * the first absent one aborts with a NullPointerException naming its resource. Only when all
 * thirteen resolve does the private constructor store them next to the ConstraintLayout root.
 * Adding a view means adding a field, a constructor parameter, a lookup step and a constructor
 * argument in matching positions.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public final class DialogGroceryDateRangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnApply;

  /**
   * chipGroup and the two Chip fields are found independently by id; bind does not check that the
   * chips sit inside the group.
   */
  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final Chip chipOneWeek;

  @NonNull
  public final Chip chipTwoWeek;

  /**
   * closeIv and ivClose are separate views with separate ids, and both must exist for bind to
   * succeed.
   */
  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvDateRange;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvStart;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Typed as plain View, so any widget class with this id satisfies bind.
   */
  @NonNull
  public final View view;

  /**
   * Parameter order must match the argument list in bind, since adjacent parameters of the same
   * type, such as the five text views, would silently swap if reordered.
   */
  private DialogGroceryDateRangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnApply, @NonNull ChipGroup chipGroup, @NonNull Chip chipOneWeek,
      @NonNull Chip chipTwoWeek, @NonNull AppCompatImageView closeIv, @NonNull View divider,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvDateRange, @NonNull AppCompatTextView tvDuration,
      @NonNull AppCompatTextView tvStart, @NonNull AppCompatTextView tvTitle,
      @NonNull View view) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.chipGroup = chipGroup;
    this.chipOneWeek = chipOneWeek;
    this.chipTwoWeek = chipTwoWeek;
    this.closeIv = closeIv;
    this.divider = divider;
    this.ivClose = ivClose;
    this.tvDate = tvDate;
    this.tvDateRange = tvDateRange;
    this.tvDuration = tvDuration;
    this.tvStart = tvStart;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGroceryDateRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with a parent but not attaching lets the parent's layout parameters apply to the
   * root; attaching afterwards through addView needs a non-null parent when attachToParent is
   * true.
   */
  @NonNull
  public static DialogGroceryDateRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_grocery_date_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGroceryDateRangeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // With thirteen steps, the first missing view decides the message: if btnApply and chipGroup
    // resolve but chipOneWeek does not, id still holds the chipOneWeek id and the remaining ten
    // lookups never run.
    missingId: {
      id = R.id.btnApply;
      AppCompatButton btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.chipOneWeek;
      Chip chipOneWeek = ViewBindings.findChildViewById(rootView, id);
      if (chipOneWeek == null) {
        break missingId;
      }

      id = R.id.chipTwoWeek;
      Chip chipTwoWeek = ViewBindings.findChildViewById(rootView, id);
      if (chipTwoWeek == null) {
        break missingId;
      }

      id = R.id.closeIv;
      AppCompatImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDateRange;
      AppCompatTextView tvDateRange = ViewBindings.findChildViewById(rootView, id);
      if (tvDateRange == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvStart;
      AppCompatTextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast here, after all lookups, so a root that is not a ConstraintLayout fails
      // with ClassCastException rather than the missing-view message.
      return new DialogGroceryDateRangeBinding((ConstraintLayout) rootView, btnApply, chipGroup,
          chipOneWeek, chipTwoWeek, closeIv, divider, ivClose, tvDate, tvDateRange, tvDuration,
          tvStart, tvTitle, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
