package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;

public final class ActivitiesDelagateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activitiesCardHead;

  @NonNull
  public final TextView activitiesCardValue;

  @NonNull
  public final RecyclerView gridsLayout;

  @NonNull
  public final View ivOverlayGlossRest;

  @NonNull
  public final ImageView ivOverlayIconRest;

  @NonNull
  public final CardView layoutNoGoogleFit;

  private ActivitiesDelagateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView activitiesCardHead, @NonNull TextView activitiesCardValue, @NonNull RecyclerView gridsLayout, @NonNull View ivOverlayGlossRest, @NonNull ImageView ivOverlayIconRest, @NonNull CardView layoutNoGoogleFit) {
    this.rootView = rootView;
    this.activitiesCardHead = activitiesCardHead;
    this.activitiesCardValue = activitiesCardValue;
    this.gridsLayout = gridsLayout;
    this.ivOverlayGlossRest = ivOverlayGlossRest;
    this.ivOverlayIconRest = ivOverlayIconRest;
    this.layoutNoGoogleFit = layoutNoGoogleFit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitiesDelagateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitiesDelagateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activities_delagate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitiesDelagateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.activitiesCardHead;
      TextView activitiesCardHead = ViewBindings.findChildViewById(rootView, id);
      if (activitiesCardHead == null) {
        break missingId;
      }

      id = R.id.activitiesCardValue;
      TextView activitiesCardValue = ViewBindings.findChildViewById(rootView, id);
      if (activitiesCardValue == null) {
        break missingId;
      }

      id = R.id.gridsLayout;
      RecyclerView gridsLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridsLayout == null) {
        break missingId;
      }

      id = R.id.ivOverlayGlossRest;
      View ivOverlayGlossRest = ViewBindings.findChildViewById(rootView, id);
      if (ivOverlayGlossRest == null) {
        break missingId;
      }

      id = R.id.ivOverlayIconRest;
      ImageView ivOverlayIconRest = ViewBindings.findChildViewById(rootView, id);
      if (ivOverlayIconRest == null) {
        break missingId;
      }

      id = R.id.layoutNoGoogleFit;
      CardView layoutNoGoogleFit = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoGoogleFit == null) {
        break missingId;
      }

      return new ActivitiesDelagateBinding((ConstraintLayout) rootView, activitiesCardHead, activitiesCardValue, gridsLayout, ivOverlayGlossRest, ivOverlayIconRest, layoutNoGoogleFit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
