/*
 * Binds the views of the layout_wearable_dialog layout to typed fields: two buttons, an image and
 * two text views under a NestedScrollView root. inflate builds the tree and passes it to bind.
 * bind looks up cta1, cta2, descTv, ivWearable and titleText in that order and builds the instance
 * through the private constructor only when all five exist. bind can also wrap a tree inflated
 * elsewhere.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;

public final class LayoutWearableDialogBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton cta1;

  @NonNull
  public final AppCompatButton cta2;

  @NonNull
  public final AppCompatTextView descTv;

  @NonNull
  public final AppCompatImageView ivWearable;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Reached only from bind, after all five lookups have succeeded, so no field is null.
   */
  private LayoutWearableDialogBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton cta1, @NonNull AppCompatButton cta2,
      @NonNull AppCompatTextView descTv, @NonNull AppCompatImageView ivWearable,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.cta1 = cta1;
    this.cta2 = cta2;
    this.descTv = descTv;
    this.ivWearable = ivWearable;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWearableDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given: the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWearableDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attachment is done by addView below, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_wearable_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWearableDialogBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.cta1;
      // findChildViewById searches below the root, never the root itself. A root that is not a
      // ViewGroup makes this first lookup fail and reports cta1.
      AppCompatButton cta1 = ViewBindings.findChildViewById(rootView, id);
      if (cta1 == null) {
        break missingId;
      }

      id = R.id.cta2;
      AppCompatButton cta2 = ViewBindings.findChildViewById(rootView, id);
      if (cta2 == null) {
        break missingId;
      }

      id = R.id.descTv;
      AppCompatTextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.ivWearable;
      AppCompatImageView ivWearable = ViewBindings.findChildViewById(rootView, id);
      if (ivWearable == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a NestedScrollView. This check runs after all
      // lookups, so a missing child is reported first.
      return new LayoutWearableDialogBinding((NestedScrollView) rootView, cta1, cta2, descTv,
          ivWearable, titleText);
    }
    // For example, if cta1, cta2 and descTv are found but ivWearable is missing, id is
    // R.id.ivWearable and its resource name appears in the message; titleText is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
