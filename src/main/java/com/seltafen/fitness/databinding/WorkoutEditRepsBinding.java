/*
 * Wraps the reps and weight edit layout: inflate builds the views, and bind looks up twelve views
 * below the root by id and passes them with the root to the private constructor. The root fills
 * two fields, rootView and repWeightEditContainer, so getRoot and that field return the same
 * object. A missing id ends binding with a NullPointerException that names the first id not found.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;
import com.seltafen.fitness.ui.views.FDEditText;
import com.seltafen.fitness.views.TwoPartEditText;

public final class WorkoutEditRepsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatSpinner altSpinner;

  @NonNull
  public final View dot;

  /**
   * A text view, unlike etPrimaryValue, so bind requires the view under this id to be an
   * AppCompatTextView or a subclass.
   */
  @NonNull
  public final AppCompatTextView etPrimaryNotation;

  /**
   * bind requires the view under this id to be an FDEditText or subclass; another class throws
   * ClassCastException during binding.
   */
  @NonNull
  public final FDEditText etPrimaryValue;

  @NonNull
  public final AppCompatTextView etSecondaryNotation;

  @NonNull
  public final FDEditText etSecondaryValue;

  @NonNull
  public final LinearLayout logContainer;

  @NonNull
  public final LinearLayout primaryContainer;

  /**
   * Same object as rootView; bind sets it from the root itself, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout repWeightEditContainer;

  @NonNull
  public final LinearLayout secondaryContainer;

  @NonNull
  public final AppCompatTextView tvKeyName;

  /**
   * bind requires the view under this id to be a TwoPartEditText or subclass, as it does for
   * twoPartSecondary.
   */
  @NonNull
  public final TwoPartEditText twoPartPrimary;

  @NonNull
  public final TwoPartEditText twoPartSecondary;

  /**
   * Private; bind calls it only after all twelve lookups succeed and passes the root as both
   * rootView and repWeightEditContainer. Several parameters share a type, so swapping two in that
   * call would compile but bind the wrong views.
   */
  private WorkoutEditRepsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatSpinner altSpinner, @NonNull View dot,
      @NonNull AppCompatTextView etPrimaryNotation, @NonNull FDEditText etPrimaryValue,
      @NonNull AppCompatTextView etSecondaryNotation, @NonNull FDEditText etSecondaryValue,
      @NonNull LinearLayout logContainer, @NonNull LinearLayout primaryContainer,
      @NonNull ConstraintLayout repWeightEditContainer, @NonNull LinearLayout secondaryContainer,
      @NonNull AppCompatTextView tvKeyName, @NonNull TwoPartEditText twoPartPrimary,
      @NonNull TwoPartEditText twoPartSecondary) {
    this.rootView = rootView;
    this.altSpinner = altSpinner;
    this.dot = dot;
    this.etPrimaryNotation = etPrimaryNotation;
    this.etPrimaryValue = etPrimaryValue;
    this.etSecondaryNotation = etSecondaryNotation;
    this.etSecondaryValue = etSecondaryValue;
    this.logContainer = logContainer;
    this.primaryContainer = primaryContainer;
    this.repWeightEditContainer = repWeightEditContainer;
    this.secondaryContainer = secondaryContainer;
    this.tvKeyName = tvKeyName;
    this.twoPartPrimary = twoPartPrimary;
    this.twoPartSecondary = twoPartSecondary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkoutEditRepsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkoutEditRepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false builds layout params for parent without attaching the
    // root; attaching happens only through addView below.
    View root = inflater.inflate(R.layout.workout_edit_reps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkoutEditRepsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // A failed lookup breaks to the error code after this labeled block, skipping the later
    // lookups, with id still set to the id that failed.
    missingId: {
      id = R.id.altSpinner;
      AppCompatSpinner altSpinner = ViewBindings.findChildViewById(rootView, id);
      if (altSpinner == null) {
        break missingId;
      }

      id = R.id.dot;
      View dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.etPrimaryNotation;
      AppCompatTextView etPrimaryNotation = ViewBindings.findChildViewById(rootView, id);
      if (etPrimaryNotation == null) {
        break missingId;
      }

      id = R.id.etPrimaryValue;
      FDEditText etPrimaryValue = ViewBindings.findChildViewById(rootView, id);
      if (etPrimaryValue == null) {
        break missingId;
      }

      id = R.id.etSecondaryNotation;
      AppCompatTextView etSecondaryNotation = ViewBindings.findChildViewById(rootView, id);
      if (etSecondaryNotation == null) {
        break missingId;
      }

      id = R.id.etSecondaryValue;
      FDEditText etSecondaryValue = ViewBindings.findChildViewById(rootView, id);
      if (etSecondaryValue == null) {
        break missingId;
      }

      id = R.id.logContainer;
      LinearLayout logContainer = ViewBindings.findChildViewById(rootView, id);
      if (logContainer == null) {
        break missingId;
      }

      id = R.id.primaryContainer;
      LinearLayout primaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (primaryContainer == null) {
        break missingId;
      }

      // The root is used directly rather than looked up, so this step can't break out and leaves
      // id unchanged. If the root is not a ConstraintLayout, the cast throws ClassCastException
      // here, before secondaryContainer and the later views are looked up.
      ConstraintLayout repWeightEditContainer = (ConstraintLayout) rootView;

      id = R.id.secondaryContainer;
      LinearLayout secondaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondaryContainer == null) {
        break missingId;
      }

      id = R.id.tvKeyName;
      AppCompatTextView tvKeyName = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyName == null) {
        break missingId;
      }

      id = R.id.twoPartPrimary;
      TwoPartEditText twoPartPrimary = ViewBindings.findChildViewById(rootView, id);
      if (twoPartPrimary == null) {
        break missingId;
      }

      id = R.id.twoPartSecondary;
      TwoPartEditText twoPartSecondary = ViewBindings.findChildViewById(rootView, id);
      if (twoPartSecondary == null) {
        break missingId;
      }

      // The root is cast again for rootView and is the same object already stored in
      // repWeightEditContainer.
      return new WorkoutEditRepsBinding((ConstraintLayout) rootView, altSpinner, dot,
          etPrimaryNotation, etPrimaryValue, etSecondaryNotation, etSecondaryValue, logContainer,
          primaryContainer, repWeightEditContainer, secondaryContainer, tvKeyName, twoPartPrimary,
          twoPartSecondary);
    }
    // Example: if twoPartSecondary is missing, id holds R.id.twoPartSecondary and the message
    // names it. The root step never sets id, so it can never be named here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
