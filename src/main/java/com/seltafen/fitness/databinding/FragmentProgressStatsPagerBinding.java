/*
 * Gives typed access to the views of the progress statistics pager layout, whose root is a
 * CoordinatorLayout holding an app bar, a toolbar, navigation arrows and titles, an error layout
 * and a ViewPager. inflate builds the tree from R.layout.fragment_progress_stats_pager and passes
 * its root to bind. bind looks up ten children by id in a fixed order. The error view is wrapped
 * in its own layout binding before it is stored. The first missing id stops binding with a
 * NullPointerException naming it.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.seltafen.fitness.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentProgressStatsPagerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ConstraintLayout cvHeader;

  @NonNull
  public final AppCompatImageView ivArrowEnd;

  @NonNull
  public final AppCompatImageView ivArrowStart;

  /**
   * Holds the binding of the included error layout, not the raw view, so its children are reached
   * through this object.
   */
  @NonNull
  public final LayoutExProgressErrorBinding layoutError;

  @NonNull
  public final ConstraintLayout layoutNavigation;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvNavHeader;

  @NonNull
  public final AppCompatTextView tvNavPageTitle;

  @NonNull
  public final ViewPager vpStats;

  private FragmentProgressStatsPagerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ConstraintLayout cvHeader,
      @NonNull AppCompatImageView ivArrowEnd, @NonNull AppCompatImageView ivArrowStart,
      @NonNull LayoutExProgressErrorBinding layoutError,
      @NonNull ConstraintLayout layoutNavigation, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvNavHeader, @NonNull AppCompatTextView tvNavPageTitle,
      @NonNull ViewPager vpStats) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.cvHeader = cvHeader;
    this.ivArrowEnd = ivArrowEnd;
    this.ivArrowStart = ivArrowStart;
    this.layoutError = layoutError;
    this.layoutNavigation = layoutNavigation;
    this.toolbar = toolbar;
    this.tvNavHeader = tvNavHeader;
    this.tvNavPageTitle = tvNavPageTitle;
    this.vpStats = vpStats;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgressStatsPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgressStatsPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root, which bind needs. When
    // attachToParent is true the root is added afterwards by hand, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_progress_stats_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgressStatsPagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order below and id always names the current one. If toolbar is absent,
    // for instance, id is R.id.toolbar, the error layout has already been wrapped, and tvNavHeader
    // onward are never looked up.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.cv_header;
      ConstraintLayout cvHeader = ViewBindings.findChildViewById(rootView, id);
      if (cvHeader == null) {
        break missingId;
      }

      id = R.id.ivArrowEnd;
      AppCompatImageView ivArrowEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowEnd == null) {
        break missingId;
      }

      id = R.id.ivArrowStart;
      AppCompatImageView ivArrowStart = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowStart == null) {
        break missingId;
      }

      id = R.id.layout_error;
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so the nested bind never receives null. The
      // remaining outer lookups continue afterwards.
      LayoutExProgressErrorBinding binding_layoutError = LayoutExProgressErrorBinding.bind(layoutError);

      id = R.id.layoutNavigation;
      ConstraintLayout layoutNavigation = ViewBindings.findChildViewById(rootView, id);
      if (layoutNavigation == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvNavHeader;
      AppCompatTextView tvNavHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvNavHeader == null) {
        break missingId;
      }

      id = R.id.tvNavPageTitle;
      AppCompatTextView tvNavPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNavPageTitle == null) {
        break missingId;
      }

      id = R.id.vp_stats;
      // The result is assigned to the androidx ViewPager type, so a pager of an unrelated class
      // under this id throws ClassCastException.
      ViewPager vpStats = ViewBindings.findChildViewById(rootView, id);
      if (vpStats == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout root is not a CoordinatorLayout; it
      // runs only after all ten lookups pass.
      return new FragmentProgressStatsPagerBinding((CoordinatorLayout) rootView, appbar, cvHeader,
          ivArrowEnd, ivArrowStart, binding_layoutError, layoutNavigation, toolbar, tvNavHeader,
          tvNavPageTitle, vpStats);
    }
    // Converts the failing id into its resource name so the exception identifies which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
