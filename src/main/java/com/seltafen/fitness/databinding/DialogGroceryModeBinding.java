/*
 * Binds the dialog_grocery_mode layout, which includes a nested layout bound through
 * LineSeparatorWithoutMarginBinding alongside a button, a RecyclerView, a title text view and a
 * plain view. bind looks up each child by id, turns the included one into its own binding, and
 * builds the instance only after every lookup succeeds. The first missing id produces a
 * NullPointerException carrying its resource name. Callers reach the nested views through
 * bottomBorder rather than directly.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;
import com.seltafen.fitness.ui.databinding.LineSeparatorWithoutMarginBinding;

public final class DialogGroceryModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding object rather than a View, built from the view found under the bottomBorder
   * id.
   */
  @NonNull
  public final LineSeparatorWithoutMarginBinding bottomBorder;

  @NonNull
  public final AppCompatButton btnProceed;

  @NonNull
  public final RecyclerView rvModes;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View view;

  private DialogGroceryModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LineSeparatorWithoutMarginBinding bottomBorder, @NonNull AppCompatButton btnProceed,
      @NonNull RecyclerView rvModes, @NonNull AppCompatTextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.bottomBorder = bottomBorder;
    this.btnProceed = btnProceed;
    this.rvModes = rvModes;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGroceryModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGroceryModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_grocery_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGroceryModeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The included layout is first found as a plain View so its presence can be checked by id
      // before its contents are bound.
      id = R.id.bottomBorder;
      View bottomBorder = ViewBindings.findChildViewById(rootView, id);
      if (bottomBorder == null) {
        break missingId;
      }
      // This nested bind runs before btnProceed is looked up, so any exception it throws surfaces
      // before the later views are checked.
      LineSeparatorWithoutMarginBinding binding_bottomBorder = LineSeparatorWithoutMarginBinding.bind(bottomBorder);

      id = R.id.btnProceed;
      AppCompatButton btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.rvModes;
      RecyclerView rvModes = ViewBindings.findChildViewById(rootView, id);
      if (rvModes == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast at the end, after every lookup, so a root that is not a ConstraintLayout
      // throws ClassCastException only when all children are present.
      return new DialogGroceryModeBinding((ConstraintLayout) rootView, binding_bottomBorder,
          btnProceed, rvModes, tvTitle, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
