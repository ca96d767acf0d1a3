/*
 * Ties the thirteen child views of the home error layout to fields: a retry button, two plain
 * views, two guidelines, three images and five text views. Callers inflate it through either
 * inflate overload or pass an existing root to bind. Both paths end in bind, which checks every id
 * in a fixed order and builds the object only if none is missing. A single absent view, even a
 * guideline or an icon the caller never touches, makes the whole bind fail with an exception
 * naming that resource.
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

public final class LayoutHomeErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnRetry;

  @NonNull
  public final View errorBg;

  @NonNull
  public final View errorView;

  @NonNull
  public final Guideline glEnd25;

  @NonNull
  public final Guideline glStart25;

  @NonNull
  public final AppCompatImageView ivError;

  @NonNull
  public final AppCompatImageView ivExploreFav;

  @NonNull
  public final AppCompatImageView ivLiveSession;

  @NonNull
  public final AppCompatTextView tvPlanDuration;

  @NonNull
  public final AppCompatTextView tvScheduleSessions;

  @NonNull
  public final AppCompatTextView tvStartDate;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  private LayoutHomeErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnRetry, @NonNull View errorBg, @NonNull View errorView,
      @NonNull Guideline glEnd25, @NonNull Guideline glStart25, @NonNull AppCompatImageView ivError,
      @NonNull AppCompatImageView ivExploreFav, @NonNull AppCompatImageView ivLiveSession,
      @NonNull AppCompatTextView tvPlanDuration, @NonNull AppCompatTextView tvScheduleSessions,
      @NonNull AppCompatTextView tvStartDate, @NonNull AppCompatTextView tvSubtitle,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.errorBg = errorBg;
    this.errorView = errorView;
    this.glEnd25 = glEnd25;
    this.glStart25 = glStart25;
    this.ivError = ivError;
    this.ivExploreFav = ivExploreFav;
    this.ivLiveSession = ivLiveSession;
    this.tvPlanDuration = tvPlanDuration;
    this.tvScheduleSessions = tvScheduleSessions;
    this.tvStartDate = tvStartDate;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is neither sized for nor added to a parent, so the caller must place getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off so the inflater only takes layout parameters from parent. Adding the
    // view is the separate step below.
    View root = inflater.inflate(R.layout.layout_home_error, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeErrorBinding bind(@NonNull View rootView) {
    int id;
    // Any null result breaks out of this block to the error code below, skipping the constructor,
    // so all thirteen lookups must succeed in sequence. For example, with tv_start_date absent,
    // lookups one to ten pass, id becomes R.id.tv_start_date, and that name ends up in the
    // message.
    missingId: {
      id = R.id.btn_retry;
      AppCompatButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.error_bg;
      // Typed as a plain View, so any view class under error_bg is accepted. The typed lookups
      // below instead throw ClassCastException when the class does not match.
      View errorBg = ViewBindings.findChildViewById(rootView, id);
      if (errorBg == null) {
        break missingId;
      }

      id = R.id.errorView;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.gl_end_25;
      // Guidelines count as required children too, so removing one from the layout breaks bind.
      Guideline glEnd25 = ViewBindings.findChildViewById(rootView, id);
      if (glEnd25 == null) {
        break missingId;
      }

      id = R.id.gl_start_25;
      Guideline glStart25 = ViewBindings.findChildViewById(rootView, id);
      if (glStart25 == null) {
        break missingId;
      }

      id = R.id.iv_error;
      AppCompatImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.ivExploreFav;
      AppCompatImageView ivExploreFav = ViewBindings.findChildViewById(rootView, id);
      if (ivExploreFav == null) {
        break missingId;
      }

      id = R.id.ivLiveSession;
      AppCompatImageView ivLiveSession = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveSession == null) {
        break missingId;
      }

      id = R.id.tv_plan_duration;
      AppCompatTextView tvPlanDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanDuration == null) {
        break missingId;
      }

      id = R.id.tvScheduleSessions;
      AppCompatTextView tvScheduleSessions = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleSessions == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      AppCompatTextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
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

      // The root must be a ConstraintLayout for this cast. A root of another type throws
      // ClassCastException only after all thirteen lookups have passed.
      return new LayoutHomeErrorBinding((ConstraintLayout) rootView, btnRetry, errorBg, errorView,
          glEnd25, glStart25, ivError, ivExploreFav, ivLiveSession, tvPlanDuration,
          tvScheduleSessions, tvStartDate, tvSubtitle, tvTitle);
    }
    // id was set just before the failing lookup, so it names that view. getResourceName turns it
    // into the full resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
