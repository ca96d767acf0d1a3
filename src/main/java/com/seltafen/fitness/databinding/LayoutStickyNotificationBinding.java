package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;

public final class LayoutStickyNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStickyIcon;

  @NonNull
  public final ImageView ivStickyClose;

  @NonNull
  public final TextView tvStickySubTitle;

  @NonNull
  public final TextView tvStickyTitle;

  private LayoutStickyNotificationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivStickyIcon, @NonNull ImageView ivStickyClose, @NonNull TextView tvStickySubTitle, @NonNull TextView tvStickyTitle) {
    this.rootView = rootView;
    this.ivStickyIcon = ivStickyIcon;
    this.ivStickyClose = ivStickyClose;
    this.tvStickySubTitle = tvStickySubTitle;
    this.tvStickyTitle = tvStickyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStickyNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStickyNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_sticky_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStickyNotificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.ivStickyIcon;
      ImageView ivStickyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStickyIcon == null) {
        break missingId;
      }

      id = R.id.ivStickyClose;
      ImageView ivStickyClose = ViewBindings.findChildViewById(rootView, id);
      if (ivStickyClose == null) {
        break missingId;
      }

      id = R.id.tvStickySubTitle;
      TextView tvStickySubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStickySubTitle == null) {
        break missingId;
      }

      id = R.id.tvStickyTitle;
      TextView tvStickyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStickyTitle == null) {
        break missingId;
      }

      return new LayoutStickyNotificationBinding((ConstraintLayout) rootView, ivStickyIcon, ivStickyClose, tvStickySubTitle, tvStickyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
