/*
 * Wraps the cell_home_progress_exercise layout, whose root is a CardView, and exposes it with ten
 * required children. These are three image views, two ConstraintLayouts and five text views.
 * inflate creates the tree without attaching it, adds it to parent only when asked, and then calls
 * bind. bind casts the root, resolves the ten ids in order, and stops at the first one that is
 * missing. It then throws a NullPointerException naming that id, so a returned binding has all
 * eleven view fields non-null.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;

public final class CellHomeProgressExerciseBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This refers to the root view itself. bind casts rootView into it, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final CardView cvExercise;

  @NonNull
  public final AppCompatImageView ivAddLog;

  @NonNull
  public final AppCompatImageView ivBookmark;

  @NonNull
  public final AppCompatImageView ivChangeValue;

  @NonNull
  public final ConstraintLayout layoutPager;

  @NonNull
  public final AppCompatTextView tvChangeValue;

  /**
   * Typed as ConstraintLayout. Whatever view sits under tv_compare_value must be a
   * ConstraintLayout, or its lookup fails with ClassCastException.
   */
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

  /**
   * Only bind invokes this constructor, and only once all ten children are found.
   */
  private CellHomeProgressExerciseBinding(@NonNull CardView rootView, @NonNull CardView cvExercise,
      @NonNull AppCompatImageView ivAddLog, @NonNull AppCompatImageView ivBookmark,
      @NonNull AppCompatImageView ivChangeValue, @NonNull ConstraintLayout layoutPager,
      @NonNull AppCompatTextView tvChangeValue, @NonNull ConstraintLayout tvCompareValue,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvDuration,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvValue) {
    this.rootView = rootView;
    this.cvExercise = cvExercise;
    this.ivAddLog = ivAddLog;
    this.ivBookmark = ivBookmark;
    this.ivChangeValue = ivChangeValue;
    this.layoutPager = layoutPager;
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
  public static CellHomeProgressExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from the XML and cannot be attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHomeProgressExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached. Attaching is the explicit addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cell_home_progress_exercise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellHomeProgressExerciseBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the exception below.
    int id;
    missingId: {
      // This cast runs before the lookups, so a root of another type fails at once with
      // ClassCastException.
      CardView cvExercise = (CardView) rootView;

      // id is set before each lookup and read after the block, so a break reports the child that
      // was being sought.
      id = R.id.iv_add_log;
      AppCompatImageView ivAddLog = ViewBindings.findChildViewById(rootView, id);
      if (ivAddLog == null) {
        break missingId;
      }

      id = R.id.iv_bookmark;
      AppCompatImageView ivBookmark = ViewBindings.findChildViewById(rootView, id);
      if (ivBookmark == null) {
        break missingId;
      }

      id = R.id.iv_change_value;
      AppCompatImageView ivChangeValue = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeValue == null) {
        break missingId;
      }

      // Child lookups are typed by their target variable. A view of another class under
      // layout_pager would throw ClassCastException here instead of breaking out.
      id = R.id.layout_pager;
      ConstraintLayout layoutPager = ViewBindings.findChildViewById(rootView, id);
      if (layoutPager == null) {
        break missingId;
      }

      id = R.id.tv_change_value;
      AppCompatTextView tvChangeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeValue == null) {
        break missingId;
      }

      // For example, if tv_compare_value and tv_title are both absent, this break fires first, and
      // the message names tv_compare_value.
      id = R.id.tv_compare_value;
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

      // This is the tenth and final child. Passing this check means every field of the binding can
      // be filled.
      id = R.id.tv_value;
      AppCompatTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new CellHomeProgressExerciseBinding((CardView) rootView, cvExercise, ivAddLog,
          ivBookmark, ivChangeValue, layoutPager, tvChangeValue, tvCompareValue, tvDate, tvDuration,
          tvTitle, tvValue);
    }
    // getResourceName returns "package:type/entry", so the message ends in the id entry, for
    // example ":id/tv_value".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
