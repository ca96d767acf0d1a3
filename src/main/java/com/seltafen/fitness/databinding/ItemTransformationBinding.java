package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import com.seltafen.fitness.R;

public final class ItemTransformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout holderImage;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView tvHandle;

  @NonNull
  public final AppCompatTextView tvTransformationSubtitle;

  @NonNull
  public final AppCompatTextView tvTransformationTitle;

  @NonNull
  public final AppCompatTextView tvUserName;

  @NonNull
  public final LinearLayout userDetailContainer;

  private ItemTransformationBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout holderImage, @NonNull AppCompatImageView ivImage, @NonNull ViewPager2 pager, @NonNull TabLayout tabLayout, @NonNull AppCompatTextView tvHandle, @NonNull AppCompatTextView tvTransformationSubtitle, @NonNull AppCompatTextView tvTransformationTitle, @NonNull AppCompatTextView tvUserName, @NonNull LinearLayout userDetailContainer) {
    this.rootView = rootView;
    this.holderImage = holderImage;
    this.ivImage = ivImage;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.tvHandle = tvHandle;
    this.tvTransformationSubtitle = tvTransformationSubtitle;
    this.tvTransformationTitle = tvTransformationTitle;
    this.tvUserName = tvUserName;
    this.userDetailContainer = userDetailContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_transformation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransformationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.holderImage;
      FrameLayout holderImage = ViewBindings.findChildViewById(rootView, id);
      if (holderImage == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvHandle;
      AppCompatTextView tvHandle = ViewBindings.findChildViewById(rootView, id);
      if (tvHandle == null) {
        break missingId;
      }

      id = R.id.tvTransformationSubtitle;
      AppCompatTextView tvTransformationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTransformationSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTransformationTitle;
      AppCompatTextView tvTransformationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTransformationTitle == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.userDetailContainer;
      LinearLayout userDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (userDetailContainer == null) {
        break missingId;
      }

      return new ItemTransformationBinding((LinearLayout) rootView, holderImage, ivImage, pager, tabLayout, tvHandle, tvTransformationSubtitle, tvTransformationTitle, tvUserName, userDetailContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
