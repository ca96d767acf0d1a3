/*
 * Gives typed access to the seven child views of the check-in detail picture layout, held in final
 * fields that never change after construction. Both inflate overloads build the view tree and hand
 * its root to bind, and bind also accepts a root inflated elsewhere. bind resolves the views in a
 * fixed order and builds the instance only when all are present. The first absent view stops the
 * lookup with an exception naming its resource.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;
import com.seltafen.fitness.ui.views.ASImageView;

public final class LayoutCheckinDetailPictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvProgress;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final ASImageView ivPlaceholder;

  @NonNull
  public final ASImageView ivProgress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final View uploadFailed;

  private LayoutCheckinDetailPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvProgress, @NonNull AppCompatImageView ivDelete,
      @NonNull ASImageView ivPlaceholder, @NonNull ASImageView ivProgress,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView tvDescription,
      @NonNull View uploadFailed) {
    this.rootView = rootView;
    this.cvProgress = cvProgress;
    this.ivDelete = ivDelete;
    this.ivPlaceholder = ivPlaceholder;
    this.ivProgress = ivProgress;
    this.progressBar = progressBar;
    this.tvDescription = tvDescription;
    this.uploadFailed = uploadFailed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCheckinDetailPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCheckinDetailPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build layout parameters for the root.
    // False is passed because attaching is left to the step below.
    View root = inflater.inflate(R.layout.layout_checkin_detail_picture, parent, false);
    if (attachToParent) {
      // This is reached only when attachToParent is true, so such callers must pass a non-null
      // parent or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCheckinDetailPictureBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks past the return to the error code below. For example, if cv_progress
    // exists but ivDelete does not, id equals R.id.ivDelete at the break, and the message names
    // that resource.
    missingId: {
      id = R.id.cv_progress;
      CardView cvProgress = ViewBindings.findChildViewById(rootView, id);
      if (cvProgress == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivPlaceholder;
      ASImageView ivPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceholder == null) {
        break missingId;
      }

      id = R.id.iv_progress;
      ASImageView ivProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_description;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.uploadFailed;
      View uploadFailed = ViewBindings.findChildViewById(rootView, id);
      if (uploadFailed == null) {
        break missingId;
      }

      // This is reached only after all seven lookups succeed. The cast needs the root itself to be
      // a ConstraintLayout and throws ClassCastException otherwise.
      return new LayoutCheckinDetailPictureBinding((ConstraintLayout) rootView, cvProgress,
          ivDelete, ivPlaceholder, ivProgress, progressBar, tvDescription, uploadFailed);
    }
    // Turns the numeric id into its full resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
