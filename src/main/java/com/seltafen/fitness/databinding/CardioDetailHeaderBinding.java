/*
 * Wraps the cardio_detail_header layout with its ConstraintLayout root, two text views and two
 * plain Views. Callers either inflate the layout through one of the inflate overloads, which ends
 * in bind, or call bind on a view they already hold. bind finds the four children by id in a fixed
 * order. If one is missing, bind stops and throws a NullPointerException with that child's
 * resource name.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;

public final class CardioDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvExerciseType;

  @NonNull
  public final AppCompatTextView tvHeaderDescriptionText;

  /**
   * Both vSeparatorLine and vWorkoutProgressBar are typed as plain View, so their lookups accept
   * any view class.
   */
  @NonNull
  public final View vSeparatorLine;

  @NonNull
  public final View vWorkoutProgressBar;

  private CardioDetailHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvExerciseType, @NonNull AppCompatTextView tvHeaderDescriptionText,
      @NonNull View vSeparatorLine, @NonNull View vWorkoutProgressBar) {
    this.rootView = rootView;
    this.tvExerciseType = tvExerciseType;
    this.tvHeaderDescriptionText = tvHeaderDescriptionText;
    this.vSeparatorLine = vSeparatorLine;
    this.vWorkoutProgressBar = vWorkoutProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardioDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root is created with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardioDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. Attachment is done by addView only when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.cardio_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardioDetailHeaderBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the exception below.
    int id;
    missingId: {
      // id tracks the child currently being sought. The exception path reads it to name the first
      // missing child.
      id = R.id.tvExerciseType;
      AppCompatTextView tvExerciseType = ViewBindings.findChildViewById(rootView, id);
      if (tvExerciseType == null) {
        break missingId;
      }

      id = R.id.tvHeaderDescriptionText;
      AppCompatTextView tvHeaderDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderDescriptionText == null) {
        break missingId;
      }

      id = R.id.vSeparatorLine;
      View vSeparatorLine = ViewBindings.findChildViewById(rootView, id);
      if (vSeparatorLine == null) {
        break missingId;
      }

      // For example, if only vWorkoutProgressBar is absent, the first three lookups pass and the
      // break here leaves id at vWorkoutProgressBar.
      id = R.id.vWorkoutProgressBar;
      View vWorkoutProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (vWorkoutProgressBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all children are found.
      return new CardioDetailHeaderBinding((ConstraintLayout) rootView, tvExerciseType,
          tvHeaderDescriptionText, vSeparatorLine, vWorkoutProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
