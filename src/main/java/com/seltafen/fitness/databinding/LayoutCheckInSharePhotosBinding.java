/*
 * Binds the layout_check_in_share_photos layout, which holds direct views together with four
 * included sub-layouts. bind finds each child by id in a fixed order. Each included layout is
 * first found as a plain View and then wrapped at once by its own binding class, so the fields
 * hold nested bindings instead of views. Two LayoutBlackGradientBinding and two
 * ItemCheckInBottomBinding instances are built this way. The outer binding is constructed only
 * after every direct lookup and every nested bind has returned.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;

public final class LayoutCheckInSharePhotosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper view, and it is found and checked like any other child.
   */
  @NonNull
  public final Barrier barrierDateTop;

  @NonNull
  public final View bottomView;

  @NonNull
  public final ConstraintLayout clComparison;

  @NonNull
  public final CardView cvComparison;

  /**
   * Holds the binding of the included gradient layout, not the view that carries the
   * gradient_after id.
   */
  @NonNull
  public final LayoutBlackGradientBinding gradientAfter;

  @NonNull
  public final LayoutBlackGradientBinding gradientBefore;

  @NonNull
  public final AppCompatImageView ivAfter;

  @NonNull
  public final AppCompatImageView ivBefore;

  @NonNull
  public final AppCompatImageView ivShare;

  /**
   * Like the gradients, this holds a nested ItemCheckInBottomBinding built from the view with id
   * layout_bottom_after.
   */
  @NonNull
  public final ItemCheckInBottomBinding layoutBottomAfter;

  @NonNull
  public final ItemCheckInBottomBinding layoutBottomBefore;

  @NonNull
  public final AppCompatTextView tvDayDiff;

  /**
   * Takes the four nested bindings already built, so creating them cannot fail at this point.
   */
  private LayoutCheckInSharePhotosBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierDateTop, @NonNull View bottomView,
      @NonNull ConstraintLayout clComparison, @NonNull CardView cvComparison,
      @NonNull LayoutBlackGradientBinding gradientAfter,
      @NonNull LayoutBlackGradientBinding gradientBefore, @NonNull AppCompatImageView ivAfter,
      @NonNull AppCompatImageView ivBefore, @NonNull AppCompatImageView ivShare,
      @NonNull ItemCheckInBottomBinding layoutBottomAfter,
      @NonNull ItemCheckInBottomBinding layoutBottomBefore, @NonNull AppCompatTextView tvDayDiff) {
    this.rootView = rootView;
    this.barrierDateTop = barrierDateTop;
    this.bottomView = bottomView;
    this.clComparison = clComparison;
    this.cvComparison = cvComparison;
    this.gradientAfter = gradientAfter;
    this.gradientBefore = gradientBefore;
    this.ivAfter = ivAfter;
    this.ivBefore = ivBefore;
    this.ivShare = ivShare;
    this.layoutBottomAfter = layoutBottomAfter;
    this.layoutBottomBefore = layoutBottomBefore;
    this.tvDayDiff = tvDayDiff;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCheckInSharePhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCheckInSharePhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that bind receives its root; a true attachToParent then
    // adds that root to the given parent, which must not be null.
    View root = inflater.inflate(R.layout.layout_check_in_share_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCheckInSharePhotosBinding bind(@NonNull View rootView) {
    // Names the id of the lookup in progress; the nested bind calls do not update it.
    int id;
    missingId: {
      id = R.id.barrierDateTop;
      Barrier barrierDateTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierDateTop == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.cl_comparison;
      ConstraintLayout clComparison = ViewBindings.findChildViewById(rootView, id);
      if (clComparison == null) {
        break missingId;
      }

      id = R.id.cv_comparison;
      CardView cvComparison = ViewBindings.findChildViewById(rootView, id);
      if (cvComparison == null) {
        break missingId;
      }

      id = R.id.gradient_after;
      // Looked up as a plain View because only the nested bind needs its exact contents.
      View gradientAfter = ViewBindings.findChildViewById(rootView, id);
      if (gradientAfter == null) {
        break missingId;
      }
      // The nested bind runs right away, before iv_after and the later ids are looked up, so
      // anything it throws leaves this method while the remaining lookups are still pending.
      LayoutBlackGradientBinding binding_gradientAfter = LayoutBlackGradientBinding.bind(gradientAfter);

      id = R.id.gradient_before;
      View gradientBefore = ViewBindings.findChildViewById(rootView, id);
      if (gradientBefore == null) {
        break missingId;
      }
      // Same pattern as gradient_after: the view is found first and then wrapped by its own
      // binding.
      LayoutBlackGradientBinding binding_gradientBefore = LayoutBlackGradientBinding.bind(gradientBefore);

      id = R.id.iv_after;
      AppCompatImageView ivAfter = ViewBindings.findChildViewById(rootView, id);
      if (ivAfter == null) {
        break missingId;
      }

      id = R.id.iv_before;
      AppCompatImageView ivBefore = ViewBindings.findChildViewById(rootView, id);
      if (ivBefore == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.layout_bottom_after;
      View layoutBottomAfter = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomAfter == null) {
        break missingId;
      }
      // Bound right after the find, so a problem inside this included layout surfaces before
      // layout_bottom_before is even looked up.
      ItemCheckInBottomBinding binding_layoutBottomAfter = ItemCheckInBottomBinding.bind(layoutBottomAfter);

      id = R.id.layout_bottom_before;
      View layoutBottomBefore = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomBefore == null) {
        break missingId;
      }
      ItemCheckInBottomBinding binding_layoutBottomBefore = ItemCheckInBottomBinding.bind(layoutBottomBefore);

      id = R.id.tvDayDiff;
      AppCompatTextView tvDayDiff = ViewBindings.findChildViewById(rootView, id);
      if (tvDayDiff == null) {
        break missingId;
      }

      // The root is cast only now, after all twelve ids have been resolved and all four nested
      // bindings have been built.
      return new LayoutCheckInSharePhotosBinding((ConstraintLayout) rootView, barrierDateTop,
          bottomView, clComparison, cvComparison, binding_gradientAfter, binding_gradientBefore,
          ivAfter, ivBefore, ivShare, binding_layoutBottomAfter, binding_layoutBottomBefore,
          tvDayDiff);
    }
    // Only direct lookups reach this point; with layout_bottom_before missing, the message ends
    // with "com.seltafen.fitness:id/layout_bottom_before".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
