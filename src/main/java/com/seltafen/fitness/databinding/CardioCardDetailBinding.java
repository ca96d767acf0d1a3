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

public final class CardioCardDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView heartRate;

  @NonNull
  public final AppCompatTextView heartRateSuffix;

  @NonNull
  public final AppCompatTextView slash;

  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final AppCompatTextView timeSuffix;

  @NonNull
  public final AppCompatTextView tvTimeSec;

  @NonNull
  public final AppCompatTextView tvTimeSecSuffix;

  @NonNull
  public final View vVerticalBar;

  private CardioCardDetailBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView heartRate, @NonNull AppCompatTextView heartRateSuffix, @NonNull AppCompatTextView slash, @NonNull AppCompatTextView time, @NonNull AppCompatTextView timeSuffix, @NonNull AppCompatTextView tvTimeSec, @NonNull AppCompatTextView tvTimeSecSuffix, @NonNull View vVerticalBar) {
    this.rootView = rootView;
    this.heartRate = heartRate;
    this.heartRateSuffix = heartRateSuffix;
    this.slash = slash;
    this.time = time;
    this.timeSuffix = timeSuffix;
    this.tvTimeSec = tvTimeSec;
    this.tvTimeSecSuffix = tvTimeSecSuffix;
    this.vVerticalBar = vVerticalBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardioCardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardioCardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cardio_card_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardioCardDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.heartRate;
      AppCompatTextView heartRate = ViewBindings.findChildViewById(rootView, id);
      if (heartRate == null) {
        break missingId;
      }

      id = R.id.heartRateSuffix;
      AppCompatTextView heartRateSuffix = ViewBindings.findChildViewById(rootView, id);
      if (heartRateSuffix == null) {
        break missingId;
      }

      id = R.id.slash;
      AppCompatTextView slash = ViewBindings.findChildViewById(rootView, id);
      if (slash == null) {
        break missingId;
      }

      id = R.id.time;
      AppCompatTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.timeSuffix;
      AppCompatTextView timeSuffix = ViewBindings.findChildViewById(rootView, id);
      if (timeSuffix == null) {
        break missingId;
      }

      id = R.id.tvTimeSec;
      AppCompatTextView tvTimeSec = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSec == null) {
        break missingId;
      }

      id = R.id.tvTimeSecSuffix;
      AppCompatTextView tvTimeSecSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSecSuffix == null) {
        break missingId;
      }

      id = R.id.vVerticalBar;
      View vVerticalBar = ViewBindings.findChildViewById(rootView, id);
      if (vVerticalBar == null) {
        break missingId;
      }

      return new CardioCardDetailBinding((ConstraintLayout) rootView, heartRate, heartRateSuffix, slash, time, timeSuffix, tvTimeSec, tvTimeSecSuffix, vVerticalBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
