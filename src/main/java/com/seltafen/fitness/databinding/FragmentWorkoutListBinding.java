/*
 * Holds the root, back icon, list and title of one layout as final fields of a single object. Both
 * inflate overloads finish in bind, which looks up the three children in order and throws a
 * NullPointerException naming the first missing id, so a returned instance never has a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;

public final class FragmentWorkoutListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBackButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView workoutListTitle;

  /**
   * Private; only bind calls it, after all three lookups succeed.
   */
  private FragmentWorkoutListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBackButton, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView workoutListTitle) {
    this.rootView = rootView;
    this.ivBackButton = ivBackButton;
    this.recyclerView = recyclerView;
    this.workoutListTitle = workoutListTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkoutListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkoutListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, but attaching waits for the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_workout_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkoutListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still set.
    int id;
    missingId: {
      // If both ivBackButton and workoutListTitle are missing, the break happens here first and
      // the message names ivBackButton.
      id = R.id.ivBackButton;
      AppCompatImageView ivBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ivBackButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.workoutListTitle;
      AppCompatTextView workoutListTitle = ViewBindings.findChildViewById(rootView, id);
      if (workoutListTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of any other view type throws
      // ClassCastException.
      return new FragmentWorkoutListBinding((ConstraintLayout) rootView, ivBackButton, recyclerView,
          workoutListTitle);
    }
    // id still holds the value of the failed lookup, and getResourceName turns it into its
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
