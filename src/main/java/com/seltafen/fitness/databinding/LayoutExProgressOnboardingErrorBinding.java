/*
 * Holds the views of the onboarding error layout shown on the progress screen: a button, two
 * guidelines, a placeholder image and two text views. Callers either inflate the layout, which
 * always ends in bind, or call bind on an existing root. bind looks up the six children in
 * declaration order and constructs the object only if every one is found; otherwise it throws,
 * naming the first missing id. Nothing else is stored, and the fields are final.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;

public final class LayoutExProgressOnboardingErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton completeOnboarding;

  @NonNull
  public final Guideline glEnd20;

  @NonNull
  public final Guideline glStart20;

  @NonNull
  public final AppCompatImageView ivNoDataPlaceholder;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  private LayoutExProgressOnboardingErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton completeOnboarding, @NonNull Guideline glEnd20,
      @NonNull Guideline glStart20, @NonNull AppCompatImageView ivNoDataPlaceholder,
      @NonNull AppCompatTextView tvSubtitle, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.completeOnboarding = completeOnboarding;
    this.glEnd20 = glEnd20;
    this.glStart20 = glStart20;
    this.ivNoDataPlaceholder = ivNoDataPlaceholder;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExProgressOnboardingErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters declared on the layout's root are dropped, and the
    // result is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExProgressOnboardingErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_ex_progress_onboarding_error, parent, false);
    // Attaching happens here rather than in the inflater, so passing true requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExProgressOnboardingErrorBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order, and the first missing one decides the message. The two guidelines
    // are checked like any other view, so removing either from the layout makes bind throw.
    missingId: {
      id = R.id.complete_onboarding;
      AppCompatButton completeOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (completeOnboarding == null) {
        break missingId;
      }

      id = R.id.gl_end_20;
      // The result is cast to Guideline at the assignment. A view of another class under gl_end_20
      // therefore throws ClassCastException instead of breaking out.
      Guideline glEnd20 = ViewBindings.findChildViewById(rootView, id);
      if (glEnd20 == null) {
        break missingId;
      }

      id = R.id.gl_start_20;
      Guideline glStart20 = ViewBindings.findChildViewById(rootView, id);
      if (glStart20 == null) {
        break missingId;
      }

      id = R.id.iv_no_data_placeholder;
      AppCompatImageView ivNoDataPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivNoDataPlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutExProgressOnboardingErrorBinding((ConstraintLayout) rootView,
          completeOnboarding, glEnd20, glStart20, ivNoDataPlaceholder, tvSubtitle, tvTitle);
    }
    // id still holds the failing lookup's identifier here, since each break follows right after
    // its assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
