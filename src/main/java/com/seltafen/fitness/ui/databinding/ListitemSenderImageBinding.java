/*
 * Gives typed access to the eleven required child views of the listitem_sender_image layout and to
 * its LinearLayout root, so callers read final fields instead of calling findViewById again and
 * again. Both inflate overloads build the view tree and pass its root to bind. bind looks up every
 * child in a fixed order and either builds the instance through the private constructor or throws
 * with the name of the first ID it could not find. After that, every field points into the one
 * tree that getRoot returns.
 */
package com.seltafen.fitness.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.ui.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ListitemSenderImageBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reachable only through getRoot; it is typed LinearLayout because
   * bind casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout fakeView;

  @NonNull
  public final ShapeableImageView ivMessage;

  @NonNull
  public final AppCompatImageView ivMessageStatus;

  @NonNull
  public final LinearLayout layoutSeen;

  @NonNull
  public final CardView message;

  @NonNull
  public final ConstraintLayout messageBody;

  @NonNull
  public final AppCompatTextView tvMessageDate;

  @NonNull
  public final AppCompatTextView tvMessageTime;

  @NonNull
  public final AppCompatTextView tvSeen;

  /**
   * Typed as plain View, so any view class placed under this ID passes bind, while the other
   * fields need their exact widget type.
   */
  @NonNull
  public final View uploadFailed;

  @NonNull
  public final ProgressBar uploadingProgress;

  /**
   * Private, so the only way to get an instance is bind, which passes each argument only after its
   * null check.
   */
  private ListitemSenderImageBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout fakeView, @NonNull ShapeableImageView ivMessage,
      @NonNull AppCompatImageView ivMessageStatus, @NonNull LinearLayout layoutSeen,
      @NonNull CardView message, @NonNull ConstraintLayout messageBody,
      @NonNull AppCompatTextView tvMessageDate, @NonNull AppCompatTextView tvMessageTime,
      @NonNull AppCompatTextView tvSeen, @NonNull View uploadFailed,
      @NonNull ProgressBar uploadingProgress) {
    this.rootView = rootView;
    this.fakeView = fakeView;
    this.ivMessage = ivMessage;
    this.ivMessageStatus = ivMessageStatus;
    this.layoutSeen = layoutSeen;
    this.message = message;
    this.messageBody = messageBody;
    this.tvMessageDate = tvMessageDate;
    this.tvMessageTime = tvMessageTime;
    this.tvSeen = tvSeen;
    this.uploadFailed = uploadFailed;
    this.uploadingProgress = uploadingProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemSenderImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemSenderImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can make layout params that fit it, and attaching
    // is always false here; if the caller asks to attach, addView below does it, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.listitem_sender_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout holding all eleven IDs: a missing child ends in a
   * NullPointerException, and a root of another class fails at the cast in the return.
   */
  @NonNull
  public static ListitemSenderImageBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the ID that was not found;
      // for example, if ivMessage is absent, the first check passes, the second breaks, and the
      // message names R.id.ivMessage.
      id = R.id.fakeView;
      ConstraintLayout fakeView = ViewBindings.findChildViewById(rootView, id);
      if (fakeView == null) {
        break missingId;
      }

      id = R.id.ivMessage;
      ShapeableImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.ivMessageStatus;
      AppCompatImageView ivMessageStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageStatus == null) {
        break missingId;
      }

      id = R.id.layout_seen;
      LinearLayout layoutSeen = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeen == null) {
        break missingId;
      }

      id = R.id.message;
      CardView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.messageBody;
      ConstraintLayout messageBody = ViewBindings.findChildViewById(rootView, id);
      if (messageBody == null) {
        break missingId;
      }

      id = R.id.tv_message_date;
      AppCompatTextView tvMessageDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageDate == null) {
        break missingId;
      }

      id = R.id.tvMessageTime;
      AppCompatTextView tvMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTime == null) {
        break missingId;
      }

      id = R.id.tv_seen;
      AppCompatTextView tvSeen = ViewBindings.findChildViewById(rootView, id);
      if (tvSeen == null) {
        break missingId;
      }

      id = R.id.uploadFailed;
      View uploadFailed = ViewBindings.findChildViewById(rootView, id);
      if (uploadFailed == null) {
        break missingId;
      }

      id = R.id.uploadingProgress;
      ProgressBar uploadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (uploadingProgress == null) {
        break missingId;
      }

      return new ListitemSenderImageBinding((LinearLayout) rootView, fakeView, ivMessage,
          ivMessageStatus, layoutSeen, message, messageBody, tvMessageDate, tvMessageTime, tvSeen,
          uploadFailed, uploadingProgress);
    }
    // getResourceName turns the numeric ID into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
