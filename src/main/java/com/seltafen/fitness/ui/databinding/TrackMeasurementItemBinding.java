/*
 * Binds the track_measurement_item layout, a ConstraintLayout row with an included separator, a
 * checkbox, a drag image and a text view. bind finds bottomBorder and turns it into a nested
 * LineSeparatorWithStartMarginBinding. It then finds the other children by id, and uses the root
 * itself as clItem. A missing child throws a NullPointerException naming its id. clItem and
 * getRoot are the same view.
 */
package com.seltafen.fitness.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.ui.R;

public final class TrackMeasurementItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding for the included separator, not a plain View; its own views are
   * reached through this object.
   */
  @NonNull
  public final LineSeparatorWithStartMarginBinding bottomBorder;

  @NonNull
  public final AppCompatCheckBox cbItem;

  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final AppCompatImageView ivDragImg;

  @NonNull
  public final AppCompatTextView tvMeasurementItemText;

  private TrackMeasurementItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LineSeparatorWithStartMarginBinding bottomBorder,
      @NonNull AppCompatCheckBox cbItem, @NonNull ConstraintLayout clItem,
      @NonNull AppCompatImageView ivDragImg,
      @NonNull AppCompatTextView tvMeasurementItemText) {
    this.rootView = rootView;
    this.bottomBorder = bottomBorder;
    this.cbItem = cbItem;
    this.clItem = clItem;
    this.ivDragImg = ivDragImg;
    this.tvMeasurementItemText = tvMeasurementItemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackMeasurementItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackMeasurementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the row, letting bind search the
    // right hierarchy.
    View root = inflater.inflate(R.layout.track_measurement_item, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackMeasurementItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottomBorder;
      // Found as a plain View because it is handed to another binding's bind, which reads its own
      // children from it.
      View bottomBorder = ViewBindings.findChildViewById(rootView, id);
      if (bottomBorder == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind escapes this method directly, since only a break
      // reaches the missing-id handling below.
      LineSeparatorWithStartMarginBinding binding_bottomBorder = LineSeparatorWithStartMarginBinding.bind(bottomBorder);

      id = R.id.cbItem;
      AppCompatCheckBox cbItem = ViewBindings.findChildViewById(rootView, id);
      if (cbItem == null) {
        break missingId;
      }

      // The row is the root itself, so it is cast rather than looked up. This cast runs only after
      // bottomBorder and cbItem have been found, so a wrong root class surfaces after those
      // lookups.
      ConstraintLayout clItem = (ConstraintLayout) rootView;

      id = R.id.ivDragImg;
      AppCompatImageView ivDragImg = ViewBindings.findChildViewById(rootView, id);
      if (ivDragImg == null) {
        break missingId;
      }

      // The last lookup; if it fails, the exception names tvMeasurementItemText even when the
      // earlier views were all present.
      id = R.id.tvMeasurementItemText;
      AppCompatTextView tvMeasurementItemText = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasurementItemText == null) {
        break missingId;
      }

      // The root is cast once more for the rootView field; it is the same object as clItem.
      return new TrackMeasurementItemBinding((ConstraintLayout) rootView, binding_bottomBorder,
          cbItem, clItem, ivDragImg, tvMeasurementItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
