/*
 * Gives typed access to the thirteen required children of the listitem_sender_video layout and to
 * its LinearLayout root, covering separate download and upload progress views and a save-file
 * image. The inflate overloads create the tree and pass it to bind. bind checks every ID in a
 * fixed order and builds the instance through the private constructor only once all of them
 * resolve; otherwise it throws with the first missing name. Unlike the image variant, there is no
 * message card here, only messageBody.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.ui.R;
import com.dinuscxj.progressbar.CircleProgressBar;
import com.google.android.material.imageview.ShapeableImageView;

public final class ListitemSenderVideoBinding implements ViewBinding {
  /**
   * Private root held for getRoot; bind casts the inflated root to LinearLayout before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A CircleProgressBar from an outside library, while uploadingProgress below is the platform
   * ProgressBar, so the two progress views expose different APIs.
   */
  @NonNull
  public final CircleProgressBar downloadingProgress;

  @NonNull
  public final AppCompatImageView ivDownloadIcon;

  @NonNull
  public final ShapeableImageView ivMessage;

  @NonNull
  public final AppCompatImageView ivMessageStatus;

  @NonNull
  public final LinearLayout layoutSeen;

  @NonNull
  public final ConstraintLayout messageBody;

  /**
   * Declared as plain View, so bind accepts any widget class under this ID; the same goes for
   * uploadFailed.
   */
  @NonNull
  public final View play;

  @NonNull
  public final AppCompatImageView saveFile;

  @NonNull
  public final AppCompatTextView tvMessageDate;

  @NonNull
  public final AppCompatTextView tvMessageTime;

  @NonNull
  public final AppCompatTextView tvSeen;

  @NonNull
  public final View uploadFailed;

  @NonNull
  public final ProgressBar uploadingProgress;

  /**
   * Private, so only bind creates instances, after each of the thirteen lookups has returned a
   * view.
   */
  private ListitemSenderVideoBinding(@NonNull LinearLayout rootView,
      @NonNull CircleProgressBar downloadingProgress, @NonNull AppCompatImageView ivDownloadIcon,
      @NonNull ShapeableImageView ivMessage, @NonNull AppCompatImageView ivMessageStatus,
      @NonNull LinearLayout layoutSeen, @NonNull ConstraintLayout messageBody, @NonNull View play,
      @NonNull AppCompatImageView saveFile, @NonNull AppCompatTextView tvMessageDate,
      @NonNull AppCompatTextView tvMessageTime, @NonNull AppCompatTextView tvSeen,
      @NonNull View uploadFailed, @NonNull ProgressBar uploadingProgress) {
    this.rootView = rootView;
    this.downloadingProgress = downloadingProgress;
    this.ivDownloadIcon = ivDownloadIcon;
    this.ivMessage = ivMessage;
    this.ivMessageStatus = ivMessageStatus;
    this.layoutSeen = layoutSeen;
    this.messageBody = messageBody;
    this.play = play;
    this.saveFile = saveFile;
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
  public static ListitemSenderVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemSenderVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater pick matching layout params, while attaching is always left
    // off here and done by addView below; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.listitem_sender_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a LinearLayout root with all thirteen IDs present; a different root class fails at the
   * cast, and a missing child throws NullPointerException.
   */
  @NonNull
  public static ListitemSenderVideoBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      // id is overwritten before each lookup so that a break leaves it on the failing ID; if only
      // saveFile is absent, seven lookups succeed, the eighth breaks, and the message names
      // R.id.saveFile.
      id = R.id.downloadingProgress;
      CircleProgressBar downloadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadingProgress == null) {
        break missingId;
      }

      id = R.id.ivDownloadIcon;
      AppCompatImageView ivDownloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadIcon == null) {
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

      id = R.id.messageBody;
      ConstraintLayout messageBody = ViewBindings.findChildViewById(rootView, id);
      if (messageBody == null) {
        break missingId;
      }

      id = R.id.play;
      View play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.saveFile;
      AppCompatImageView saveFile = ViewBindings.findChildViewById(rootView, id);
      if (saveFile == null) {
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

      return new ListitemSenderVideoBinding((LinearLayout) rootView, downloadingProgress,
          ivDownloadIcon, ivMessage, ivMessageStatus, layoutSeen, messageBody, play, saveFile,
          tvMessageDate, tvMessageTime, tvSeen, uploadFailed, uploadingProgress);
    }
    // getResourceName maps the integer ID to its resource name, so the exception shows which entry
    // of this layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
