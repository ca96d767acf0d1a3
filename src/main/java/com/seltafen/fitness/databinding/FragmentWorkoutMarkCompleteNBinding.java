/*
 * Gives typed, final access to the root and seven child views of one layout. Each inflate overload
 * produces the view tree and hands its root to bind. bind resolves the children in a fixed order
 * and either returns a fully filled instance or throws a NullPointerException naming the first id
 * it could not find. Field types follow the view classes found under each id, so tvWorkoutTitle is
 * held as a MaterialButton and viewSeparator as a plain View.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentWorkoutMarkCompleteNBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBackButton;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final ConstraintLayout layoutRecycler;

  @NonNull
  public final RecyclerView rvMarkComplete;

  @NonNull
  public final Toolbar tbWorkoutDetail;

  @NonNull
  public final MaterialButton tvWorkoutTitle;

  @NonNull
  public final View viewSeparator;

  /**
   * Argument order must match the single call in bind, since several parameters share a type and a
   * swap would still compile.
   */
  private FragmentWorkoutMarkCompleteNBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBackButton, @NonNull AppCompatImageView ivDelete,
      @NonNull ConstraintLayout layoutRecycler, @NonNull RecyclerView rvMarkComplete,
      @NonNull Toolbar tbWorkoutDetail, @NonNull MaterialButton tvWorkoutTitle,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.ivBackButton = ivBackButton;
    this.ivDelete = ivDelete;
    this.layoutRecycler = layoutRecycler;
    this.rvMarkComplete = rvMarkComplete;
    this.tbWorkoutDetail = tbWorkoutDetail;
    this.tvWorkoutTitle = tvWorkoutTitle;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkoutMarkCompleteNBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkoutMarkCompleteNBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // it; attaching happens only through the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_workout_mark_complete_n, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkoutMarkCompleteNBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still set.
    int id;
    missingId: {
      // Ids are referenced by their layout names, which here mix underscores and camel case, such
      // as iv_back_button for field ivBackButton and layoutRecycler for layoutRecycler.
      id = R.id.iv_back_button;
      AppCompatImageView ivBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ivBackButton == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      // This ConstraintLayout is found below the root and is a separate object from rootView.
      id = R.id.layoutRecycler;
      ConstraintLayout layoutRecycler = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecycler == null) {
        break missingId;
      }

      id = R.id.rvMarkComplete;
      RecyclerView rvMarkComplete = ViewBindings.findChildViewById(rootView, id);
      if (rvMarkComplete == null) {
        break missingId;
      }

      id = R.id.tbWorkoutDetail;
      Toolbar tbWorkoutDetail = ViewBindings.findChildViewById(rootView, id);
      if (tbWorkoutDetail == null) {
        break missingId;
      }

      id = R.id.tv_workout_title;
      // The generic lookup casts to the declared type, so a view under this id that is not a
      // MaterialButton fails with ClassCastException rather than returning null.
      MaterialButton tvWorkoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkoutTitle == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // Runs only once all seven children are found; rootView itself must be a ConstraintLayout
      // for the cast.
      return new FragmentWorkoutMarkCompleteNBinding((ConstraintLayout) rootView, ivBackButton,
          ivDelete, layoutRecycler, rvMarkComplete, tbWorkoutDetail, tvWorkoutTitle, viewSeparator);
    }
    // id still holds the failed lookup's value, for example R.id.view_separator if only the
    // separator is absent, and getResourceName turns it into its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
