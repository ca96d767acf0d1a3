/*
 * Binds the single-child item_food_type_tag layout. inflate builds the view and bind finds the
 * foodTypeTag text view below the root. If that view is absent, bind throws before any binding
 * object is created.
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

public final class ItemFoodTypeTagBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final AppCompatTextView foodTypeTag;

  private ItemFoodTypeTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView foodTypeTag) {
    this.rootView = rootView;
    this.foodTypeTag = foodTypeTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoodTypeTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoodTypeTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflated root comes back. Attaching goes through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_food_type_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodTypeTagBinding bind(@NonNull View rootView) {
    // With only one child there is no labeled block. The ID is written out directly in both the
    // lookup and the error path.
    AppCompatTextView foodTypeTag = ViewBindings.findChildViewById(rootView, R.id.foodTypeTag);
    if (foodTypeTag == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.foodTypeTag);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the root is not a ConstraintLayout.
    return new ItemFoodTypeTagBinding((ConstraintLayout) rootView, foodTypeTag);
  }
}
