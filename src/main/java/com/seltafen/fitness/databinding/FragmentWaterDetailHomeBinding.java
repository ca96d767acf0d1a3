/*
 * Gives typed access to the required views of the fragment_water_detail_home layout. The inflate
 * overloads create the tree and pass it to bind. bind looks up each view by ID in a fixed order
 * and wraps the included header in a WaterHeaderContentBinding. A missing view ends the lookups
 * with an exception naming its ID, so a returned instance has every view it was built from.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;

public final class FragmentWaterDetailHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final View seperator;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvNoLogs;

  @NonNull
  public final RecyclerView waterDetailRecyclerview;

  /**
   * A nested binding for the included header, not a plain view, so its inner views are reached
   * through this object.
   */
  @NonNull
  public final WaterHeaderContentBinding waterHeaderLayout;

  /**
   * Reached only from bind, once every lookup has succeeded.
   */
  private FragmentWaterDetailHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView dateText, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivEdit, @NonNull View seperator, @NonNull View topView,
      @NonNull TextView tvNoLogs, @NonNull RecyclerView waterDetailRecyclerview,
      @NonNull WaterHeaderContentBinding waterHeaderLayout) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.ivBack = ivBack;
    this.ivEdit = ivEdit;
    this.seperator = seperator;
    this.topView = topView;
    this.tvNoLogs = tvNoLogs;
    this.waterDetailRecyclerview = waterDetailRecyclerview;
    this.waterHeaderLayout = waterHeaderLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaterDetailHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so root-level layout attributes that need a container are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaterDetailHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here lets the inflater use parent for layout params while bind still gets the layout's
    // own root, not parent.
    View root = inflater.inflate(R.layout.fragment_water_detail_home, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, otherwise NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaterDetailHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its ID in id, so after a break id names the view that was absent.
    missingId: {
      id = R.id.dateText;
      AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.seperator;
      View seperator = ViewBindings.findChildViewById(rootView, id);
      if (seperator == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tvNoLogs;
      // findChildViewById casts to the declared type, so a view with this ID that is not a
      // TextView throws ClassCastException at this assignment.
      TextView tvNoLogs = ViewBindings.findChildViewById(rootView, id);
      if (tvNoLogs == null) {
        break missingId;
      }

      id = R.id.water_detail_recyclerview;
      RecyclerView waterDetailRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (waterDetailRecyclerview == null) {
        break missingId;
      }

      id = R.id.waterHeaderLayout;
      // Looked up last; the header's own views are only checked after all the others were found.
      View waterHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (waterHeaderLayout == null) {
        break missingId;
      }
      WaterHeaderContentBinding binding_waterHeaderLayout = WaterHeaderContentBinding.bind(waterHeaderLayout);

      // ClassCastException here means the layout root is not a ConstraintLayout.
      return new FragmentWaterDetailHomeBinding((ConstraintLayout) rootView, dateText, ivBack,
          ivEdit, seperator, topView, tvNoLogs, waterDetailRecyclerview, binding_waterHeaderLayout);
    }
    // For a missing tvNoLogs this yields com.seltafen.fitness:id/tvNoLogs, which ends the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
