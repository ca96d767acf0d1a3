/*
 * Binds the measurement-progression fragment layout, whose root is a CoordinatorLayout holding an
 * included header layout and a list. inflate builds the tree from
 * R.layout.fragment_measurement_progression and passes the root to bind. bind finds both children,
 * wraps the header in its own binding, and either returns a complete binding or throws naming the
 * first missing id.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;

public final class FragmentMeasurementProgressionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A nested binding for the included header layout, so the header's views are reached through
   * this object rather than through fields here.
   */
  @NonNull
  public final LayoutHeaderBinding headerLayout;

  @NonNull
  public final RecyclerView rvMeasurements;

  private FragmentMeasurementProgressionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutHeaderBinding headerLayout, @NonNull RecyclerView rvMeasurements) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.rvMeasurements = rvMeasurements;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeasurementProgressionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeasurementProgressionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's LayoutParams, but attaching happens only through the addView
    // below, so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.fragment_measurement_progression, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeasurementProgressionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header_layout;
      // The include's id is carried by the included layout's root, which is why it is found as a
      // plain View before being wrapped.
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      LayoutHeaderBinding binding_headerLayout = LayoutHeaderBinding.bind(headerLayout);

      id = R.id.rv_measurements;
      RecyclerView rvMeasurements = ViewBindings.findChildViewById(rootView, id);
      if (rvMeasurements == null) {
        break missingId;
      }

      // Unlike the other layouts, this root is a CoordinatorLayout. A root of any other type fails
      // this cast with ClassCastException.
      return new FragmentMeasurementProgressionBinding((CoordinatorLayout) rootView,
          binding_headerLayout, rvMeasurements);
    }
    // id still holds the failing lookup, either header_layout or rv_measurements, in that order of
    // checking.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
