/*
 * Binds the spinner_value_item layout, whose root is a lone AppCompatTextView. bind looks up no
 * children. It casts the passed view once and uses it both as the root and as tvSpinnerUnit, so
 * the two references always point to the same view.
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

public final class SpinnerValueItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvSpinnerUnit;

  private SpinnerValueItemBinding(@NonNull AppCompatTextView rootView,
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
  public static SpinnerValueItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerValueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_value_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerValueItemBinding bind(@NonNull View rootView) {
    // Guards against a null argument despite @NonNull, throwing a NullPointerException whose
    // message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The view itself is the text view; any other root class makes this cast throw a
    // ClassCastException.
    AppCompatTextView tvSpinnerUnit = (AppCompatTextView) rootView;

    // The same object fills both parameters, so changing tvSpinnerUnit changes the root.
    return new SpinnerValueItemBinding((AppCompatTextView) rootView, tvSpinnerUnit);
  }
}
