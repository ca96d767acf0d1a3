/*
 * Binds the unit_system_spinner_item layout, a ConstraintLayout holding an AppCompatSpinner
 * spinnerValue and an AppCompatTextView tvSpinner. inflate creates the layout and passes it to
 * bind. bind looks up spinnerValue and then tvSpinner, throwing a NullPointerException that names
 * the first missing id. A returned binding therefore always has both views set, and its root is a
 * ConstraintLayout.
 */
package com.seltafen.fitness.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.ui.R;

public final class UnitSystemSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatSpinner spinnerValue;

  @NonNull
  public final AppCompatTextView tvSpinner;

  private UnitSystemSpinnerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatSpinner spinnerValue, @NonNull AppCompatTextView tvSpinner) {
    this.rootView = rootView;
    this.spinnerValue = spinnerValue;
    this.tvSpinner = tvSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnitSystemSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no parent layout params and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnitSystemSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the row itself comes back; the caller's choice is applied
    // by addView below.
    View root = inflater.inflate(R.layout.unit_system_spinner_item, parent, false);
    // This branch needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnitSystemSpinnerItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // spinnerValue is checked before tvSpinner, so a layout missing both reports spinnerValue.
      id = R.id.spinnerValue;
      AppCompatSpinner spinnerValue = ViewBindings.findChildViewById(rootView, id);
      if (spinnerValue == null) {
        break missingId;
      }

      id = R.id.tvSpinner;
      AppCompatTextView tvSpinner = ViewBindings.findChildViewById(rootView, id);
      if (tvSpinner == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root that is not a ConstraintLayout
      // then throws a ClassCastException.
      return new UnitSystemSpinnerItemBinding((ConstraintLayout) rootView, spinnerValue, tvSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
