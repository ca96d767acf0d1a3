package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.ui.views.FDEditText;

import com.seltafen.fitness.R;

public final class CellBodyFatUserInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvKeyName;

  @NonNull
  public final FDEditText etValueText;

  @NonNull
  public final AppCompatTextView tvConcatText;

  @NonNull
  public final AppCompatImageView ivValueButton;

  @NonNull
  public final View separatorView;

  private CellBodyFatUserInputBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvKeyName, @NonNull FDEditText etValueText, @NonNull AppCompatTextView tvConcatText, @NonNull AppCompatImageView ivValueButton, @NonNull View separatorView) {
    this.rootView = rootView;
    this.tvKeyName = tvKeyName;
    this.etValueText = etValueText;
    this.tvConcatText = tvConcatText;
    this.ivValueButton = ivValueButton;
    this.separatorView = separatorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellBodyFatUserInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellBodyFatUserInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_body_fat_user_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellBodyFatUserInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tvKeyName;
      AppCompatTextView tvKeyName = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyName == null) {
        break missingId;
      }

      id = R.id.etValueText;
      FDEditText etValueText = ViewBindings.findChildViewById(rootView, id);
      if (etValueText == null) {
        break missingId;
      }

      id = R.id.tvConcatText;
      AppCompatTextView tvConcatText = ViewBindings.findChildViewById(rootView, id);
      if (tvConcatText == null) {
        break missingId;
      }

      id = R.id.ivValueButton;
      AppCompatImageView ivValueButton = ViewBindings.findChildViewById(rootView, id);
      if (ivValueButton == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      return new CellBodyFatUserInputBinding((ConstraintLayout) rootView, tvKeyName, etValueText, tvConcatText, ivValueButton, separatorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
