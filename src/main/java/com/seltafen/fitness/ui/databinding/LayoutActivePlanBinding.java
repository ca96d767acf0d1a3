/*
 * Holds the four text views of the layout_active_plan layout, whose root is a ConstraintLayout.
 * The inflate methods create the layout and pass it to bind, which finds each child by ID in a
 * fixed order. bind returns a binding only when all four are present; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.seltafen.fitness.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.ui.R;

public final class LayoutActivePlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvActivePlan;

  @NonNull
  public final AppCompatTextView tvPlanExpiry;

  @NonNull
  public final AppCompatTextView tvPlanName;

  @NonNull
  public final AppCompatTextView tvPlanType;

  private LayoutActivePlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvActivePlan, @NonNull AppCompatTextView tvPlanExpiry,
      @NonNull AppCompatTextView tvPlanName, @NonNull AppCompatTextView tvPlanType) {
    this.rootView = rootView;
    this.tvActivePlan = tvActivePlan;
    this.tvPlanExpiry = tvPlanExpiry;
    this.tvPlanName = tvPlanName;
    this.tvPlanType = tvPlanType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivePlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with attachToParent true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_active_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivePlanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break reports the first missing view in this order. If
    // tvActivePlan and tvPlanExpiry exist but tvPlanName does not, the message names
    // R.id.tvPlanName and tvPlanType is never looked up.
    missingId: {
      id = R.id.tvActivePlan;
      AppCompatTextView tvActivePlan = ViewBindings.findChildViewById(rootView, id);
      if (tvActivePlan == null) {
        break missingId;
      }

      id = R.id.tvPlanExpiry;
      AppCompatTextView tvPlanExpiry = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanExpiry == null) {
        break missingId;
      }

      id = R.id.tvPlanName;
      AppCompatTextView tvPlanName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName == null) {
        break missingId;
      }

      id = R.id.tvPlanType;
      AppCompatTextView tvPlanType = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout,
      // even when all four children were found.
      return new LayoutActivePlanBinding((ConstraintLayout) rootView, tvActivePlan, tvPlanExpiry,
          tvPlanName, tvPlanType);
    }
    // Reached only by a break; the numeric ID is turned into its resource name so the message
    // shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
