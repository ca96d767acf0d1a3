/*
 * Binds the ten views of the item_chat_group layout to final public fields of one object: six text
 * views, two image views, a MaterialCardView, a Space and a plain View. inflate builds the
 * hierarchy detached, optionally adds it to a parent, and then calls bind. bind looks each view up
 * by ID in a fixed order and either returns a fully populated instance or throws for the first ID
 * it cannot find. Because the fields are final, an instance keeps pointing at the same views for
 * its whole lifetime.
 */
package com.seltafen.fitness.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.ui.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemChatGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView badgeTv;

  /**
   * A Space draws nothing, yet bind still treats it as required like every other view here.
   */
  @NonNull
  public final Space dividerSpace;

  @NonNull
  public final AppCompatTextView groupNameTv;

  /**
   * Typed as a plain View, so bind accepts any view class under this ID without a type mismatch.
   */
  @NonNull
  public final View headerDivider;

  @NonNull
  public final AppCompatTextView headerSubtitleTv;

  @NonNull
  public final MaterialCardView holderImage;

  @NonNull
  public final AppCompatImageView ivPic;

  @NonNull
  public final AppCompatImageView mutedIcon;

  @NonNull
  public final AppCompatTextView placeholderInitials;

  @NonNull
  public final AppCompatTextView timestamp;

  private ItemChatGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView badgeTv, @NonNull Space dividerSpace,
      @NonNull AppCompatTextView groupNameTv, @NonNull View headerDivider,
      @NonNull AppCompatTextView headerSubtitleTv, @NonNull MaterialCardView holderImage,
      @NonNull AppCompatImageView ivPic, @NonNull AppCompatImageView mutedIcon,
      @NonNull AppCompatTextView placeholderInitials, @NonNull AppCompatTextView timestamp) {
    this.rootView = rootView;
    this.badgeTv = badgeTv;
    this.dividerSpace = dividerSpace;
    this.groupNameTv = groupNameTv;
    this.headerDivider = headerDivider;
    this.headerSubtitleTv = headerSubtitleTv;
    this.holderImage = holderImage;
    this.ivPic = ivPic;
    this.mutedIcon = mutedIcon;
    this.placeholderInitials = placeholderInitials;
    this.timestamp = timestamp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects; addView
    // attaches it afterwards, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatGroupBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the view that failed; if badgeTv
    // through headerSubtitleTv are found but holderImage is not, id holds R.id.holderImage at the
    // throw. The lookup order only decides which ID is reported when several are absent.
    missingId: {
      id = R.id.badgeTv;
      // findChildViewById returns null when no descendant has the ID; a view found with a
      // different class fails at this assignment with ClassCastException instead of reaching the
      // null check.
      AppCompatTextView badgeTv = ViewBindings.findChildViewById(rootView, id);
      if (badgeTv == null) {
        break missingId;
      }

      id = R.id.dividerSpace;
      Space dividerSpace = ViewBindings.findChildViewById(rootView, id);
      if (dividerSpace == null) {
        break missingId;
      }

      id = R.id.groupNameTv;
      AppCompatTextView groupNameTv = ViewBindings.findChildViewById(rootView, id);
      if (groupNameTv == null) {
        break missingId;
      }

      id = R.id.headerDivider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.headerSubtitleTv;
      AppCompatTextView headerSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (headerSubtitleTv == null) {
        break missingId;
      }

      id = R.id.holderImage;
      MaterialCardView holderImage = ViewBindings.findChildViewById(rootView, id);
      if (holderImage == null) {
        break missingId;
      }

      id = R.id.ivPic;
      AppCompatImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.mutedIcon;
      AppCompatImageView mutedIcon = ViewBindings.findChildViewById(rootView, id);
      if (mutedIcon == null) {
        break missingId;
      }

      id = R.id.placeholderInitials;
      AppCompatTextView placeholderInitials = ViewBindings.findChildViewById(rootView, id);
      if (placeholderInitials == null) {
        break missingId;
      }

      id = R.id.timestamp;
      AppCompatTextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast throws if the layout root is not a
      // ConstraintLayout.
      return new ItemChatGroupBinding((ConstraintLayout) rootView, badgeTv, dividerSpace,
          groupNameTv, headerDivider, headerSubtitleTv, holderImage, ivPic, mutedIcon,
          placeholderInitials, timestamp);
    }
    // The message carries the resource name of the missing ID rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
