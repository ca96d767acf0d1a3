/*
 * Wraps R.layout.item_add_category, whose root ConstraintLayout contains one required text view,
 * mealCategory. Both inflate overloads inflate the layout, optionally add it to a parent and pass
 * it to bind. bind looks up the text view and either builds the binding or throws a
 * NullPointerException naming the missing id.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;

public final class ItemAddCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView mealCategory;

  private ItemAddCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView mealCategory) {
    this.rootView = rootView;
    this.mealCategory = mealCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent for layout params but never attaches the view itself, so this
    // line always yields the item's own root, which is added to parent only by the explicit
    // addView.
    View root = inflater.inflate(R.layout.item_add_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddCategoryBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.mealCategory;
      AppCompatTextView mealCategory = ViewBindings.findChildViewById(rootView, id);
      if (mealCategory == null) {
        break missingId;
      }

      // The root is cast only after the single lookup succeeds; a root that is not a
      // ConstraintLayout throws ClassCastException here instead.
      return new ItemAddCategoryBinding((ConstraintLayout) rootView, mealCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
