/*
 * Binds the favorite-cell layout: a ConstraintLayout root with an image holder, a shaped image,
 * bookmark and lock icons, and title and subtitle labels. inflate creates the view tree and passes
 * its root to bind. bind resolves the six children by id in declaration order and returns a
 * binding only when all are found; otherwise it throws a NullPointerException naming the first
 * absent id.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemExploreFavoriteCellBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. It is cast to ConstraintLayout only at construction,
   * after all six lookups.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout holderImage;

  @NonNull
  public final ShapeableImageView imageItem;

  @NonNull
  public final AppCompatImageView ivBookmark;

  @NonNull
  public final AppCompatImageView ivLock;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemExploreFavoriteCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout holderImage, @NonNull ShapeableImageView imageItem,
      @NonNull AppCompatImageView ivBookmark, @NonNull AppCompatImageView ivLock,
      @NonNull AppCompatTextView tvSubTitle, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.holderImage = holderImage;
    this.imageItem = imageItem;
    this.ivBookmark = ivBookmark;
    this.ivLock = ivLock;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the layout root's own size attributes do not become layout params. When
   * the cell goes into a container, use the overload that takes a parent.
   */
  @NonNull
  public static ItemExploreFavoriteCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the view is added with parent.addView
   * after inflation rather than by the inflater.
   */
  @NonNull
  public static ItemExploreFavoriteCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_explore_favorite_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExploreFavoriteCellBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block and reports its id below.
    int id;
    // The label is the jump target for every null check. Falling out of the block is the only way
    // to reach the throw, since success returns inside it.
    missingId: {
      id = R.id.holderImage;
      ConstraintLayout holderImage = ViewBindings.findChildViewById(rootView, id);
      if (holderImage == null) {
        break missingId;
      }

      id = R.id.imageItem;
      ShapeableImageView imageItem = ViewBindings.findChildViewById(rootView, id);
      if (imageItem == null) {
        break missingId;
      }

      id = R.id.ivBookmark;
      AppCompatImageView ivBookmark = ViewBindings.findChildViewById(rootView, id);
      if (ivBookmark == null) {
        break missingId;
      }

      id = R.id.ivLock;
      AppCompatImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // The last lookup. Example: a layout missing tvTitle passes the five earlier checks and
      // throws with a message ending in id/tvTitle.
      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemExploreFavoriteCellBinding((ConstraintLayout) rootView, holderImage, imageItem,
          ivBookmark, ivLock, tvSubTitle, tvTitle);
    }
    // Converts the id left by the failing lookup into its resource name, so the message identifies
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
