/*
 * Binds the views of the layout_no_internet_connection layout to typed fields: a reload button, an
 * image and three text views. inflate creates the tree and delegates to bind. bind looks up the
 * five required children by id in a fixed order and only then builds the instance through the
 * private constructor, so a built binding never holds a null field. bind can also wrap a tree
 * inflated elsewhere, and getRoot returns the ConstraintLayout root.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;

public final class LayoutNoInternetConnectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnReload;

  @NonNull
  public final AppCompatImageView ivNoInternet;

  @NonNull
  public final AppCompatTextView tvBrowseWorkout;

  @NonNull
  public final AppCompatTextView tvNoInternetInfo;

  @NonNull
  public final AppCompatTextView tvNoInternetTitle;

  /**
   * Reached only from bind, after all five lookups have succeeded.
   */
  private LayoutNoInternetConnectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnReload, @NonNull AppCompatImageView ivNoInternet,
      @NonNull AppCompatTextView tvBrowseWorkout, @NonNull AppCompatTextView tvNoInternetInfo,
      @NonNull AppCompatTextView tvNoInternetTitle) {
    this.rootView = rootView;
    this.btnReload = btnReload;
    this.ivNoInternet = ivNoInternet;
    this.tvBrowseWorkout = tvBrowseWorkout;
    this.tvNoInternetInfo = tvNoInternetInfo;
    this.tvNoInternetTitle = tvNoInternetTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoInternetConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is built without a container's layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoInternetConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment happens through addView below, so
    // attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_no_internet_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoInternetConnectionBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.btnReload;
      // findChildViewById checks the root's children and their subtrees but never the root. A root
      // that is not a ViewGroup makes this first lookup fail, and btnReload is reported.
      AppCompatButton btnReload = ViewBindings.findChildViewById(rootView, id);
      if (btnReload == null) {
        break missingId;
      }

      id = R.id.ivNoInternet;
      AppCompatImageView ivNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (ivNoInternet == null) {
        break missingId;
      }

      id = R.id.tvBrowseWorkout;
      AppCompatTextView tvBrowseWorkout = ViewBindings.findChildViewById(rootView, id);
      if (tvBrowseWorkout == null) {
        break missingId;
      }

      id = R.id.tvNoInternetInfo;
      AppCompatTextView tvNoInternetInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvNoInternetInfo == null) {
        break missingId;
      }

      id = R.id.tvNoInternetTitle;
      AppCompatTextView tvNoInternetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoInternetTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout. This runs only after all
      // lookups pass, so a tree missing a child reports the missing id first.
      return new LayoutNoInternetConnectionBinding((ConstraintLayout) rootView, btnReload,
          ivNoInternet, tvBrowseWorkout, tvNoInternetInfo, tvNoInternetTitle);
    }
    // For example, if btnReload and ivNoInternet are found but tvBrowseWorkout is not, id is
    // R.id.tvBrowseWorkout and the message carries its full resource name. The last two ids are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
