/*
 * Binds the view tree of the item_intro_connect layout. Besides the card and its text views, the
 * tree holds two nested containers, each with its own image, arrow or title, plus two divider
 * views. inflate builds the tree, optionally attaches it to a parent and calls bind. bind resolves
 * thirteen children below the root in field order and passes them with the cast root to the
 * private constructor. A missing child stops the process with a NullPointerException naming its
 * resource, so a returned binding always has every field set.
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
import com.google.android.material.card.MaterialCardView;

public final class ItemIntroConnectBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by ID, separate from the root held in rootView.
   */
  @NonNull public final ConstraintLayout bookCallContainer;

  /**
   * Plain View reference, like messageDivider below, so only View methods apply without a cast.
   */
  @NonNull public final View divider;

  @NonNull public final AppCompatImageView ivArrow;

  @NonNull public final AppCompatImageView ivMessageImage;

  @NonNull public final AppCompatImageView ivVideoCallArrow;

  @NonNull public final AppCompatImageView ivVideoCallImage;

  @NonNull public final MaterialCardView layoutCard;

  @NonNull public final AppCompatTextView letConnectTv;

  @NonNull public final View messageDivider;

  @NonNull public final ConstraintLayout sendMessageContainer;

  @NonNull public final AppCompatTextView tvMessageTitle;

  @NonNull public final AppCompatTextView tvSubTitle;

  @NonNull public final AppCompatTextView tvVideoCallTitle;

  private ItemIntroConnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bookCallContainer, @NonNull View divider,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivMessageImage,
      @NonNull AppCompatImageView ivVideoCallArrow, @NonNull AppCompatImageView ivVideoCallImage,
      @NonNull MaterialCardView layoutCard, @NonNull AppCompatTextView letConnectTv,
      @NonNull View messageDivider, @NonNull ConstraintLayout sendMessageContainer,
      @NonNull AppCompatTextView tvMessageTitle, @NonNull AppCompatTextView tvSubTitle,
      @NonNull AppCompatTextView tvVideoCallTitle) {
    this.rootView = rootView;
    this.bookCallContainer = bookCallContainer;
    this.divider = divider;
    this.ivArrow = ivArrow;
    this.ivMessageImage = ivMessageImage;
    this.ivVideoCallArrow = ivVideoCallArrow;
    this.ivVideoCallImage = ivVideoCallImage;
    this.layoutCard = layoutCard;
    this.letConnectTv = letConnectTv;
    this.messageDivider = messageDivider;
    this.sendMessageContainer = sendMessageContainer;
    this.tvMessageTitle = tvMessageTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvVideoCallTitle = tvVideoCallTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntroConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the result unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntroConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the item's root rather than the parent, while the
    // parent still supplies layout parameters. When attachToParent is true, addView performs the
    // attachment, and parent must not be null.
    View root = inflater.inflate(R.layout.item_intro_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntroConnectBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported below.
    int id;
    missingId: {
      // Each of the thirteen steps assigns id before searching, so the throw after the block can
      // report whichever lookup failed.
      id = R.id.bookCallContainer;
      ConstraintLayout bookCallContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookCallContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // findChildViewById searches each direct child's subtree. Views nested inside containers
      // such as bookCallContainer are therefore still found starting from the root.
      id = R.id.ivMessageImage;
      AppCompatImageView ivMessageImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageImage == null) {
        break missingId;
      }

      id = R.id.ivVideoCallArrow;
      AppCompatImageView ivVideoCallArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCallArrow == null) {
        break missingId;
      }

      id = R.id.ivVideoCallImage;
      AppCompatImageView ivVideoCallImage = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCallImage == null) {
        break missingId;
      }

      id = R.id.layout_card;
      MaterialCardView layoutCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard == null) {
        break missingId;
      }

      id = R.id.letConnectTv;
      AppCompatTextView letConnectTv = ViewBindings.findChildViewById(rootView, id);
      if (letConnectTv == null) {
        break missingId;
      }

      id = R.id.messageDivider;
      View messageDivider = ViewBindings.findChildViewById(rootView, id);
      if (messageDivider == null) {
        break missingId;
      }

      id = R.id.sendMessageContainer;
      ConstraintLayout sendMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageContainer == null) {
        break missingId;
      }

      id = R.id.tvMessageTitle;
      AppCompatTextView tvMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTitle == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvVideoCallTitle;
      AppCompatTextView tvVideoCallTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCallTitle == null) {
        break missingId;
      }

      // The root is cast only at this point. A root that is a ViewGroup but not a ConstraintLayout
      // passes every lookup and then fails here with ClassCastException.
      return new ItemIntroConnectBinding((ConstraintLayout) rootView, bookCallContainer, divider,
          ivArrow, ivMessageImage, ivVideoCallArrow, ivVideoCallImage, layoutCard, letConnectTv,
          messageDivider, sendMessageContainer, tvMessageTitle, tvSubTitle, tvVideoCallTitle);
    }
    // With twelve views found and tvVideoCallTitle absent, id is R.id.tvVideoCallTitle here. Its
    // name is resolved through the root's resources and becomes the text of the
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
