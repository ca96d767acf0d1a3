/*
 * Binds the edit-profile layout, whose root is a ScrollView rather than a ConstraintLayout. bind
 * finds two included layouts and one RecyclerView by id, wraps each include in its binding class,
 * and builds the instance. The first id not found ends the search with an exception naming it.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;
import com.seltafen.fitness.ui.databinding.ButtonLayoutBinding;

public final class FragmentEditProfileBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Imported from the ui.databinding package, unlike the other nested bindings here, yet bound the
   * same way through its static bind method.
   */
  @NonNull
  public final ButtonLayoutBinding buttonView;

  @NonNull
  public final LayoutHeaderWithoutElevationBinding headerLayout;

  @NonNull
  public final RecyclerView rvEditProfile;

  private FragmentEditProfileBinding(@NonNull ScrollView rootView,
      @NonNull ButtonLayoutBinding buttonView,
      @NonNull LayoutHeaderWithoutElevationBinding headerLayout,
      @NonNull RecyclerView rvEditProfile) {
    this.rootView = rootView;
    this.buttonView = buttonView;
    this.headerLayout = headerLayout;
    this.rvEditProfile = rvEditProfile;
  }

  /**
   * Returns the ScrollView type, so callers get its scrolling methods without a cast.
   */
  @NonNull
  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent only supplies layout params. When attachToParent is true, parent must be
   * non-null because the root is added to it.
   */
  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.buttonView;
      View buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }
      ButtonLayoutBinding binding_buttonView = ButtonLayoutBinding.bind(buttonView);

      id = R.id.header_layout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      LayoutHeaderWithoutElevationBinding binding_headerLayout = LayoutHeaderWithoutElevationBinding.bind(headerLayout);

      id = R.id.rvEditProfile;
      RecyclerView rvEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (rvEditProfile == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ScrollView; any other root type fails here
      // with ClassCastException after all three lookups pass.
      return new FragmentEditProfileBinding((ScrollView) rootView, binding_buttonView,
          binding_headerLayout, rvEditProfile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
