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

public final class UserProfileItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout userProfileLayout;

  @NonNull
  public final AppCompatImageView ivItemImage;

  @NonNull
  public final AppCompatTextView tvItemText;

  @NonNull
  public final View ivBadge;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final LineSeparatorWithoutMarginBinding bottomBorder;

  private UserProfileItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout userProfileLayout, @NonNull AppCompatImageView ivItemImage, @NonNull AppCompatTextView tvItemText, @NonNull View ivBadge, @NonNull AppCompatImageView ivNext, @NonNull LineSeparatorWithoutMarginBinding bottomBorder) {
    this.rootView = rootView;
    this.userProfileLayout = userProfileLayout;
    this.ivItemImage = ivItemImage;
    this.tvItemText = tvItemText;
    this.ivBadge = ivBadge;
    this.ivNext = ivNext;
    this.bottomBorder = bottomBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_profile_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.userProfileLayout;
      ConstraintLayout userProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (userProfileLayout == null) {
        break missingId;
      }

      id = R.id.ivItemImage;
      AppCompatImageView ivItemImage = ViewBindings.findChildViewById(rootView, id);
      if (ivItemImage == null) {
        break missingId;
      }

      id = R.id.tvItemText;
      AppCompatTextView tvItemText = ViewBindings.findChildViewById(rootView, id);
      if (tvItemText == null) {
        break missingId;
      }

      id = R.id.ivBadge;
      View ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.ivNext;
      AppCompatImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.bottomBorder;
      View bottomBorder = ViewBindings.findChildViewById(rootView, id);
      if (bottomBorder == null) {
        break missingId;
      }
      LineSeparatorWithoutMarginBinding binding_bottomBorder = LineSeparatorWithoutMarginBinding.bind(bottomBorder);

      return new UserProfileItemBinding((ConstraintLayout) rootView, userProfileLayout, ivItemImage, tvItemText, ivBadge, ivNext, binding_bottomBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
