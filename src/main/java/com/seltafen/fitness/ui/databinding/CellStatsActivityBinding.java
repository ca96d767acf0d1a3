/*
 * Wraps the cell_stats_activity layout and exposes its ConstraintLayout root and three required
 * child views as final fields. inflate builds the view tree and passes it to bind, or a caller can
 * run bind on a tree that already exists. bind is the only code that calls the private
 * constructor, so every instance has all three views resolved. A layout missing any of the three
 * IDs fails at bind time with a NullPointerException rather than at first use.
 */
package com.seltafen.fitness.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.ui.R;

public final class CellStatsActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView gridsLayout;

  @NonNull
  public final AppCompatTextView tvActivityTitle;

  @NonNull
  public final AppCompatTextView tvDailyAvg;

  private CellStatsActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView gridsLayout, @NonNull AppCompatTextView tvActivityTitle,
      @NonNull AppCompatTextView tvDailyAvg) {
    this.rootView = rootView;
    this.gridsLayout = gridsLayout;
    this.tvActivityTitle = tvActivityTitle;
    this.tvDailyAvg = tvDailyAvg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellStatsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellStatsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. Attaching is done
    // separately below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.cell_stats_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellStatsActivityBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.gridsLayout;
      RecyclerView gridsLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridsLayout == null) {
        break missingId;
      }

      id = R.id.tv_activity_title;
      AppCompatTextView tvActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTitle == null) {
        break missingId;
      }

      id = R.id.tv_daily_avg;
      AppCompatTextView tvDailyAvg = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyAvg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a ConstraintLayout.
      // It runs only after all three lookups have succeeded.
      return new CellStatsActivityBinding((ConstraintLayout) rootView, gridsLayout,
          tvActivityTitle, tvDailyAvg);
    }
    // id still holds the last ID assigned before the break. For example, a missing tv_daily_avg
    // gives a message that ends in its package:id/tv_daily_avg resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
