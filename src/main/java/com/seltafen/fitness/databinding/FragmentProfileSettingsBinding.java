package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;

public final class FragmentProfileSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutHeaderWithoutElevationBinding headerLayout;

  @NonNull
  public final RecyclerView rvProfileSetting;

  private FragmentProfileSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull LayoutHeaderWithoutElevationBinding headerLayout, @NonNull RecyclerView rvProfileSetting) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.rvProfileSetting = rvProfileSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.headerLayout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      LayoutHeaderWithoutElevationBinding binding_headerLayout = LayoutHeaderWithoutElevationBinding.bind(headerLayout);

      id = R.id.rvProfileSetting;
      RecyclerView rvProfileSetting = ViewBindings.findChildViewById(rootView, id);
      if (rvProfileSetting == null) {
        break missingId;
      }

      return new FragmentProfileSettingsBinding((ConstraintLayout) rootView, binding_headerLayout, rvProfileSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
