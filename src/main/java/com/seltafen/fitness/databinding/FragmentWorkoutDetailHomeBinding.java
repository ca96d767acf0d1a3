/*
 * Wraps the views of one inflated layout in a holder of typed, final references, so callers reach
 * each child without looking it up themselves. Both inflate overloads create the view tree and
 * pass its root to bind. bind looks up every required child and only then builds the instance
 * through the private constructor. If a child is absent, bind throws a NullPointerException naming
 * the first missing id it met, so no instance ever has a null field.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;

public final class FragmentWorkoutDetailHomeBinding implements ViewBinding {
  /**
   * Root of the inflated tree, handed out by getRoot; it is always a ConstraintLayout because bind
   * casts the view it receives to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout baseContainer;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final AppCompatImageView ivBackButton;

  @NonNull
  public final AppCompatImageView ivBookmark;

  @NonNull
  public final AppCompatImageView ivMarkComplete;

  @NonNull
  public final ProgressBar pbLoader;

  @NonNull
  public final RecyclerView rvWorkoutDetail;

  @NonNull
  public final Toolbar tbWorkoutDetail;

  @NonNull
  public final AppCompatTextView tvDateText;

  /**
   * Private, so instances come only from bind after all nine child lookups succeeded; it just
   * stores the references it is given.
   */
  private FragmentWorkoutDetailHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout baseContainer, @NonNull AppCompatButton button,
      @NonNull AppCompatImageView ivBackButton, @NonNull AppCompatImageView ivBookmark,
      @NonNull AppCompatImageView ivMarkComplete, @NonNull ProgressBar pbLoader,
      @NonNull RecyclerView rvWorkoutDetail, @NonNull Toolbar tbWorkoutDetail,
      @NonNull AppCompatTextView tvDateText) {
    this.rootView = rootView;
    this.baseContainer = baseContainer;
    this.button = button;
    this.ivBackButton = ivBackButton;
    this.ivBookmark = ivBookmark;
    this.ivMarkComplete = ivMarkComplete;
    this.pbLoader = pbLoader;
    this.rvWorkoutDetail = rvWorkoutDetail;
    this.tbWorkoutDetail = tbWorkoutDetail;
    this.tvDateText = tvDateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and the caller
   * must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentWorkoutDetailHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkoutDetailHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params for the
    // root from it, while attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_workout_detail_home, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkoutDetailHomeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still set.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are missing the exception names the
      // first one here; with both ivBookmark and pbLoader absent, the block breaks at ivBookmark
      // and that id is reported.
      id = R.id.baseContainer;
      ConstraintLayout baseContainer = ViewBindings.findChildViewById(rootView, id);
      if (baseContainer == null) {
        break missingId;
      }

      id = R.id.button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.ivBackButton;
      AppCompatImageView ivBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ivBackButton == null) {
        break missingId;
      }

      id = R.id.ivBookmark;
      AppCompatImageView ivBookmark = ViewBindings.findChildViewById(rootView, id);
      if (ivBookmark == null) {
        break missingId;
      }

      id = R.id.ivMarkComplete;
      AppCompatImageView ivMarkComplete = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkComplete == null) {
        break missingId;
      }

      id = R.id.pbLoader;
      ProgressBar pbLoader = ViewBindings.findChildViewById(rootView, id);
      if (pbLoader == null) {
        break missingId;
      }

      id = R.id.rvWorkoutDetail;
      RecyclerView rvWorkoutDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvWorkoutDetail == null) {
        break missingId;
      }

      id = R.id.tbWorkoutDetail;
      Toolbar tbWorkoutDetail = ViewBindings.findChildViewById(rootView, id);
      if (tbWorkoutDetail == null) {
        break missingId;
      }

      id = R.id.tvDateText;
      AppCompatTextView tvDateText = ViewBindings.findChildViewById(rootView, id);
      if (tvDateText == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the cast throws ClassCastException
      // if rootView is not a ConstraintLayout.
      return new FragmentWorkoutDetailHomeBinding((ConstraintLayout) rootView, baseContainer,
          button, ivBackButton, ivBookmark, ivMarkComplete, pbLoader, rvWorkoutDetail,
          tbWorkoutDetail, tvDateText);
    }
    // getResourceName turns the int id into its full package:type/entry name, for example one
    // ending in id/button, so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
