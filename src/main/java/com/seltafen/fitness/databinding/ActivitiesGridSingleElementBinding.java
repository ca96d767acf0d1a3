package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;

public final class ActivitiesGridSingleElementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activitiesCardHead;

  @NonNull
  public final TextView activitiesCardValue;

  @NonNull
  public final ProgressBar activityProgress;

  @NonNull
  public final CardView cvActivity;

  @NonNull
  public final ImageView ivOverlayIcon;

  private ActivitiesGridSingleElementBinding(@NonNull ConstraintLayout rootView, @NonNull TextView activitiesCardHead, @NonNull TextView activitiesCardValue, @NonNull ProgressBar activityProgress, @NonNull CardView cvActivity, @NonNull ImageView ivOverlayIcon) {
    this.rootView = rootView;
    this.activitiesCardHead = activitiesCardHead;
    this.activitiesCardValue = activitiesCardValue;
    this.activityProgress = activityProgress;
    this.cvActivity = cvActivity;
    this.ivOverlayIcon = ivOverlayIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitiesGridSingleElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitiesGridSingleElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activities_grid_single_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitiesGridSingleElementBinding bind(@NonNull View rootView) {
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

      id = R.id.activityProgress;
      ProgressBar activityProgress = ViewBindings.findChildViewById(rootView, id);
      if (activityProgress == null) {
        break missingId;
      }

      id = R.id.cvActivity;
      CardView cvActivity = ViewBindings.findChildViewById(rootView, id);
      if (cvActivity == null) {
        break missingId;
      }

      id = R.id.ivOverlayIcon;
      ImageView ivOverlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOverlayIcon == null) {
        break missingId;
      }

      return new ActivitiesGridSingleElementBinding((ConstraintLayout) rootView, activitiesCardHead, activitiesCardValue, activityProgress, cvActivity, ivOverlayIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
