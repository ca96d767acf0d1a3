package com.seltafen.fitness.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.ui.R;

public final class CellPackBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final HorizontalScrollView hsPlanPrice;

  @NonNull
  public final ItemPlanOptionPillBinding includePlanPrice;

  @NonNull
  public final AppCompatImageView ivPackImage;

  @NonNull
  public final LinearLayout priceContainer;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  private CellPackBinding(@NonNull CardView rootView, @NonNull HorizontalScrollView hsPlanPrice,
      @NonNull ItemPlanOptionPillBinding includePlanPrice, @NonNull AppCompatImageView ivPackImage,
      @NonNull LinearLayout priceContainer, @NonNull AppCompatTextView tvSubTitle,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.hsPlanPrice = hsPlanPrice;
    this.includePlanPrice = includePlanPrice;
    this.ivPackImage = ivPackImage;
    this.priceContainer = priceContainer;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellPackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellPackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hsPlanPrice;
      HorizontalScrollView hsPlanPrice = ViewBindings.findChildViewById(rootView, id);
      if (hsPlanPrice == null) {
        break missingId;
      }

      id = R.id.includePlanPrice;
      View includePlanPrice = ViewBindings.findChildViewById(rootView, id);
      if (includePlanPrice == null) {
        break missingId;
      }
      ItemPlanOptionPillBinding binding_includePlanPrice = ItemPlanOptionPillBinding.bind(includePlanPrice);

      id = R.id.ivPackImage;
      AppCompatImageView ivPackImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPackImage == null) {
        break missingId;
      }

      id = R.id.priceContainer;
      LinearLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CellPackBinding((CardView) rootView, hsPlanPrice, binding_includePlanPrice, ivPackImage, priceContainer, tvSubTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
