package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.seltafen.fitness.R;

public final class FragmentBookSessionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final ImageView btnPrevious;

  @NonNull
  public final TextView weekTitle;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final TextView tvSessionInfo;

  @NonNull
  public final ViewPager2 vpSessions;

  private FragmentBookSessionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivHistory, @NonNull ImageView btnPrevious, @NonNull TextView weekTitle, @NonNull ImageView btnNext, @NonNull TextView tvSessionInfo, @NonNull ViewPager2 vpSessions) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivHistory = ivHistory;
    this.btnPrevious = btnPrevious;
    this.weekTitle = weekTitle;
    this.btnNext = btnNext;
    this.tvSessionInfo = tvSessionInfo;
    this.vpSessions = vpSessions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_book_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookSessionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivHistory;
      ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      ImageView btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.weekTitle;
      TextView weekTitle = ViewBindings.findChildViewById(rootView, id);
      if (weekTitle == null) {
        break missingId;
      }

      id = R.id.btnNext;
      ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.tvSessionInfo;
      TextView tvSessionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionInfo == null) {
        break missingId;
      }

      id = R.id.vpSessions;
      ViewPager2 vpSessions = ViewBindings.findChildViewById(rootView, id);
      if (vpSessions == null) {
        break missingId;
      }

      return new FragmentBookSessionBinding((LinearLayout) rootView, ivBack, ivHistory, btnPrevious, weekTitle, btnNext, tvSessionInfo, vpSessions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
