/*
 * Binds the spinner_item layout, whose root is itself the only bound view, a single
 * AppCompatTextView. bind does no id lookup. It casts the given view and stores that same object
 * as both the root and tvSpinnerUnit.
 */
package com.seltafen.fitness.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.seltafen.fitness.ui.R;

public final class SpinnerItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvSpinnerUnit;

  private SpinnerItemBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvSpinnerUnit) {
    this.rootView = rootView;
    this.tvSpinnerUnit = tvSpinnerUnit;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerItemBinding bind(@NonNull View rootView) {
    // Gives a NullPointerException with the message rootView when a caller passes null despite the
    // annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child search happens here, so the root must be an AppCompatTextView or this cast throws a
    // ClassCastException.
    AppCompatTextView tvSpinnerUnit = (AppCompatTextView) rootView;

    // Both constructor arguments are the same object, so getRoot and tvSpinnerUnit return the
    // identical view.
    return new SpinnerItemBinding((AppCompatTextView) rootView, tvSpinnerUnit);
  }
}
