/*
 * Wraps a view tree built from the item_explore_text_below_image layout and exposes its required
 * children as final fields. The inflate overloads build the tree and pass it to bind. bind finds
 * each child by resource ID below the root and hands them all to the private constructor. If any
 * lookup comes back empty, bind throws a NullPointerException naming that ID instead of returning
 * an object. After construction the binding only holds references and does no further lookups.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemExploreTextBelowImageBinding implements ViewBinding {
  /**
   * The inflated root. getRoot returns it, and the public layoutParent field refers to this same
   * object.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final Barrier barrier;

  @NonNull public final AppCompatImageView ivBookmark;

  @NonNull public final ShapeableImageView ivImage;

  @NonNull public final AppCompatImageView ivLock;

  /**
   * Not searched for by ID: bind fills it with the root view itself, cast to ConstraintLayout.
   */
  @NonNull public final ConstraintLayout layoutParent;

  @NonNull public final ConstraintLayout layoutScheduleTag;

  @NonNull public final AppCompatTextView tvScheduleTag;

  @NonNull public final AppCompatTextView tvSubTitle;

  @NonNull public final AppCompatTextView tvTitle;

  private ItemExploreTextBelowImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull AppCompatImageView ivBookmark,
      @NonNull ShapeableImageView ivImage, @NonNull AppCompatImageView ivLock,
      @NonNull ConstraintLayout layoutParent, @NonNull ConstraintLayout layoutScheduleTag,
      @NonNull AppCompatTextView tvScheduleTag, @NonNull AppCompatTextView tvSubTitle,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.ivBookmark = ivBookmark;
    this.ivImage = ivImage;
    this.ivLock = ivLock;
    this.layoutParent = layoutParent;
    this.layoutScheduleTag = layoutScheduleTag;
    this.tvScheduleTag = tvScheduleTag;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExploreTextBelowImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from a
    // container until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExploreTextBelowImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout parameters apply to the new root. attachToRoot stays
    // false because inflate would otherwise return the parent rather than the inflated root.
    // Attaching is done by hand below. When attachToParent is true, parent must be non-null or
    // addView fails.
    View root = inflater.inflate(R.layout.item_explore_text_below_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExploreTextBelowImageBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.iv_bookmark;
      AppCompatImageView ivBookmark = ViewBindings.findChildViewById(rootView, id);
      if (ivBookmark == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ShapeableImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivLock;
      AppCompatImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      // A cast of the root, not a lookup. If the root is a ViewGroup of another type, this throws
      // ClassCastException, and only after the four lookups above have succeeded.
      ConstraintLayout layoutParent = (ConstraintLayout) rootView;

      id = R.id.layoutScheduleTag;
      ConstraintLayout layoutScheduleTag = ViewBindings.findChildViewById(rootView, id);
      if (layoutScheduleTag == null) {
        break missingId;
      }

      id = R.id.tvScheduleTag;
      AppCompatTextView tvScheduleTag = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTag == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemExploreTextBelowImageBinding((ConstraintLayout) rootView, barrier, ivBookmark,
          ivImage, ivLock, layoutParent, layoutScheduleTag, tvScheduleTag, tvSubTitle, tvTitle);
    }
    // Reached only through a break, since the block otherwise ends in the return, so id still
    // holds the last ID tried. For example, with barrier found but iv_bookmark absent, the message
    // carries the full resource name of iv_bookmark.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
