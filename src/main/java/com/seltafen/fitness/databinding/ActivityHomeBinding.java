package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.seltafen.fitness.R;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bnvNavigation;

  @NonNull
  public final LayoutStickyNotificationBinding layoutStickyNotification;

  private ActivityHomeBinding(@NonNull ConstraintLayout rootView, @NonNull BottomNavigationView bnvNavigation, @NonNull LayoutStickyNotificationBinding layoutStickyNotification) {
    this.rootView = rootView;
    this.bnvNavigation = bnvNavigation;
    this.layoutStickyNotification = layoutStickyNotification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.bnvNavigation;
      BottomNavigationView bnvNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bnvNavigation == null) {
        break missingId;
      }

      id = R.id.layoutStickyNotification;
      View layoutStickyNotification = ViewBindings.findChildViewById(rootView, id);
      if (layoutStickyNotification == null) {
        break missingId;
      }
      LayoutStickyNotificationBinding layoutStickyNotificationBinding = LayoutStickyNotificationBinding.bind(layoutStickyNotification);

      return new ActivityHomeBinding((ConstraintLayout) rootView, bnvNavigation, layoutStickyNotificationBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
