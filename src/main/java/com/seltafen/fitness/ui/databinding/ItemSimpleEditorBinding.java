/*
 * Wraps the item_simple_editor layout in an object holding its root ConstraintLayout, the editable
 * value field and a separator view. inflate builds the view tree and delegates to bind. bind
 * resolves both children by ID in a fixed order and throws an exception naming the first one it
 * cannot find.
 */
package com.seltafen.fitness.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.ui.R;

public final class ItemSimpleEditorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etValue;

  @NonNull
  public final View separatorView;

  private ItemSimpleEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etValue, @NonNull View separatorView) {
    this.rootView = rootView;
    this.etValue = etValue;
    this.separatorView = separatorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimpleEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimpleEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false a null parent is accepted; with it true, parent must be non-null
    // or the addView call below throws.
    View root = inflater.inflate(R.layout.item_simple_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleEditorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.etValue;
      // findChildViewById searches below rootView, and its result is cast to the variable's type,
      // so a view with this ID of another type throws ClassCastException here.
      AppCompatEditText etValue = ViewBindings.findChildViewById(rootView, id);
      if (etValue == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both children are found, so a root of
      // another type throws ClassCastException at this point rather than earlier.
      return new ItemSimpleEditorBinding((ConstraintLayout) rootView, etValue, separatorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
