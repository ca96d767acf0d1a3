/*
 * Gives typed access to the four children of the dialog_exercise_log_history layout: a
 * LinearLayout container and three text views, under a ConstraintLayout root. Control runs from
 * either inflate overload into bind, which resolves the children one by one and creates the
 * binding only if all four exist. The one-argument inflate returns an unattached tree, which the
 * caller must add to a window or parent itself.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;

public final class DialogExerciseLogHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as LinearLayout, so bind must find a view of that type under the logsContainer id; a
   * view of another class there throws ClassCastException at the assignment.
   */
  @NonNull
  public final LinearLayout logsContainer;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final AppCompatTextView updatedOnTitle;

  @NonNull
  public final AppCompatTextView updatedOnTv;

  private DialogExerciseLogHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout logsContainer, @NonNull AppCompatTextView titleTv,
      @NonNull AppCompatTextView updatedOnTitle, @NonNull AppCompatTextView updatedOnTv) {
    this.rootView = rootView;
    this.logsContainer = logsContainer;
    this.titleTv = titleTv;
    this.updatedOnTitle = updatedOnTitle;
    this.updatedOnTv = updatedOnTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExerciseLogHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExerciseLogHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_exercise_log_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExerciseLogHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The id variable is reassigned before each lookup so that, on a break, it holds the id that
    // failed; for example, with logsContainer and titleTv found but updatedOnTitle absent, the
    // message ends with the resource name of updatedOnTitle.
    missingId: {
      id = R.id.logsContainer;
      LinearLayout logsContainer = ViewBindings.findChildViewById(rootView, id);
      if (logsContainer == null) {
        break missingId;
      }

      id = R.id.titleTv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.updatedOnTitle;
      AppCompatTextView updatedOnTitle = ViewBindings.findChildViewById(rootView, id);
      if (updatedOnTitle == null) {
        break missingId;
      }

      id = R.id.updatedOnTv;
      AppCompatTextView updatedOnTv = ViewBindings.findChildViewById(rootView, id);
      if (updatedOnTv == null) {
        break missingId;
      }

      return new DialogExerciseLogHistoryBinding((ConstraintLayout) rootView, logsContainer, titleTv,
          updatedOnTitle, updatedOnTv);
    }
    // getResourceName gives the package:type/entry form, such as package:id/updatedOnTv, so the
    // message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
