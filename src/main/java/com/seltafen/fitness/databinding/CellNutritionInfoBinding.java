package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.views.CircularProgressView;

import com.seltafen.fitness.R;

public final class CellNutritionInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutParent;

  @NonNull
  public final AppCompatTextView bulletTv;

  @NonNull
  public final AppCompatTextView caloriesTv;

  @NonNull
  public final AppCompatTextView carbsPercentageTv;

  @NonNull
  public final CircularProgressView carbsProgress;

  @NonNull
  public final AppCompatTextView carbsWtNotationTv;

  @NonNull
  public final AppCompatTextView carbsWtTv;

  @NonNull
  public final AppCompatTextView fatPercentageTv;

  @NonNull
  public final CircularProgressView fatProgress;

  @NonNull
  public final AppCompatTextView fatWtNotationTv;

  @NonNull
  public final AppCompatTextView fatWtTv;

  @NonNull
  public final AppCompatTextView proteinPercentageTv;

  @NonNull
  public final CircularProgressView proteinProgress;

  @NonNull
  public final AppCompatTextView proteinWtNotationTv;

  @NonNull
  public final AppCompatTextView proteinWtTv;

  @NonNull
  public final ConstraintLayout servingContainer;

  @NonNull
  public final Group servingGroup;

  @NonNull
  public final AppCompatTextView servingNotationTv;

  @NonNull
  public final AppCompatTextView servingSizeTv;

  @NonNull
  public final AppCompatTextView servingTv;

  @NonNull
  public final AppCompatTextView sizeNotationTv;

  @NonNull
  public final AppCompatTextView tvTitle;

  private CellNutritionInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layoutParent, @NonNull AppCompatTextView bulletTv, @NonNull AppCompatTextView caloriesTv, @NonNull AppCompatTextView carbsPercentageTv, @NonNull CircularProgressView carbsProgress, @NonNull AppCompatTextView carbsWtNotationTv, @NonNull AppCompatTextView carbsWtTv, @NonNull AppCompatTextView fatPercentageTv, @NonNull CircularProgressView fatProgress, @NonNull AppCompatTextView fatWtNotationTv, @NonNull AppCompatTextView fatWtTv, @NonNull AppCompatTextView proteinPercentageTv, @NonNull CircularProgressView proteinProgress, @NonNull AppCompatTextView proteinWtNotationTv, @NonNull AppCompatTextView proteinWtTv, @NonNull ConstraintLayout servingContainer, @NonNull Group servingGroup, @NonNull AppCompatTextView servingNotationTv, @NonNull AppCompatTextView servingSizeTv, @NonNull AppCompatTextView servingTv, @NonNull AppCompatTextView sizeNotationTv, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.layoutParent = layoutParent;
    this.bulletTv = bulletTv;
    this.caloriesTv = caloriesTv;
    this.carbsPercentageTv = carbsPercentageTv;
    this.carbsProgress = carbsProgress;
    this.carbsWtNotationTv = carbsWtNotationTv;
    this.carbsWtTv = carbsWtTv;
    this.fatPercentageTv = fatPercentageTv;
    this.fatProgress = fatProgress;
    this.fatWtNotationTv = fatWtNotationTv;
    this.fatWtTv = fatWtTv;
    this.proteinPercentageTv = proteinPercentageTv;
    this.proteinProgress = proteinProgress;
    this.proteinWtNotationTv = proteinWtNotationTv;
    this.proteinWtTv = proteinWtTv;
    this.servingContainer = servingContainer;
    this.servingGroup = servingGroup;
    this.servingNotationTv = servingNotationTv;
    this.servingSizeTv = servingSizeTv;
    this.servingTv = servingTv;
    this.sizeNotationTv = sizeNotationTv;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellNutritionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellNutritionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_nutrition_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellNutritionInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    ConstraintLayout layoutParent = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.bulletTv;
      AppCompatTextView bulletTv = ViewBindings.findChildViewById(rootView, id);
      if (bulletTv == null) {
        break missingId;
      }

      id = R.id.caloriesTv;
      AppCompatTextView caloriesTv = ViewBindings.findChildViewById(rootView, id);
      if (caloriesTv == null) {
        break missingId;
      }

      id = R.id.carbsPercentageTv;
      AppCompatTextView carbsPercentageTv = ViewBindings.findChildViewById(rootView, id);
      if (carbsPercentageTv == null) {
        break missingId;
      }

      id = R.id.carbsProgress;
      CircularProgressView carbsProgress = ViewBindings.findChildViewById(rootView, id);
      if (carbsProgress == null) {
        break missingId;
      }

      id = R.id.carbsWtNotationTv;
      AppCompatTextView carbsWtNotationTv = ViewBindings.findChildViewById(rootView, id);
      if (carbsWtNotationTv == null) {
        break missingId;
      }

      id = R.id.carbsWtTv;
      AppCompatTextView carbsWtTv = ViewBindings.findChildViewById(rootView, id);
      if (carbsWtTv == null) {
        break missingId;
      }

      id = R.id.fatPercentageTv;
      AppCompatTextView fatPercentageTv = ViewBindings.findChildViewById(rootView, id);
      if (fatPercentageTv == null) {
        break missingId;
      }

      id = R.id.fatProgress;
      CircularProgressView fatProgress = ViewBindings.findChildViewById(rootView, id);
      if (fatProgress == null) {
        break missingId;
      }

      id = R.id.fatWtNotationTv;
      AppCompatTextView fatWtNotationTv = ViewBindings.findChildViewById(rootView, id);
      if (fatWtNotationTv == null) {
        break missingId;
      }

      id = R.id.fatWtTv;
      AppCompatTextView fatWtTv = ViewBindings.findChildViewById(rootView, id);
      if (fatWtTv == null) {
        break missingId;
      }

      id = R.id.proteinPercentageTv;
      AppCompatTextView proteinPercentageTv = ViewBindings.findChildViewById(rootView, id);
      if (proteinPercentageTv == null) {
        break missingId;
      }

      id = R.id.proteinProgress;
      CircularProgressView proteinProgress = ViewBindings.findChildViewById(rootView, id);
      if (proteinProgress == null) {
        break missingId;
      }

      id = R.id.proteinWtNotationTv;
      AppCompatTextView proteinWtNotationTv = ViewBindings.findChildViewById(rootView, id);
      if (proteinWtNotationTv == null) {
        break missingId;
      }

      id = R.id.proteinWtTv;
      AppCompatTextView proteinWtTv = ViewBindings.findChildViewById(rootView, id);
      if (proteinWtTv == null) {
        break missingId;
      }

      id = R.id.servingContainer;
      ConstraintLayout servingContainer = ViewBindings.findChildViewById(rootView, id);
      if (servingContainer == null) {
        break missingId;
      }

      id = R.id.servingGroup;
      Group servingGroup = ViewBindings.findChildViewById(rootView, id);
      if (servingGroup == null) {
        break missingId;
      }

      id = R.id.servingNotationTv;
      AppCompatTextView servingNotationTv = ViewBindings.findChildViewById(rootView, id);
      if (servingNotationTv == null) {
        break missingId;
      }

      id = R.id.servingSizeTv;
      AppCompatTextView servingSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (servingSizeTv == null) {
        break missingId;
      }

      id = R.id.servingTv;
      AppCompatTextView servingTv = ViewBindings.findChildViewById(rootView, id);
      if (servingTv == null) {
        break missingId;
      }

      id = R.id.sizeNotationTv;
      AppCompatTextView sizeNotationTv = ViewBindings.findChildViewById(rootView, id);
      if (sizeNotationTv == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CellNutritionInfoBinding((ConstraintLayout) rootView, layoutParent, bulletTv, caloriesTv, carbsPercentageTv, carbsProgress, carbsWtNotationTv, carbsWtTv, fatPercentageTv, fatProgress, fatWtNotationTv, fatWtTv, proteinPercentageTv, proteinProgress, proteinWtNotationTv, proteinWtTv, servingContainer, servingGroup, servingNotationTv, servingSizeTv, servingTv, sizeNotationTv, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
