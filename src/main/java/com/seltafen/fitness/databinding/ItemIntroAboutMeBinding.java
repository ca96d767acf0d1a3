/*
 * Exposes the views of the item_intro_about_me layout as final fields: a background view, an
 * image, a card, an arrow image and two text views. inflate creates the tree under an optional
 * parent and always finishes by calling bind. bind resolves the six children in field order and
 * stops at the first one it cannot find, throwing with that resource's name. The root itself is
 * not looked up; it is cast to ConstraintLayout and stored for getRoot.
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

public final class ItemIntroAboutMeBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only base View methods are available without a cast.
   */
  @NonNull public final View background;

  @NonNull public final AppCompatImageView ivImage;

  @NonNull public final MaterialCardView layoutCard;

  @NonNull public final AppCompatImageView tvNextArrow;

  @NonNull public final AppCompatTextView tvSubTitle;

  @NonNull public final AppCompatTextView tvTitle;

  private ItemIntroAboutMeBinding(@NonNull ConstraintLayout rootView, @NonNull View background,
      @NonNull AppCompatImageView ivImage, @NonNull MaterialCardView layoutCard,
      @NonNull AppCompatImageView tvNextArrow, @NonNull AppCompatTextView tvSubTitle,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.background = background;
    this.ivImage = ivImage;
    this.layoutCard = layoutCard;
    this.tvNextArrow = tvNextArrow;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntroAboutMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntroAboutMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, because attachToRoot false makes inflate
    // return the new root. When attachToParent is true, the root is added afterwards with addView,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_intro_about_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntroAboutMeBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.background;
      // Unlike the typed lookups that follow, this one accepts any View subclass found under
      // R.id.background.
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.layout_card;
      MaterialCardView layoutCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard == null) {
        break missingId;
      }

      id = R.id.tvNextArrow;
      AppCompatImageView tvNextArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvNextArrow == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here, so a root of another ViewGroup type gets through all six
      // lookups and then fails with ClassCastException.
      return new ItemIntroAboutMeBinding((ConstraintLayout) rootView, background, ivImage,
          layoutCard, tvNextArrow, tvSubTitle, tvTitle);
    }
    // For instance, if layout_card is absent, id holds R.id.layout_card at the break. The message
    // then names that view, and the three views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
