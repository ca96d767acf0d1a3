/*
 * Binds the two header text views of the nutrition picker header layout to final fields. Either
 * inflate overload inflates the layout and passes the root to bind. bind looks up pickerHeader and
 * then pickerSubHeader, and either returns a binding or throws naming the first one missing.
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

public final class ItemNutritionPickerHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView pickerHeader;

  @NonNull
  public final AppCompatTextView pickerSubHeader;

  private ItemNutritionPickerHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView pickerHeader, @NonNull AppCompatTextView pickerSubHeader) {
    this.rootView = rootView;
    this.pickerHeader = pickerHeader;
    this.pickerSubHeader = pickerSubHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes are not applied and the view is not
   * attached to any container.
   */
  @NonNull
  public static ItemNutritionPickerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNutritionPickerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_nutrition_picker_header, parent, false);
    // attachToParent true with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNutritionPickerHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.pickerHeader;
      AppCompatTextView pickerHeader = ViewBindings.findChildViewById(rootView, id);
      if (pickerHeader == null) {
        break missingId;
      }

      id = R.id.pickerSubHeader;
      AppCompatTextView pickerSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (pickerSubHeader == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException. Both children
      // are non-null at this point.
      return new ItemNutritionPickerHeaderBinding((ConstraintLayout) rootView, pickerHeader,
          pickerSubHeader);
    }
    // For a tree lacking pickerSubHeader, id is that view's id, and the message reads "Missing
    // required view with ID:" followed by package:id/pickerSubHeader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
