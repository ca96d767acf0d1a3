package com.seltafen.fitness.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.ui.R;

public final class UserProfilePicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivUserImage;

  @NonNull
  public final AppCompatTextView placeholderInitials;

  private UserProfilePicBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivUserImage, @NonNull AppCompatTextView placeholderInitials) {
    this.rootView = rootView;
    this.ivUserImage = ivUserImage;
    this.placeholderInitials = placeholderInitials;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfilePicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfilePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_profile_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfilePicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.ivUserImage;
      AppCompatImageView ivUserImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUserImage == null) {
        break missingId;
      }

      id = R.id.placeholderInitials;
      AppCompatTextView placeholderInitials = ViewBindings.findChildViewById(rootView, id);
      if (placeholderInitials == null) {
        break missingId;
      }

      return new UserProfilePicBinding((ConstraintLayout) rootView, ivUserImage, placeholderInitials);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
