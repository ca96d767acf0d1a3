package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;

public final class CardRecipeHorizontalContentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvCal;

  @NonNull
  public final AppCompatTextView tvCalTitle;

  @NonNull
  public final AppCompatTextView tvCarbs;

  @NonNull
  public final AppCompatTextView tvCarbsTitle;

  @NonNull
  public final AppCompatTextView tvCarbsUnit;

  @NonNull
  public final AppCompatTextView tvFat;

  @NonNull
  public final AppCompatTextView tvFatTitle;

  @NonNull
  public final AppCompatTextView tvFatUnit;

  @NonNull
  public final AppCompatTextView tvProtein;

  @NonNull
  public final AppCompatTextView tvProteinTitle;

  @NonNull
  public final AppCompatTextView tvProteinUnit;

  private CardRecipeHorizontalContentsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvCal, @NonNull AppCompatTextView tvCalTitle, @NonNull AppCompatTextView tvCarbs, @NonNull AppCompatTextView tvCarbsTitle, @NonNull AppCompatTextView tvCarbsUnit, @NonNull AppCompatTextView tvFat, @NonNull AppCompatTextView tvFatTitle, @NonNull AppCompatTextView tvFatUnit, @NonNull AppCompatTextView tvProtein, @NonNull AppCompatTextView tvProteinTitle, @NonNull AppCompatTextView tvProteinUnit) {
    this.rootView = rootView;
    this.tvCal = tvCal;
    this.tvCalTitle = tvCalTitle;
    this.tvCarbs = tvCarbs;
    this.tvCarbsTitle = tvCarbsTitle;
    this.tvCarbsUnit = tvCarbsUnit;
    this.tvFat = tvFat;
    this.tvFatTitle = tvFatTitle;
    this.tvFatUnit = tvFatUnit;
    this.tvProtein = tvProtein;
    this.tvProteinTitle = tvProteinTitle;
    this.tvProteinUnit = tvProteinUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardRecipeHorizontalContentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardRecipeHorizontalContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_recipe_horizontal_contents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardRecipeHorizontalContentsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tvCal;
      AppCompatTextView tvCal = ViewBindings.findChildViewById(rootView, id);
      if (tvCal == null) {
        break missingId;
      }

      id = R.id.tvCalTitle;
      AppCompatTextView tvCalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCalTitle == null) {
        break missingId;
      }

      id = R.id.tvCarbs;
      AppCompatTextView tvCarbs = ViewBindings.findChildViewById(rootView, id);
      if (tvCarbs == null) {
        break missingId;
      }

      id = R.id.tvCarbsTitle;
      AppCompatTextView tvCarbsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCarbsTitle == null) {
        break missingId;
      }

      id = R.id.tvCarbsUnit;
      AppCompatTextView tvCarbsUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCarbsUnit == null) {
        break missingId;
      }

      id = R.id.tvFat;
      AppCompatTextView tvFat = ViewBindings.findChildViewById(rootView, id);
      if (tvFat == null) {
        break missingId;
      }

      id = R.id.tvFatTitle;
      AppCompatTextView tvFatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFatTitle == null) {
        break missingId;
      }

      id = R.id.tvFatUnit;
      AppCompatTextView tvFatUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvFatUnit == null) {
        break missingId;
      }

      id = R.id.tvProtein;
      AppCompatTextView tvProtein = ViewBindings.findChildViewById(rootView, id);
      if (tvProtein == null) {
        break missingId;
      }

      id = R.id.tvProteinTitle;
      AppCompatTextView tvProteinTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProteinTitle == null) {
        break missingId;
      }

      id = R.id.tvProteinUnit;
      AppCompatTextView tvProteinUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvProteinUnit == null) {
        break missingId;
      }

      return new CardRecipeHorizontalContentsBinding((ConstraintLayout) rootView, tvCal, tvCalTitle, tvCarbs, tvCarbsTitle, tvCarbsUnit, tvFat, tvFatTitle, tvFatUnit, tvProtein, tvProteinTitle, tvProteinUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
