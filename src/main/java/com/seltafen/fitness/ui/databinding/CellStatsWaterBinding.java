/*
 * Binds the cell_stats_water layout, whose root is a CardView, to a ConstraintLayout, a
 * ProgressBar and six text views held in final fields. inflate creates the tree and passes it to
 * bind. bind checks each required ID under the root in alphabetical field order. It then either
 * builds the instance through the private constructor or throws a NullPointerException naming the
 * first absent ID. The root is stored twice, once as the value of getRoot() and once as
 * waterLayout.
 */
package com.seltafen.fitness.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.ui.R;

public final class CellStatsWaterBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clWater;

  @NonNull
  public final ProgressBar pbWater;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvWaterCompleteCount;

  @NonNull
  public final AppCompatTextView tvWaterCompliance;

  @NonNull
  public final AppCompatTextView tvWaterComplianceLabel;

  @NonNull
  public final AppCompatTextView tvWaterCount;

  /**
   * This is the same CardView that getRoot() returns, not a separate child view.
   */
  @NonNull
  public final CardView waterLayout;

  private CellStatsWaterBinding(@NonNull CardView rootView, @NonNull ConstraintLayout clWater,
      @NonNull ProgressBar pbWater, @NonNull AppCompatTextView tvStatus,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvWaterCompleteCount,
      @NonNull AppCompatTextView tvWaterCompliance,
      @NonNull AppCompatTextView tvWaterComplianceLabel, @NonNull AppCompatTextView tvWaterCount,
      @NonNull CardView waterLayout) {
    this.rootView = rootView;
    this.clWater = clWater;
    this.pbWater = pbWater;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.tvWaterCompleteCount = tvWaterCompleteCount;
    this.tvWaterCompliance = tvWaterCompliance;
    this.tvWaterComplianceLabel = tvWaterComplianceLabel;
    this.tvWaterCount = tvWaterCount;
    this.waterLayout = waterLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellStatsWaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellStatsWaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout root instead of the
    // parent, and addView then attaches it when asked. With a null parent, attachToParent must be
    // false.
    View root = inflater.inflate(R.layout.cell_stats_water, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellStatsWaterBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // tv_status and tv_title are also looked up by other bindings. Here they are searched for
      // only under this layout's root.
      id = R.id.cl_water;
      ConstraintLayout clWater = ViewBindings.findChildViewById(rootView, id);
      if (clWater == null) {
        break missingId;
      }

      id = R.id.pb_water;
      ProgressBar pbWater = ViewBindings.findChildViewById(rootView, id);
      if (pbWater == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // tv_water_complete_count and tv_water_count are distinct IDs, and each needs its own view
      // for the bind to succeed.
      id = R.id.tv_water_complete_count;
      AppCompatTextView tvWaterCompleteCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterCompleteCount == null) {
        break missingId;
      }

      id = R.id.tv_water_compliance;
      AppCompatTextView tvWaterCompliance = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterCompliance == null) {
        break missingId;
      }

      id = R.id.tv_water_compliance_label;
      AppCompatTextView tvWaterComplianceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterComplianceLabel == null) {
        break missingId;
      }

      id = R.id.tv_water_count;
      AppCompatTextView tvWaterCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterCount == null) {
        break missingId;
      }

      // Because this cast comes after all eight lookups, a missing child is reported before a root
      // of the wrong type, which fails here with ClassCastException.
      CardView waterLayout = (CardView) rootView;

      // rootView is passed for both the root field and waterLayout. The six text views share a
      // type, so their argument order must follow the constructor's parameters, or fields would
      // point at the wrong views without any compile error.
      return new CellStatsWaterBinding((CardView) rootView, clWater, pbWater, tvStatus, tvTitle,
          tvWaterCompleteCount, tvWaterCompliance, tvWaterComplianceLabel, tvWaterCount, waterLayout);
    }
    // For example, if tv_water_compliance_label is the only view absent, the five earlier lookups
    // pass and the message names that ID in its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
