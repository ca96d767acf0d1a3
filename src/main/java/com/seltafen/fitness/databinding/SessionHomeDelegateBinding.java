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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;

public final class SessionHomeDelegateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSession;

  @NonNull
  public final CardView cvSession;

  @NonNull
  public final View ivOverlayGloss;

  @NonNull
  public final ImageView ivOverlayIcon;

  @NonNull
  public final TextView tvSessionDate;

  @NonNull
  public final TextView tvSessionDuration;

  @NonNull
  public final TextView tvSessionTime;

  @NonNull
  public final TextView tvStatIn;

  @NonNull
  public final TextView tvTitle;

  private SessionHomeDelegateBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clSession, @NonNull CardView cvSession, @NonNull View ivOverlayGloss, @NonNull ImageView ivOverlayIcon, @NonNull TextView tvSessionDate, @NonNull TextView tvSessionDuration, @NonNull TextView tvSessionTime, @NonNull TextView tvStatIn, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clSession = clSession;
    this.cvSession = cvSession;
    this.ivOverlayGloss = ivOverlayGloss;
    this.ivOverlayIcon = ivOverlayIcon;
    this.tvSessionDate = tvSessionDate;
    this.tvSessionDuration = tvSessionDuration;
    this.tvSessionTime = tvSessionTime;
    this.tvStatIn = tvStatIn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SessionHomeDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SessionHomeDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.session_home_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SessionHomeDelegateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.clSession;
      ConstraintLayout clSession = ViewBindings.findChildViewById(rootView, id);
      if (clSession == null) {
        break missingId;
      }

      id = R.id.cvSession;
      CardView cvSession = ViewBindings.findChildViewById(rootView, id);
      if (cvSession == null) {
        break missingId;
      }

      id = R.id.ivOverlayGloss;
      View ivOverlayGloss = ViewBindings.findChildViewById(rootView, id);
      if (ivOverlayGloss == null) {
        break missingId;
      }

      id = R.id.ivOverlayIcon;
      ImageView ivOverlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOverlayIcon == null) {
        break missingId;
      }

      id = R.id.tvSessionDate;
      TextView tvSessionDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionDate == null) {
        break missingId;
      }

      id = R.id.tvSessionDuration;
      TextView tvSessionDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionDuration == null) {
        break missingId;
      }

      id = R.id.tvSessionTime;
      TextView tvSessionTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionTime == null) {
        break missingId;
      }

      id = R.id.tvStatIn;
      TextView tvStatIn = ViewBindings.findChildViewById(rootView, id);
      if (tvStatIn == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SessionHomeDelegateBinding((ConstraintLayout) rootView, clSession, cvSession, ivOverlayGloss, ivOverlayIcon, tvSessionDate, tvSessionDuration, tvSessionTime, tvStatIn, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
