/*
 * Inflates the cell_grocery_diff_day_alt_food layout and holds typed, final references to its
 * check box, image, title and two border separators, so callers avoid repeated lookups. Both
 * inflate overloads end in bind, and bind is the only caller of the private constructor, so every
 * instance holds non-null views. Each border child is wrapped in its own nested binding. The
 * header field is the root layout itself.
 */
package com.seltafen.fitness.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.ui.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class CellGroceryDiffDayAltFoodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LineSeparatorWithoutMarginBinding bottomBorder;

  @NonNull
  public final LineSeparatorWithoutMargin3Binding bottomBorderFull;

  @NonNull
  public final AppCompatCheckBox cbCheck;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ShapeableImageView ivImage;

  @NonNull
  public final AppCompatTextView tvTitle;

  private CellGroceryDiffDayAltFoodBinding(@NonNull ConstraintLayout rootView,
      @NonNull LineSeparatorWithoutMarginBinding bottomBorder,
      @NonNull LineSeparatorWithoutMargin3Binding bottomBorderFull,
      @NonNull AppCompatCheckBox cbCheck, @NonNull ConstraintLayout clHeader,
      @NonNull ShapeableImageView ivImage, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.bottomBorder = bottomBorder;
    this.bottomBorderFull = bottomBorderFull;
    this.cbCheck = cbCheck;
    this.clHeader = clHeader;
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellGroceryDiffDayAltFoodBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent inflates the root without parent-supplied layout parameters and leaves
    // it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellGroceryDiffDayAltFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to produce the root's layout parameters, but attachToRoot is false so
    // attaching stays under this method's control; when attachToParent is true the parent must be
    // non-null or addView fails.
    View root = inflater.inflate(R.layout.cell_grocery_diff_day_alt_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellGroceryDiffDayAltFoodBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first missing view
    // in this order. For example, a layout that has both borders but no cbCheck reports
    // R.id.cbCheck.
    missingId: {
      id = R.id.bottomBorder;
      View bottomBorder = ViewBindings.findChildViewById(rootView, id);
      if (bottomBorder == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates out of this method unchanged.
      LineSeparatorWithoutMarginBinding bottomBorderBinding = LineSeparatorWithoutMarginBinding.bind(bottomBorder);

      id = R.id.bottomBorderFull;
      View bottomBorderFull = ViewBindings.findChildViewById(rootView, id);
      if (bottomBorderFull == null) {
        break missingId;
      }
      LineSeparatorWithoutMargin3Binding bottomBorderFullBinding = LineSeparatorWithoutMargin3Binding.bind(bottomBorderFull);

      id = R.id.cbCheck;
      AppCompatCheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

      // The header is cast from the root rather than looked up, so the root must be a
      // ConstraintLayout or a ClassCastException is thrown here.
      ConstraintLayout clHeader = (ConstraintLayout) rootView;

      id = R.id.ivImage;
      ShapeableImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CellGroceryDiffDayAltFoodBinding((ConstraintLayout) rootView,
          bottomBorderBinding, bottomBorderFullBinding, cbCheck, clHeader, ivImage, tvTitle);
    }
    // This is reached only through a break, and it turns the last id tried into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
