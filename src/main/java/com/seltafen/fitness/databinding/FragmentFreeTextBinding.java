/*
 * Wraps the fragment_free_text layout, exposing its card, two text inputs, progress bar and header
 * as typed fields. The inflate methods create the layout and pass its root to bind. bind resolves
 * the five IDs in order and builds the binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first absent ID.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;

/**
 * Fields are final and set only by the private constructor, which bind calls once all five lookups
 * succeed.
 */
public final class FragmentFreeTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvFree;

  @NonNull
  public final AppCompatEditText etFree;

  @NonNull
  public final AppCompatEditText etSingleLine;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvHeader;

  private FragmentFreeTextBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvFree,
      @NonNull AppCompatEditText etFree, @NonNull AppCompatEditText etSingleLine,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView tvHeader) {
    this.rootView = rootView;
    this.cvFree = cvFree;
    this.etFree = etFree;
    this.etSingleLine = etSingleLine;
    this.progressBar = progressBar;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFreeTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFreeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout's own root. If
    // attachToParent is true, that root is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.fragment_free_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFreeTextBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be named in the error.
    int id;
    // Lookups stop at the first failure. For example, if etSingleLine and tvHeader are both
    // missing, only etSingleLine is reported.
    missingId: {
      id = R.id.cvFree;
      CardView cvFree = ViewBindings.findChildViewById(rootView, id);
      if (cvFree == null) {
        break missingId;
      }

      id = R.id.etFree;
      AppCompatEditText etFree = ViewBindings.findChildViewById(rootView, id);
      if (etFree == null) {
        break missingId;
      }

      id = R.id.etSingleLine;
      AppCompatEditText etSingleLine = ViewBindings.findChildViewById(rootView, id);
      if (etSingleLine == null) {
        break missingId;
      }

      // progressBar is also an ID in other layouts, but the lookup only searches under the root
      // passed in, so it finds this layout's view.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // Reached only when all five views exist. The root must be a ConstraintLayout or this cast
      // fails.
      return new FragmentFreeTextBinding((ConstraintLayout) rootView, cvFree, etFree, etSingleLine,
          progressBar, tvHeader);
    }
    // Resolves the stored ID back to its resource name for the message. An ID that is not a
    // resource would make this lookup throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
