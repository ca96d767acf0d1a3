/*
 * Binds the connected-app layout, whose ConstraintLayout root holds an included header and a
 * RecyclerView. bind looks up the header first and wraps it in its own LayoutHeaderBinding, then
 * finds the list. The first missing id ends the search with an exception naming it, so a returned
 * binding always has both references.
 */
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

public final class FragmentConnectedAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a raw view, so header widgets are reached through headerLayout's
   * own fields.
   */
  @NonNull
  public final LayoutHeaderBinding headerLayout;

  @NonNull
  public final RecyclerView rvConnectedApp;

  private FragmentConnectedAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutHeaderBinding headerLayout, @NonNull RecyclerView rvConnectedApp) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.rvConnectedApp = rvConnectedApp;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectedAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent only supplies layout params to the root. When attachToParent is true, parent
   * must be non-null since addView is called on it.
   */
  @NonNull
  public static FragmentConnectedAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_connected_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectedAppBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break leaves id at the failed lookup's value, for example R.id.rvConnectedApp if the list
    // is absent, and the code after the block reports that id.
    missingId: {
      id = R.id.header_layout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      LayoutHeaderBinding binding_headerLayout = LayoutHeaderBinding.bind(headerLayout);

      id = R.id.rvConnectedApp;
      RecyclerView rvConnectedApp = ViewBindings.findChildViewById(rootView, id);
      if (rvConnectedApp == null) {
        break missingId;
      }

      return new FragmentConnectedAppBinding((ConstraintLayout) rootView, binding_headerLayout,
          rvConnectedApp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
