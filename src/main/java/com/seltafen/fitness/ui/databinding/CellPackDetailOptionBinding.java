package com.seltafen.fitness.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.ui.R;

public final class CellPackDetailOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalScrollView hsPlanPrice;

  @NonNull
  public final ItemPlanOptionPillBinding includePlanPrice;

  @NonNull
  public final LinearLayout priceContainer;

  private CellPackDetailOptionBinding(@NonNull LinearLayout rootView, @NonNull HorizontalScrollView hsPlanPrice,
      @NonNull ItemPlanOptionPillBinding includePlanPrice,
      @NonNull LinearLayout priceContainer) {
    this.rootView = rootView;
    this.hsPlanPrice = hsPlanPrice;
    this.includePlanPrice = includePlanPrice;
    this.priceContainer = priceContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellPackDetailOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellPackDetailOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_pack_detail_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellPackDetailOptionBinding bind(@NonNull View rootView) {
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

      id = R.id.priceContainer;
      LinearLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      return new CellPackDetailOptionBinding((LinearLayout) rootView, hsPlanPrice, binding_includePlanPrice, priceContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
