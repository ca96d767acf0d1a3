/*
 * Wraps the item_simple_header_info layout: a ConstraintLayout root with a separator, an image
 * view, a plain tap view and two text views. The inflate overloads inflate the layout without
 * attaching it, add it to the parent only on request, and then call bind. bind resolves every
 * child by ID, stops at the first one it cannot find, and builds the binding only when all of them
 * are present.
 */
package com.seltafen.fitness.ui.databinding;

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

import com.seltafen.fitness.ui.R;

public final class ItemSimpleHeaderInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final View separatorView;

  /**
   * tvHeaderCTA is typed as AppCompatImageView, so the layout's view with this ID must be an image
   * view or bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView tvHeaderCTA;

  @NonNull
  public final AppCompatTextView tvHeaderSubTitle;

  /**
   * tvHeaderTap is held only as a plain View, so any view type carrying this ID is accepted.
   */
  @NonNull
  public final View tvHeaderTap;

  @NonNull
  public final AppCompatTextView tvHeaderTitle;

  private ItemSimpleHeaderInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout parentLayout, @NonNull View separatorView,
      @NonNull AppCompatImageView tvHeaderCTA, @NonNull AppCompatTextView tvHeaderSubTitle,
      @NonNull View tvHeaderTap, @NonNull AppCompatTextView tvHeaderTitle) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
    this.separatorView = separatorView;
    this.tvHeaderCTA = tvHeaderCTA;
    this.tvHeaderSubTitle = tvHeaderSubTitle;
    this.tvHeaderTap = tvHeaderTap;
    this.tvHeaderTitle = tvHeaderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimpleHeaderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimpleHeaderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_simple_header_info, parent, false);
    // If attachToParent is true, parent must be non-null; the single-argument inflate always
    // passes false, so it never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleHeaderInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // parentLayout is the root itself, cast rather than searched for, because findChildViewById
      // does not match the view it starts from.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.tvHeaderCTA;
      AppCompatImageView tvHeaderCTA = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderCTA == null) {
        break missingId;
      }

      id = R.id.tvHeaderSubTitle;
      AppCompatTextView tvHeaderSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderSubTitle == null) {
        break missingId;
      }

      // id is overwritten before every lookup. If separatorView and tvHeaderTap were both absent,
      // the break at separatorView would leave id naming only separatorView.
      id = R.id.tvHeaderTap;
      View tvHeaderTap = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTap == null) {
        break missingId;
      }

      id = R.id.tvHeaderTitle;
      AppCompatTextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      // The root is cast a second time here; both casts yield the same object, so getRoot and
      // parentLayout stay identical.
      return new ItemSimpleHeaderInfoBinding((ConstraintLayout) rootView, parentLayout, separatorView,
          tvHeaderCTA, tvHeaderSubTitle, tvHeaderTap, tvHeaderTitle);
    }
    // Reached only through a break, with id holding the ID of the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
