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

public final class CardioCardDurationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvHours;

  @NonNull
  public final AppCompatTextView tvMinutes;

  @NonNull
  public final AppCompatTextView tvSeconds;

  @NonNull
  public final AppCompatTextView tvSuffix;

  @NonNull
  public final View vVerticalBar;

  private CardioCardDurationBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvHours, @NonNull AppCompatTextView tvMinutes, @NonNull AppCompatTextView tvSeconds, @NonNull AppCompatTextView tvSuffix, @NonNull View vVerticalBar) {
    this.rootView = rootView;
    this.tvHours = tvHours;
    this.tvMinutes = tvMinutes;
    this.tvSeconds = tvSeconds;
    this.tvSuffix = tvSuffix;
    this.vVerticalBar = vVerticalBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardioCardDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardioCardDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cardio_card_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardioCardDurationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tvHours;
      AppCompatTextView tvHours = ViewBindings.findChildViewById(rootView, id);
      if (tvHours == null) {
        break missingId;
      }

      id = R.id.tvMinutes;
      AppCompatTextView tvMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvMinutes == null) {
        break missingId;
      }

      id = R.id.tvSeconds;
      AppCompatTextView tvSeconds = ViewBindings.findChildViewById(rootView, id);
      if (tvSeconds == null) {
        break missingId;
      }

      id = R.id.tvSuffix;
      AppCompatTextView tvSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvSuffix == null) {
        break missingId;
      }

      id = R.id.vVerticalBar;
      View vVerticalBar = ViewBindings.findChildViewById(rootView, id);
      if (vVerticalBar == null) {
        break missingId;
      }

      return new CardioCardDurationBinding((ConstraintLayout) rootView, tvHours, tvMinutes, tvSeconds, tvSuffix, vVerticalBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
