package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;

public final class WaterHomeListCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout waterLayout;

  @NonNull
  public final AppCompatTextView tvWaterQty;

  @NonNull
  public final AppCompatTextView tvWaterUnit;

  @NonNull
  public final AppCompatTextView tvWaterTime;

  @NonNull
  public final View seperator;

  private WaterHomeListCellBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout waterLayout, @NonNull AppCompatTextView tvWaterQty, @NonNull AppCompatTextView tvWaterUnit, @NonNull AppCompatTextView tvWaterTime, @NonNull View seperator) {
    this.rootView = rootView;
    this.waterLayout = waterLayout;
    this.tvWaterQty = tvWaterQty;
    this.tvWaterUnit = tvWaterUnit;
    this.tvWaterTime = tvWaterTime;
    this.seperator = seperator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaterHomeListCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaterHomeListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.water_home_list_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaterHomeListCellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.waterLayout;
      LinearLayout waterLayout = ViewBindings.findChildViewById(rootView, id);
      if (waterLayout == null) {
        break missingId;
      }

      id = R.id.tvWaterQty;
      AppCompatTextView tvWaterQty = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterQty == null) {
        break missingId;
      }

      id = R.id.tvWaterUnit;
      AppCompatTextView tvWaterUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterUnit == null) {
        break missingId;
      }

      id = R.id.tvWaterTime;
      AppCompatTextView tvWaterTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterTime == null) {
        break missingId;
      }

      id = R.id.seperator;
      View seperator = ViewBindings.findChildViewById(rootView, id);
      if (seperator == null) {
        break missingId;
      }

      return new WaterHomeListCellBinding((LinearLayout) rootView, waterLayout, tvWaterQty, tvWaterUnit, tvWaterTime, seperator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
