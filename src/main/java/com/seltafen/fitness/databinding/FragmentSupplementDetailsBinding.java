package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;

public final class FragmentSupplementDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView actionBarStrip;

  @NonNull
  public final AppCompatButton btnBuyNow;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RecyclerView rvSupplementDetail;

  private FragmentSupplementDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView actionBarStrip, @NonNull AppCompatButton btnBuyNow, @NonNull AppCompatImageView ivBack, @NonNull RecyclerView rvSupplementDetail) {
    this.rootView = rootView;
    this.actionBarStrip = actionBarStrip;
    this.btnBuyNow = btnBuyNow;
    this.ivBack = ivBack;
    this.rvSupplementDetail = rvSupplementDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupplementDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupplementDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_supplement_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupplementDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.actionBarStrip;
      AppCompatTextView actionBarStrip = ViewBindings.findChildViewById(rootView, id);
      if (actionBarStrip == null) {
        break missingId;
      }

      id = R.id.btnBuyNow;
      AppCompatButton btnBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyNow == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rvSupplementDetail;
      RecyclerView rvSupplementDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvSupplementDetail == null) {
        break missingId;
      }

      return new FragmentSupplementDetailsBinding((ConstraintLayout) rootView, actionBarStrip, btnBuyNow, ivBack, rvSupplementDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
