package com.seltafen.fitness.databinding;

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

import com.seltafen.fitness.R;

public final class CellHeightSpinnerFatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvKeyName;

  @NonNull
  public final AppCompatSpinner etFeetSpinner;

  @NonNull
  public final AppCompatTextView tvUnitMajorText;

  @NonNull
  public final AppCompatSpinner etInchSpinner;

  @NonNull
  public final AppCompatTextView tvUnitMinorText;

  @NonNull
  public final View bottomBorder;

  private CellHeightSpinnerFatBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvKeyName, @NonNull AppCompatSpinner etFeetSpinner, @NonNull AppCompatTextView tvUnitMajorText, @NonNull AppCompatSpinner etInchSpinner, @NonNull AppCompatTextView tvUnitMinorText, @NonNull View bottomBorder) {
    this.rootView = rootView;
    this.tvKeyName = tvKeyName;
    this.etFeetSpinner = etFeetSpinner;
    this.tvUnitMajorText = tvUnitMajorText;
    this.etInchSpinner = etInchSpinner;
    this.tvUnitMinorText = tvUnitMinorText;
    this.bottomBorder = bottomBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellHeightSpinnerFatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHeightSpinnerFatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_height_spinner_fat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellHeightSpinnerFatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tvKeyName;
      AppCompatTextView tvKeyName = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyName == null) {
        break missingId;
      }

      id = R.id.etFeetSpinner;
      AppCompatSpinner etFeetSpinner = ViewBindings.findChildViewById(rootView, id);
      if (etFeetSpinner == null) {
        break missingId;
      }

      id = R.id.tvUnitMajorText;
      AppCompatTextView tvUnitMajorText = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitMajorText == null) {
        break missingId;
      }

      id = R.id.etInchSpinner;
      AppCompatSpinner etInchSpinner = ViewBindings.findChildViewById(rootView, id);
      if (etInchSpinner == null) {
        break missingId;
      }

      id = R.id.tvUnitMinorText;
      AppCompatTextView tvUnitMinorText = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitMinorText == null) {
        break missingId;
      }

      id = R.id.bottomBorder;
      View bottomBorder = ViewBindings.findChildViewById(rootView, id);
      if (bottomBorder == null) {
        break missingId;
      }

      return new CellHeightSpinnerFatBinding((ConstraintLayout) rootView, tvKeyName, etFeetSpinner, tvUnitMajorText, etInchSpinner, tvUnitMinorText, bottomBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
