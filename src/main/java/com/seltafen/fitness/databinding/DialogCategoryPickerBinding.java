/*
 * Binds the dialog_category_picker layout: inflate builds the view tree and passes its root to
 * bind, which looks up the close image and the RecyclerView by id and wraps them with the root in
 * one instance. Lookups run in field order and stop at the first absent view, whose resource name
 * goes into a NullPointerException. The root is cast to ConstraintLayout, so a root of another
 * type fails with ClassCastException.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;

public final class DialogCategoryPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icClose;

  @NonNull
  public final RecyclerView recyclerView;

  private DialogCategoryPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icClose, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.icClose = icClose;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCategoryPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCategoryPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false whatever the caller asked; attaching is done by addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_category_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCategoryPickerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.icClose;
      AppCompatImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when both lookups returned views, so every field is non-null.
      return new DialogCategoryPickerBinding((ConstraintLayout) rootView, icClose, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
