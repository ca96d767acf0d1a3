/*
 * Binds the layout_item_suggested_meal_seperator layout, a FrameLayout root with two required
 * children, to typed fields. inflate builds the tree and hands it to bind. bind takes cardView as
 * the root itself, looks up holderOR and then holderSeparator, and constructs the instance only if
 * both are found. As a result, rootView and cardView always end up as the same FrameLayout.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;

public final class LayoutItemSuggestedMealSeperatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout cardView;

  @NonNull
  public final AppCompatTextView holderOR;

  @NonNull
  public final View holderSeparator;

  private LayoutItemSuggestedMealSeperatorBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout cardView, @NonNull AppCompatTextView holderOR,
      @NonNull View holderSeparator) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.holderOR = holderOR;
    this.holderSeparator = holderSeparator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSuggestedMealSeperatorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSuggestedMealSeperatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent when one is given. Attaching is left to addView, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_suggested_meal_seperator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSuggestedMealSeperatorBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with its id to report it.
    int id;
    missingId: {
      // The root itself becomes cardView, because child lookups never return the root. A root of
      // any other type throws ClassCastException here, before either id is looked up.
      FrameLayout cardView = (FrameLayout) rootView;

      id = R.id.holderOR;
      AppCompatTextView holderOR = ViewBindings.findChildViewById(rootView, id);
      if (holderOR == null) {
        break missingId;
      }

      id = R.id.holderSeparator;
      // Like the holderOR lookup, this searches only below the root.
      View holderSeparator = ViewBindings.findChildViewById(rootView, id);
      if (holderSeparator == null) {
        break missingId;
      }

      return new LayoutItemSuggestedMealSeperatorBinding((FrameLayout) rootView, cardView, holderOR,
          holderSeparator);
    }
    // For example, with holderOR present and holderSeparator absent, id is R.id.holderSeparator
    // and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
