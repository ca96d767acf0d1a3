package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import com.seltafen.fitness.R;

public final class ItemFoodCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final FrameLayout ivAddCont;

  @NonNull
  public final ShapeableImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivLock;

  @NonNull
  public final FrameLayout ivRightArrowContainer;

  @NonNull
  public final AppCompatTextView tvFoodName;

  @NonNull
  public final AppCompatTextView tvServing;

  @NonNull
  public final AppCompatTextView tvServingSize;

  private ItemFoodCellBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatCheckBox checkBox, @NonNull AppCompatImageView ivAdd, @NonNull FrameLayout ivAddCont, @NonNull ShapeableImageView ivIcon, @NonNull AppCompatImageView ivLock, @NonNull FrameLayout ivRightArrowContainer, @NonNull AppCompatTextView tvFoodName, @NonNull AppCompatTextView tvServing, @NonNull AppCompatTextView tvServingSize) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.ivAdd = ivAdd;
    this.ivAddCont = ivAddCont;
    this.ivIcon = ivIcon;
    this.ivLock = ivLock;
    this.ivRightArrowContainer = ivRightArrowContainer;
    this.tvFoodName = tvFoodName;
    this.tvServing = tvServing;
    this.tvServingSize = tvServingSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoodCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoodCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_food_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodCellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.checkBox;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      AppCompatImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivAddCont;
      FrameLayout ivAddCont = ViewBindings.findChildViewById(rootView, id);
      if (ivAddCont == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ShapeableImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivLock;
      AppCompatImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ivRightArrowContainer;
      FrameLayout ivRightArrowContainer = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrowContainer == null) {
        break missingId;
      }

      id = R.id.tvFoodName;
      AppCompatTextView tvFoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodName == null) {
        break missingId;
      }

      id = R.id.tvServing;
      AppCompatTextView tvServing = ViewBindings.findChildViewById(rootView, id);
      if (tvServing == null) {
        break missingId;
      }

      id = R.id.tvServingSize;
      AppCompatTextView tvServingSize = ViewBindings.findChildViewById(rootView, id);
      if (tvServingSize == null) {
        break missingId;
      }

      return new ItemFoodCellBinding((ConstraintLayout) rootView, checkBox, ivAdd, ivAddCont, ivIcon, ivLock, ivRightArrowContainer, tvFoodName, tvServing, tvServingSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
