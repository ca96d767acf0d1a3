package com.seltafen.fitness.ui.databinding;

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

import com.seltafen.fitness.ui.R;
import com.seltafen.fitness.ui.views.FDEditText;

public final class CellFormUserInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FDEditText etValueText;

  @NonNull
  public final AppCompatImageView ivValueButton;

  @NonNull
  public final View separatorView;

  @NonNull
  public final AppCompatTextView tvConcatText;

  @NonNull
  public final AppCompatTextView tvKeyName;

  private CellFormUserInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull FDEditText etValueText, @NonNull AppCompatImageView ivValueButton,
      @NonNull View separatorView, @NonNull AppCompatTextView tvConcatText,
      @NonNull AppCompatTextView tvKeyName) {
    this.rootView = rootView;
    this.etValueText = etValueText;
    this.ivValueButton = ivValueButton;
    this.separatorView = separatorView;
    this.tvConcatText = tvConcatText;
    this.tvKeyName = tvKeyName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellFormUserInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellFormUserInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_form_user_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellFormUserInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.etValueText;
      FDEditText etValueText = ViewBindings.findChildViewById(rootView, id);
      if (etValueText == null) {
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

      id = R.id.tvConcatText;
      AppCompatTextView tvConcatText = ViewBindings.findChildViewById(rootView, id);
      if (tvConcatText == null) {
        break missingId;
      }

      id = R.id.tvKeyName;
      AppCompatTextView tvKeyName = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyName == null) {
        break missingId;
      }

      return new CellFormUserInputBinding((ConstraintLayout) rootView, etValueText, ivValueButton, separatorView, tvConcatText, tvKeyName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
