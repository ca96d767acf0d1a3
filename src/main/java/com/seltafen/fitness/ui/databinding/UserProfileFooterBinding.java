package com.seltafen.fitness.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.ui.R;

public final class UserProfileFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineSeparatorWithoutMarginBinding topBorder;

  @NonNull
  public final UserProfileFooterItemBinding leftBox;

  @NonNull
  public final UserProfileFooterItemBinding rightBox;

  private UserProfileFooterBinding(@NonNull LinearLayout rootView, @NonNull LineSeparatorWithoutMarginBinding topBorder, @NonNull UserProfileFooterItemBinding leftBox, @NonNull UserProfileFooterItemBinding rightBox) {
    this.rootView = rootView;
    this.topBorder = topBorder;
    this.leftBox = leftBox;
    this.rightBox = rightBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_profile_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileFooterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.topBorder;
      View topBorder = ViewBindings.findChildViewById(rootView, id);
      if (topBorder == null) {
        break missingId;
      }
      LineSeparatorWithoutMarginBinding binding_topBorder = LineSeparatorWithoutMarginBinding.bind(topBorder);

      id = R.id.leftBox;
      View leftBox = ViewBindings.findChildViewById(rootView, id);
      if (leftBox == null) {
        break missingId;
      }
      UserProfileFooterItemBinding binding_leftBox = UserProfileFooterItemBinding.bind(leftBox);

      id = R.id.rightBox;
      View rightBox = ViewBindings.findChildViewById(rootView, id);
      if (rightBox == null) {
        break missingId;
      }
      UserProfileFooterItemBinding binding_rightBox = UserProfileFooterItemBinding.bind(rightBox);

      return new UserProfileFooterBinding((LinearLayout) rootView, binding_topBorder, binding_leftBox, binding_rightBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
