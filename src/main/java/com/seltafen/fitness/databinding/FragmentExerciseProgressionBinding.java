/*
 * Wraps the inflated exercise-progression layout, whose root is a CoordinatorLayout, in typed,
 * non-null view fields. The inflate overloads inflate R.layout.fragment_exercise_progression and
 * pass the root to bind. bind then looks up 15 required views by id and builds the binding. It
 * follows the same lookup-then-construct order as the exercise-details binding, and a missing view
 * fails the whole bind with its resource name.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentExerciseProgressionBinding implements ViewBinding {
  /**
   * Holds the same object that was passed to bind, cast to CoordinatorLayout, and is returned by
   * getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton btnRetry;

  @NonNull
  public final AppCompatImageView closeSearch;

  @NonNull
  public final ConstraintLayout cvHeader;

  @NonNull
  public final View dividerExercise;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivBookmark;

  @NonNull
  public final AppCompatImageView ivEnd;

  @NonNull
  public final AppCompatImageView ivError;

  @NonNull
  public final ConstraintLayout layoutEmpty;

  @NonNull
  public final RecyclerView rvProgression;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView tvErrorTitle;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Only bind calls this constructor. The arguments must stay in the order bind passes them, since
   * several neighbouring parameters share the type AppCompatImageView.
   */
  private FragmentExerciseProgressionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton btnRetry, @NonNull AppCompatImageView closeSearch,
      @NonNull ConstraintLayout cvHeader, @NonNull View dividerExercise,
      @NonNull AppCompatEditText etSearch, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivBookmark, @NonNull AppCompatImageView ivEnd,
      @NonNull AppCompatImageView ivError, @NonNull ConstraintLayout layoutEmpty,
      @NonNull RecyclerView rvProgression, @NonNull TabLayout tabLayout,
      @NonNull AppCompatTextView tvErrorTitle, @NonNull AppCompatTextView tvSubtitle,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.closeSearch = closeSearch;
    this.cvHeader = cvHeader;
    this.dividerExercise = dividerExercise;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivBookmark = ivBookmark;
    this.ivEnd = ivEnd;
    this.ivError = ivError;
    this.layoutEmpty = layoutEmpty;
    this.rvProgression = rvProgression;
    this.tabLayout = tabLayout;
    this.tvErrorTitle = tvErrorTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExerciseProgressionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExerciseProgressionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root and not parent. parent
    // still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_exercise_progression, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required views in field order and returns a binding only if every one is found. A
   * root that is not a CoordinatorLayout fails the cast with a ClassCastException.
   */
  @NonNull
  public static FragmentExerciseProgressionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Ids here mix snake_case and camelCase, such as btn_retry and closeSearch, while every
      // field is camelCase. A lookup must use the R.id constant exactly as the layout declares it.
      id = R.id.btn_retry;
      AppCompatButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.closeSearch;
      AppCompatImageView closeSearch = ViewBindings.findChildViewById(rootView, id);
      if (closeSearch == null) {
        break missingId;
      }

      id = R.id.cv_header;
      ConstraintLayout cvHeader = ViewBindings.findChildViewById(rootView, id);
      if (cvHeader == null) {
        break missingId;
      }

      id = R.id.divider_exercise;
      View dividerExercise = ViewBindings.findChildViewById(rootView, id);
      if (dividerExercise == null) {
        break missingId;
      }

      id = R.id.etSearch;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBookmark;
      AppCompatImageView ivBookmark = ViewBindings.findChildViewById(rootView, id);
      if (ivBookmark == null) {
        break missingId;
      }

      id = R.id.iv_end;
      AppCompatImageView ivEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivEnd == null) {
        break missingId;
      }

      id = R.id.iv_error;
      AppCompatImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      ConstraintLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.rv_progression;
      RecyclerView rvProgression = ViewBindings.findChildViewById(rootView, id);
      if (rvProgression == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // TabLayout comes from the Material components library. A view with this id of another class
      // throws a ClassCastException at this assignment.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_error_title;
      AppCompatTextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all 15 lookups succeeded. Any failed lookup breaks past this return.
      return new FragmentExerciseProgressionBinding((CoordinatorLayout) rootView, btnRetry,
          closeSearch, cvHeader, dividerExercise, etSearch, ivBack, ivBookmark, ivEnd, ivError,
          layoutEmpty, rvProgression, tabLayout, tvErrorTitle, tvSubtitle, tvTitle);
    }
    // id still holds the id of the lookup that returned null. For example, if the first 14 views
    // are found but tv_title is not, the message ends with the package:id/tv_title form from
    // getResourceName. No binding is returned and the exception reaches the caller.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
