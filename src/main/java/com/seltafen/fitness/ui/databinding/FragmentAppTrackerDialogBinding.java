/*
 * Binds fragment_app_tracker_dialog, whose MaterialCardView root contains a dialogParent
 * ConstraintLayout, title, message and tv_end_action text, an app icon, and layout, image and text
 * views named in pairs for Fitbit and for Google Fit. inflate builds the tree and passes the root
 * to bind. bind resolves the eleven children in field order and returns a binding only if every
 * one of them exists. A missing child becomes a NullPointerException naming its resource id, and a
 * root of another class fails the final cast.
 */
package com.seltafen.fitness.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.ui.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentAppTrackerDialogBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout dialogParent;

  /**
   * ShapeableImageView comes from the Material library. The view under iv_app_icon must be that
   * class or a subclass, because the cast is checked where bind assigns it.
   */
  @NonNull
  public final ShapeableImageView ivAppIcon;

  @NonNull
  public final AppCompatImageView ivFitbit;

  @NonNull
  public final AppCompatImageView ivGoogleFit;

  @NonNull
  public final ConstraintLayout layoutFitbit;

  @NonNull
  public final ConstraintLayout layoutGoogleFit;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView tvEndAction;

  @NonNull
  public final AppCompatTextView tvFitbit;

  @NonNull
  public final AppCompatTextView tvGoogleFit;

  private FragmentAppTrackerDialogBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout dialogParent, @NonNull ShapeableImageView ivAppIcon,
      @NonNull AppCompatImageView ivFitbit, @NonNull AppCompatImageView ivGoogleFit,
      @NonNull ConstraintLayout layoutFitbit, @NonNull ConstraintLayout layoutGoogleFit,
      @NonNull AppCompatTextView message, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView tvEndAction, @NonNull AppCompatTextView tvFitbit,
      @NonNull AppCompatTextView tvGoogleFit) {
    this.rootView = rootView;
    this.dialogParent = dialogParent;
    this.ivAppIcon = ivAppIcon;
    this.ivFitbit = ivFitbit;
    this.ivGoogleFit = ivGoogleFit;
    this.layoutFitbit = layoutFitbit;
    this.layoutGoogleFit = layoutGoogleFit;
    this.message = message;
    this.title = title;
    this.tvEndAction = tvEndAction;
    this.tvFitbit = tvFitbit;
    this.tvGoogleFit = tvGoogleFit;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppTrackerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppTrackerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. It is never attached here, so a null parent is
    // fine when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_app_tracker_dialog, parent, false);
    // With the flag set, parent must be non-null; otherwise addView is called on null and throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppTrackerDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each failed lookup breaks out with id still naming it. Later views are never searched, so
    // only the first absent one is reported.
    missingId: {
      // First in the order: if dialogParent is missing, no other child is checked, and the
      // exception names dialogParent.
      id = R.id.dialogParent;
      ConstraintLayout dialogParent = ViewBindings.findChildViewById(rootView, id);
      if (dialogParent == null) {
        break missingId;
      }

      id = R.id.iv_app_icon;
      ShapeableImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.ivFitbit;
      AppCompatImageView ivFitbit = ViewBindings.findChildViewById(rootView, id);
      if (ivFitbit == null) {
        break missingId;
      }

      id = R.id.ivGoogleFit;
      AppCompatImageView ivGoogleFit = ViewBindings.findChildViewById(rootView, id);
      if (ivGoogleFit == null) {
        break missingId;
      }

      id = R.id.layoutFitbit;
      ConstraintLayout layoutFitbit = ViewBindings.findChildViewById(rootView, id);
      if (layoutFitbit == null) {
        break missingId;
      }

      id = R.id.layoutGoogleFit;
      ConstraintLayout layoutGoogleFit = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoogleFit == null) {
        break missingId;
      }

      // message and title are looked up under bare ids like any other; if several descendants of
      // rootView carried the same id, only the first match the search reaches would be bound.
      id = R.id.message;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_end_action;
      AppCompatTextView tvEndAction = ViewBindings.findChildViewById(rootView, id);
      if (tvEndAction == null) {
        break missingId;
      }

      id = R.id.tvFitbit;
      AppCompatTextView tvFitbit = ViewBindings.findChildViewById(rootView, id);
      if (tvFitbit == null) {
        break missingId;
      }

      id = R.id.tvGoogleFit;
      AppCompatTextView tvGoogleFit = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogleFit == null) {
        break missingId;
      }

      // The root is cast without a check, so the layout's top element must be a MaterialCardView
      // or this throws ClassCastException.
      return new FragmentAppTrackerDialogBinding((MaterialCardView) rootView, dialogParent,
          ivAppIcon, ivFitbit, ivGoogleFit, layoutFitbit, layoutGoogleFit, message, title,
          tvEndAction, tvFitbit, tvGoogleFit);
    }
    // getResourceName maps the int back to its package:type/entry form. A missing tvGoogleFit
    // therefore gives a message ending in id/tvGoogleFit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
