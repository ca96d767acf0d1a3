package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;

public final class ActivityOnBoardingUserInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatImageButton btnNext;

  @NonNull
  public final ProgressBar progressOnBoarding;

  @NonNull
  public final View topView;

  @NonNull
  public final AppCompatTextView tvSkip;

  @NonNull
  public final AppCompatTextView tvSkipAll;

  @NonNull
  public final FrameLayout viewpagerOnboarding;

  private ActivityOnBoardingUserInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull AppCompatImageButton btnNext,
      @NonNull ProgressBar progressOnBoarding, @NonNull View topView,
      @NonNull AppCompatTextView tvSkip, @NonNull AppCompatTextView tvSkipAll,
      @NonNull FrameLayout viewpagerOnboarding) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.progressOnBoarding = progressOnBoarding;
    this.topView = topView;
    this.tvSkip = tvSkip;
    this.tvSkipAll = tvSkipAll;
    this.viewpagerOnboarding = viewpagerOnboarding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnBoardingUserInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnBoardingUserInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_on_boarding_user_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnBoardingUserInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnNext;
      AppCompatImageButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.progressOnBoarding;
      ProgressBar progressOnBoarding = ViewBindings.findChildViewById(rootView, id);
      if (progressOnBoarding == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      AppCompatTextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tvSkipAll;
      AppCompatTextView tvSkipAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSkipAll == null) {
        break missingId;
      }

      id = R.id.viewpagerOnboarding;
      FrameLayout viewpagerOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerOnboarding == null) {
        break missingId;
      }

      return new ActivityOnBoardingUserInputBinding((ConstraintLayout) rootView, btnBack, btnNext,
          progressOnBoarding, topView, tvSkip, tvSkipAll, viewpagerOnboarding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
