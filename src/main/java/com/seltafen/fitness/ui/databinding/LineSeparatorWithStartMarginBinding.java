/*
 * Wraps the line_separator_with_start_margin layout, whose only bound view is its ConstraintLayout
 * root. There are no child lookups, so bind only checks for null and casts the root.
 */
package com.seltafen.fitness.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.seltafen.fitness.ui.R;

public final class LineSeparatorWithStartMarginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LineSeparatorWithStartMarginBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LineSeparatorWithStartMarginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineSeparatorWithStartMarginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout params; attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.line_separator_with_start_margin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineSeparatorWithStartMarginBinding bind(@NonNull View rootView) {
    // An explicit null check, so a null rootView fails with a NullPointerException whose message
    // is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-null view is accepted without checking its children; a view that is not a
    // ConstraintLayout throws ClassCastException here.
    return new LineSeparatorWithStartMarginBinding((ConstraintLayout) rootView);
  }
}
