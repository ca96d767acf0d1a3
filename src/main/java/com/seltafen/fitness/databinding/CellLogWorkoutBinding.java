/*
 * Holds typed references to the views of the cell_log_workout layout so callers avoid repeated
 * lookups. Either inflate overload inflates the layout and hands the root to bind. bind finds each
 * required child by id, checks it is present, and only then builds the instance through the
 * private constructor. The root must be a ConstraintLayout, and it serves both as getRoot and as
 * topLayout. A missing child raises a NullPointerException naming that id instead of leaving a
 * null field.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;

public final class CellLogWorkoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrowIcon;

  @NonNull
  public final AppCompatImageView ivWorkoutIcon;

  @NonNull
  public final View separatorView;

  /**
   * Same object as rootView, since bind casts the root itself to fill it rather than searching for
   * a child.
   */
  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final AppCompatTextView tvKeyName;

  private CellLogWorkoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivArrowIcon, @NonNull AppCompatImageView ivWorkoutIcon,
      @NonNull View separatorView, @NonNull ConstraintLayout topLayout,
      @NonNull AppCompatTextView tvKeyName) {
    this.rootView = rootView;
    this.ivArrowIcon = ivArrowIcon;
    this.ivWorkoutIcon = ivWorkoutIcon;
    this.separatorView = separatorView;
    this.topLayout = topLayout;
    this.tvKeyName = tvKeyName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellLogWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so the parent only supplies layout parameters, then adds
   * the root by hand; a null parent with attachToParent true fails at addView.
   */
  @NonNull
  public static CellLogWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_log_workout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellLogWorkoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ivArrowIcon;
      AppCompatImageView ivArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowIcon == null) {
        break missingId;
      }

      id = R.id.ivWorkoutIcon;
      AppCompatImageView ivWorkoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkoutIcon == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // The root cast comes after three lookups, so a root that is not a ConstraintLayout fails
      // with ClassCastException only once those views are found.
      ConstraintLayout topLayout = (ConstraintLayout) rootView;

      id = R.id.tvKeyName;
      AppCompatTextView tvKeyName = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyName == null) {
        break missingId;
      }

      return new CellLogWorkoutBinding((ConstraintLayout) rootView, ivArrowIcon, ivWorkoutIcon,
          separatorView, topLayout, tvKeyName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
