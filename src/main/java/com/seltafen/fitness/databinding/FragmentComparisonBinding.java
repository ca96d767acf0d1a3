/*
 * Holds typed references to the views of the comparison layout, so callers reach each widget
 * through a field instead of repeated id lookups. Both inflate overloads build the view tree from
 * the layout resource and pass its root to bind. bind finds every required child by id in a fixed
 * order and hands them all to the private constructor. It stops at the first id it cannot find and
 * throws with that id's resource name, so a returned instance has every field set. Instances hold
 * nothing beyond these references.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.seltafen.fitness.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Every field is final and set once in the private constructor, so instances come only from bind.
 */
public final class FragmentComparisonBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot, the method the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clShareProgress;

  @NonNull
  public final ConstraintLayout cvHeader;

  @NonNull
  public final CardView cvShareProgress;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivIconLeft;

  @NonNull
  public final AppCompatImageView ivIconRight;

  @NonNull
  public final ConstraintLayout layoutDate;

  /**
   * Unlike the other fields, this is a binding object that wraps the included error layout, so
   * that layout's own children are reached through it.
   */
  @NonNull
  public final LayoutProgressErrorBinding layoutError;

  @NonNull
  public final AppBarLayout layoutHeader;

  @NonNull
  public final ConstraintLayout leftContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout rightContainer;

  @NonNull
  public final RecyclerView rvValues;

  @NonNull
  public final TabLayout tlDots;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvHeaderTitle;

  @NonNull
  public final AppCompatTextView tvShareProgress;

  @NonNull
  public final AppCompatTextView tvTitleLeft;

  @NonNull
  public final AppCompatTextView tvTitleRight;

  @NonNull
  public final View viewSeparator;

  @NonNull
  public final ViewPager vpPhotos;

  /**
   * Takes the views in the order bind finds them and stores them without checks, since bind has
   * already rejected nulls.
   */
  private FragmentComparisonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clShareProgress, @NonNull ConstraintLayout cvHeader,
      @NonNull CardView cvShareProgress, @NonNull View divider, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivIconLeft, @NonNull AppCompatImageView ivIconRight,
      @NonNull ConstraintLayout layoutDate, @NonNull LayoutProgressErrorBinding layoutError,
      @NonNull AppBarLayout layoutHeader, @NonNull ConstraintLayout leftContainer,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout rightContainer,
      @NonNull RecyclerView rvValues, @NonNull TabLayout tlDots, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvHeaderTitle, @NonNull AppCompatTextView tvShareProgress,
      @NonNull AppCompatTextView tvTitleLeft, @NonNull AppCompatTextView tvTitleRight,
      @NonNull View viewSeparator, @NonNull ViewPager vpPhotos) {
    this.rootView = rootView;
    this.clShareProgress = clShareProgress;
    this.cvHeader = cvHeader;
    this.cvShareProgress = cvShareProgress;
    this.divider = divider;
    this.ivBack = ivBack;
    this.ivIconLeft = ivIconLeft;
    this.ivIconRight = ivIconRight;
    this.layoutDate = layoutDate;
    this.layoutError = layoutError;
    this.layoutHeader = layoutHeader;
    this.leftContainer = leftContainer;
    this.progressBar = progressBar;
    this.rightContainer = rightContainer;
    this.rvValues = rvValues;
    this.tlDots = tlDots;
    this.toolbar = toolbar;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvShareProgress = tvShareProgress;
    this.tvTitleLeft = tvTitleLeft;
    this.tvTitleRight = tvTitleRight;
    this.viewSeparator = viewSeparator;
    this.vpPhotos = vpPhotos;
  }

  /**
   * Returns the same ConstraintLayout that bind received, which is the view to attach or display.
   */
  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is returned
   * detached.
   */
  @NonNull
  public static FragmentComparisonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToRoot false, inflate returns the layout's own root rather than the parent, and a
   * non-null parent still supplies layout params. When attachToParent is true, parent must be
   * non-null because addView is called on it.
   */
  @NonNull
  public static FragmentComparisonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_comparison, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, bind runs after addView, so a missing view throws only once the
    // root is already inside parent.
    return bind(root);
  }

  /**
   * Also binds a root that was inflated elsewhere. ViewBindings.findChildViewById searches the
   * root's children and their descendants, not the root itself. For example, if cv_header is
   * absent, clShareProgress is found, id becomes R.id.cv_header, the break skips the remaining
   * lookups, and the exception names cv_header.
   */
  @NonNull
  public static FragmentComparisonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path,
    // with id still holding the last id tried.
    missingId: {
      id = R.id.cl_share_progress;
      ConstraintLayout clShareProgress = ViewBindings.findChildViewById(rootView, id);
      if (clShareProgress == null) {
        break missingId;
      }

      id = R.id.cv_header;
      ConstraintLayout cvHeader = ViewBindings.findChildViewById(rootView, id);
      if (cvHeader == null) {
        break missingId;
      }

      id = R.id.cv_share_progress;
      CardView cvShareProgress = ViewBindings.findChildViewById(rootView, id);
      if (cvShareProgress == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_icon_left;
      AppCompatImageView ivIconLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivIconLeft == null) {
        break missingId;
      }

      id = R.id.iv_icon_right;
      AppCompatImageView ivIconRight = ViewBindings.findChildViewById(rootView, id);
      if (ivIconRight == null) {
        break missingId;
      }

      id = R.id.layout_date;
      ConstraintLayout layoutDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutDate == null) {
        break missingId;
      }

      id = R.id.layout_error;
      // The included layout is found as a plain View and then wrapped by
      // LayoutProgressErrorBinding.bind before the next lookup.
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      LayoutProgressErrorBinding binding_layoutError = LayoutProgressErrorBinding.bind(layoutError);

      id = R.id.layout_header;
      AppBarLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.left_container;
      ConstraintLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.right_container;
      ConstraintLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.rv_values;
      RecyclerView rvValues = ViewBindings.findChildViewById(rootView, id);
      if (rvValues == null) {
        break missingId;
      }

      id = R.id.tl_dots;
      TabLayout tlDots = ViewBindings.findChildViewById(rootView, id);
      if (tlDots == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_header_title;
      AppCompatTextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tv_share_progress;
      AppCompatTextView tvShareProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvShareProgress == null) {
        break missingId;
      }

      id = R.id.tv_title_left;
      AppCompatTextView tvTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLeft == null) {
        break missingId;
      }

      id = R.id.tv_title_right;
      AppCompatTextView tvTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRight == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      id = R.id.vp_photos;
      ViewPager vpPhotos = ViewBindings.findChildViewById(rootView, id);
      if (vpPhotos == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. The cast requires the root to be a
      // ConstraintLayout, otherwise ClassCastException is thrown here.
      return new FragmentComparisonBinding((ConstraintLayout) rootView, clShareProgress, cvHeader,
          cvShareProgress, divider, ivBack, ivIconLeft, ivIconRight, layoutDate,
          binding_layoutError, layoutHeader, leftContainer, progressBar, rightContainer, rvValues,
          tlDots, toolbar, tvHeaderTitle, tvShareProgress, tvTitleLeft, tvTitleRight, viewSeparator,
          vpPhotos);
    }
    // getResourceName gives the full package:type/entry form of the id, so the message identifies
    // the exact missing view. Resources are touched only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
