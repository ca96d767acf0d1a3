/*
 * Binds the views of the layout_item_progress layout to typed fields, so callers reach them
 * without repeated id lookups. Both inflate overloads create the view tree and pass it to bind.
 * bind looks up each required child by id in a fixed order and builds the instance through the
 * private constructor only after every lookup succeeds. Code that already has an inflated tree can
 * call bind directly. All fields are final, so getRoot returns the same root view every time.
 */
package com.seltafen.fitness.databinding;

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

import com.seltafen.fitness.R;
import com.seltafen.fitness.ui.views.ASImageView;

public final class LayoutItemProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvProgress;

  @NonNull
  public final ASImageView ivProgress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final View uploadFailed;

  /**
   * Only bind calls this, after every child has been found, so none of the fields is ever null.
   */
  private LayoutItemProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvProgress, @NonNull ASImageView ivProgress,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView tvDescription,
      @NonNull View uploadFailed) {
    this.rootView = rootView;
    this.cvProgress = cvProgress;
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
  public static LayoutItemProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can supply layout params for the root.
    // Attaching is left false here and done by addView below, so when attachToParent is true the
    // parent must not be null.
    View root = inflater.inflate(R.layout.layout_item_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemProgressBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.cvProgress;
      // ViewBindings.findChildViewById searches the root's children and their subtrees, never the
      // root itself. It returns null when the root is not a ViewGroup, so this first lookup then
      // fails and reports cvProgress.
      CardView cvProgress = ViewBindings.findChildViewById(rootView, id);
      if (cvProgress == null) {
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

      // The cast throws ClassCastException if the bound view is not a ConstraintLayout. It runs
      // only after all children are found, so a missing child is reported before a wrong root
      // type.
      return new LayoutItemProgressBinding((ConstraintLayout) rootView, cvProgress, ivProgress,
          progressBar, tvDescription, uploadFailed);
    }
    // id still holds the lookup that failed. For example, if cvProgress and iv_progress are found
    // but progressBar is absent, id is R.id.progressBar and the message names that resource; the
    // later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
