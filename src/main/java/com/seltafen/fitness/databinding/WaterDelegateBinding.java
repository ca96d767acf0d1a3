package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;

public final class WaterDelegateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvWater;

  @NonNull
  public final ProgressBar pbWater;

  @NonNull
  public final TextView tvWaterTitle;

  @NonNull
  public final TextView tvWaterValue;

  private WaterDelegateBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvWater, @NonNull ProgressBar pbWater, @NonNull TextView tvWaterTitle, @NonNull TextView tvWaterValue) {
    this.rootView = rootView;
    this.cvWater = cvWater;
    this.pbWater = pbWater;
    this.tvWaterTitle = tvWaterTitle;
    this.tvWaterValue = tvWaterValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaterDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaterDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.water_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaterDelegateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.cvWater;
      CardView cvWater = ViewBindings.findChildViewById(rootView, id);
      if (cvWater == null) {
        break missingId;
      }

      id = R.id.pbWater;
      ProgressBar pbWater = ViewBindings.findChildViewById(rootView, id);
      if (pbWater == null) {
        break missingId;
      }

      id = R.id.tvWaterTitle;
      TextView tvWaterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterTitle == null) {
        break missingId;
      }

      id = R.id.tvWaterValue;
      TextView tvWaterValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterValue == null) {
        break missingId;
      }

      return new WaterDelegateBinding((ConstraintLayout) rootView, cvWater, pbWater, tvWaterTitle, tvWaterValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
