/*
 * Binds the item_tnc_privacy layout to typed references: two image views and two text views under
 * a ConstraintLayout root. Inflation and binding work as in the other binding classes here: bind
 * checks the four ids in order and either returns a fully populated instance or throws.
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

public final class ItemTncPrivacyBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is set from the view that bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final AppCompatImageView ivNextPrivacy;

  @NonNull
  public final AppCompatTextView tvPrivacy;

  @NonNull
  public final AppCompatTextView tvTnCText;

  private ItemTncPrivacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivNext, @NonNull AppCompatImageView ivNextPrivacy,
      @NonNull AppCompatTextView tvPrivacy, @NonNull AppCompatTextView tvTnCText) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.ivNextPrivacy = ivNextPrivacy;
    this.tvPrivacy = tvPrivacy;
    this.tvTnCText = tvTnCText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTncPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTncPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on to inflate, so inflate returns the inflated root and bind
    // gets the layout's own top view; attaching happens separately just below.
    View root = inflater.inflate(R.layout.item_tnc_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTncPrivacyBinding bind(@NonNull View rootView) {
    // Holds whichever id was being looked up when the block was left, and that id is used to build
    // the error message.
    int id;
    missingId: {
      id = R.id.ivNext;
      // If this view exists but is not an AppCompatImageView, the assignment throws
      // ClassCastException rather than returning null.
      AppCompatImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivNextPrivacy;
      AppCompatImageView ivNextPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (ivNextPrivacy == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      AppCompatTextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvTnCText;
      AppCompatTextView tvTnCText = ViewBindings.findChildViewById(rootView, id);
      if (tvTnCText == null) {
        break missingId;
      }

      // All four children were found before this line; the root itself must be a ConstraintLayout
      // or the cast fails.
      return new ItemTncPrivacyBinding((ConstraintLayout) rootView, ivNext, ivNextPrivacy,
          tvPrivacy, tvTnCText);
    }
    // Only the first missing id is reported: with both ivNext and tvPrivacy absent, the lookup
    // stops at ivNext and the message names that id alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
