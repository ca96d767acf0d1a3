/*
 * Binds the cell_stats_activity_grid layout, whose root is a CardView, to one progress bar and
 * four text views held in final fields. inflate creates the tree and hands it to bind. bind looks
 * up each required ID in the alphabetical order of the field names. It then either builds the
 * instance through the private constructor or throws a NullPointerException naming the first ID it
 * could not find. The fields are set once, so a binding stays tied to the view tree it was built
 * from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.ui.R;

public final class CellStatsActivityGridBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ProgressBar activityProgress;

  /**
   * This is the root view itself, not a child, so it and getRoot() return the same CardView.
   */
  @NonNull
  public final CardView layoutCard;

  @NonNull
  public final AppCompatTextView tvActivityFrom;

  @NonNull
  public final AppCompatTextView tvActivityValue;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final AppCompatTextView tvTitle;

  private CellStatsActivityGridBinding(@NonNull CardView rootView,
      @NonNull ProgressBar activityProgress, @NonNull CardView layoutCard,
      @NonNull AppCompatTextView tvActivityFrom, @NonNull AppCompatTextView tvActivityValue,
      @NonNull AppCompatTextView tvStatus, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.activityProgress = activityProgress;
    this.layoutCard = layoutCard;
    this.tvActivityFrom = tvActivityFrom;
    this.tvActivityValue = tvActivityValue;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellStatsActivityGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellStatsActivityGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards means bind always receives
    // the layout's own root, not the parent it was added to. Passing a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.cell_stats_activity_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellStatsActivityGridBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.activityProgress;
      ProgressBar activityProgress = ViewBindings.findChildViewById(rootView, id);
      if (activityProgress == null) {
        break missingId;
      }

      // No lookup is made for the root, so this step cannot break out of the block. It throws
      // ClassCastException when the root is not a CardView, but only after activityProgress has
      // been found.
      CardView layoutCard = (CardView) rootView;

      id = R.id.tv_activity_from;
      AppCompatTextView tvActivityFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityFrom == null) {
        break missingId;
      }

      id = R.id.tv_activity_value;
      AppCompatTextView tvActivityValue = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityValue == null) {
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

      // The four text views share one type, so swapping two arguments here would still compile but
      // would wire the fields to the wrong views. The order must match the constructor's
      // parameters.
      return new CellStatsActivityGridBinding((CardView) rootView, activityProgress, layoutCard,
          tvActivityFrom, tvActivityValue, tvStatus, tvTitle);
    }
    // The search stops at the first gap. For example, if both tv_status and tv_title are absent,
    // only tv_status appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
