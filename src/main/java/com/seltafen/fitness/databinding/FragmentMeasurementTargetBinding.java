/*
 * Binds the measurement target layout's save button, list, two text views and an included header
 * to fields. The header is exposed through its own binding class rather than as a plain view. Both
 * inflate overloads end in bind, which checks the children in declaration order and throws on the
 * first missing ID.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;

public final class FragmentMeasurementTargetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSave;

  /**
   * Holds the nested binding built from the header_layout child, so callers reach the header's
   * views through it rather than through this class.
   */
  @NonNull
  public final LayoutHeaderBinding headerLayout;

  @NonNull
  public final RecyclerView rvMeasurementTarget;

  @NonNull
  public final AppCompatTextView tvNoMeasurement;

  @NonNull
  public final AppCompatTextView tvSetMeasurement;

  private FragmentMeasurementTargetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSave, @NonNull LayoutHeaderBinding headerLayout,
      @NonNull RecyclerView rvMeasurementTarget, @NonNull AppCompatTextView tvNoMeasurement,
      @NonNull AppCompatTextView tvSetMeasurement) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.headerLayout = headerLayout;
    this.rvMeasurementTarget = rvMeasurementTarget;
    this.tvNoMeasurement = tvNoMeasurement;
    this.tvSetMeasurement = tvSetMeasurement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeasurementTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeasurementTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens through addView below, so a
    // true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_measurement_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeasurementTargetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so the exception after the block names the ID that caused
    // the break. For example, a missing header_layout leaves id at R.id.header_layout even though
    // btnSave was found.
    missingId: {
      id = R.id.btnSave;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.header_layout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // The header is bound as soon as it is found and before the remaining lookups, so anything
      // LayoutHeaderBinding.bind throws surfaces ahead of a missing rvMeasurementTarget or text
      // view.
      LayoutHeaderBinding binding_headerLayout = LayoutHeaderBinding.bind(headerLayout);

      id = R.id.rvMeasurementTarget;
      RecyclerView rvMeasurementTarget = ViewBindings.findChildViewById(rootView, id);
      if (rvMeasurementTarget == null) {
        break missingId;
      }

      id = R.id.tvNoMeasurement;
      AppCompatTextView tvNoMeasurement = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMeasurement == null) {
        break missingId;
      }

      id = R.id.tvSetMeasurement;
      AppCompatTextView tvSetMeasurement = ViewBindings.findChildViewById(rootView, id);
      if (tvSetMeasurement == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a root that is not a
      // ConstraintLayout fails here with ClassCastException rather than as a missing view.
      return new FragmentMeasurementTargetBinding((ConstraintLayout) rootView, btnSave,
          binding_headerLayout, rvMeasurementTarget, tvNoMeasurement, tvSetMeasurement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
