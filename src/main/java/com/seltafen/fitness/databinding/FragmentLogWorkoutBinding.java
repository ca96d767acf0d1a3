/*
 * Binds the log-workout fragment layout: a title, a list and an included separator layout that
 * gets its own nested binding. inflate builds the tree from R.layout.fragment_log_workout and
 * hands the root to bind. bind either returns a binding with every reference set, or throws naming
 * the first id it could not find.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;
import com.seltafen.fitness.ui.databinding.LineSeparatorWithoutMarginBinding;

public final class FragmentLogWorkoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding object rather than a View, so the separator's views are reached through
   * this object.
   */
  @NonNull
  public final LineSeparatorWithoutMarginBinding includeTopSeparator;

  @NonNull
  public final RecyclerView rvLogWorkout;

  @NonNull
  public final AppCompatTextView tvTitle;

  private FragmentLogWorkoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LineSeparatorWithoutMarginBinding includeTopSeparator,
      @NonNull RecyclerView rvLogWorkout, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.includeTopSeparator = includeTopSeparator;
    this.rvLogWorkout = rvLogWorkout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the LayoutParams type while attaching stays separate, so bind always
    // gets the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_log_workout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogWorkoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_top_separator;
      // The include's id lands on the included layout's root, so it is found as a plain View and
      // only then wrapped in its own binding type.
      View includeTopSeparator = ViewBindings.findChildViewById(rootView, id);
      if (includeTopSeparator == null) {
        break missingId;
      }
      // Wrapping happens before the remaining lookups run. The outer binding keeps only this
      // nested binding, not the raw View found above.
      LineSeparatorWithoutMarginBinding binding_includeTopSeparator = LineSeparatorWithoutMarginBinding.bind(includeTopSeparator);

      id = R.id.rv_log_workout;
      RecyclerView rvLogWorkout = ViewBindings.findChildViewById(rootView, id);
      if (rvLogWorkout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new FragmentLogWorkoutBinding((ConstraintLayout) rootView, binding_includeTopSeparator,
          rvLogWorkout, tvTitle);
    }
    // id still holds the failed lookup's id, for example R.id.rv_log_workout when the list is
    // absent, and it is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
