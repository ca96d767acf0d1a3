/*
 * Builds a holder around listitem_sender_audio_attachment and exposes its fourteen child views as
 * non-null final fields. Against the sender attachment binding above, it has fileDuration and
 * vLine, and lacks fileName, fileSize and saveFile. Callers reach it through either inflate
 * overload or by calling bind on an existing tree. bind resolves the views in declaration order
 * and, if one is missing, throws a NullPointerException naming the first unresolved ID. The fields
 * are fixed once the constructor runs.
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

@SuppressWarnings("ALL")
public final class ListitemSenderAudioAttachmentBinding implements ViewBinding {
  /**
   * The root must be a LinearLayout, because bind casts the view to this type without checking.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A CircleProgressBar, a different class from the ProgressBar held in uploadingProgress, so each
   * is driven through its own API.
   */
  @NonNull
  public final CircleProgressBar downloadingProgress;

  @NonNull
  public final AppCompatTextView fileDuration;

  @NonNull
  public final AppCompatImageView ivAttachmentType;

  @NonNull
  public final AppCompatImageView ivDownloadIcon;

  @NonNull
  public final AppCompatImageView ivMessageStatus;

  @NonNull
  public final AppCompatImageView ivUploadIcon;

  @NonNull
  public final ConstraintLayout layoutLoaders;

  @NonNull
  public final LinearLayout layoutSeen;

  @NonNull
  public final ConstraintLayout messageView;

  @NonNull
  public final AppCompatTextView tvMessageDate;

  @NonNull
  public final AppCompatTextView tvMessageTime;

  @NonNull
  public final AppCompatTextView tvSeen;

  @NonNull
  public final ProgressBar uploadingProgress;

  /**
   * Typed only as View, so the XML element with ID v_line can be any widget class.
   */
  @NonNull
  public final View vLine;

  /**
   * Reached only from bind. Arguments are matched by position, and neighbouring AppCompatImageView
   * and AppCompatTextView parameters would accept a swapped order without any error.
   */
  private ListitemSenderAudioAttachmentBinding(@NonNull LinearLayout rootView,
      @NonNull CircleProgressBar downloadingProgress, @NonNull AppCompatTextView fileDuration,
      @NonNull AppCompatImageView ivAttachmentType, @NonNull AppCompatImageView ivDownloadIcon,
      @NonNull AppCompatImageView ivMessageStatus, @NonNull AppCompatImageView ivUploadIcon,
      @NonNull ConstraintLayout layoutLoaders, @NonNull LinearLayout layoutSeen,
      @NonNull ConstraintLayout messageView, @NonNull AppCompatTextView tvMessageDate,
      @NonNull AppCompatTextView tvMessageTime, @NonNull AppCompatTextView tvSeen,
      @NonNull ProgressBar uploadingProgress, @NonNull View vLine) {
    this.rootView = rootView;
    this.downloadingProgress = downloadingProgress;
    this.fileDuration = fileDuration;
    this.ivAttachmentType = ivAttachmentType;
    this.ivDownloadIcon = ivDownloadIcon;
    this.ivMessageStatus = ivMessageStatus;
    this.ivUploadIcon = ivUploadIcon;
    this.layoutLoaders = layoutLoaders;
    this.layoutSeen = layoutSeen;
    this.messageView = messageView;
    this.tvMessageDate = tvMessageDate;
    this.tvMessageTime = tvMessageTime;
    this.tvSeen = tvSeen;
    this.uploadingProgress = uploadingProgress;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemSenderAudioAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives null as the parent, so no layout parameters come from a container at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemSenderAudioAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false resolves layout attributes against the parent while
    // keeping the returned view as the item root.
    View root = inflater.inflate(R.layout.listitem_sender_audio_attachment, parent, false);
    // A true flag needs a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemSenderAudioAttachmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup writes its ID to id before searching, so a break always leaves id pointing at
    // the view not found. With both fileDuration and vLine missing, only fileDuration is reported.
    missingId: {
      id = R.id.downloadingProgress;
      CircleProgressBar downloadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadingProgress == null) {
        break missingId;
      }

      id = R.id.fileDuration;
      AppCompatTextView fileDuration = ViewBindings.findChildViewById(rootView, id);
      if (fileDuration == null) {
        break missingId;
      }

      id = R.id.ivAttachmentType;
      AppCompatImageView ivAttachmentType = ViewBindings.findChildViewById(rootView, id);
      if (ivAttachmentType == null) {
        break missingId;
      }

      id = R.id.ivDownloadIcon;
      AppCompatImageView ivDownloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadIcon == null) {
        break missingId;
      }

      id = R.id.ivMessageStatus;
      AppCompatImageView ivMessageStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageStatus == null) {
        break missingId;
      }

      id = R.id.ivUploadIcon;
      AppCompatImageView ivUploadIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadIcon == null) {
        break missingId;
      }

      id = R.id.layoutLoaders;
      ConstraintLayout layoutLoaders = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoaders == null) {
        break missingId;
      }

      id = R.id.layout_seen;
      LinearLayout layoutSeen = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeen == null) {
        break missingId;
      }

      id = R.id.messageView;
      ConstraintLayout messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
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

      id = R.id.uploadingProgress;
      ProgressBar uploadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (uploadingProgress == null) {
        break missingId;
      }

      // The XML ID v_line uses underscores, while the field is named vLine.
      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Runs only when all fourteen views are present. A root that is not a LinearLayout makes
      // this cast throw ClassCastException.
      return new ListitemSenderAudioAttachmentBinding((LinearLayout) rootView, downloadingProgress,
          fileDuration, ivAttachmentType, ivDownloadIcon, ivMessageStatus, ivUploadIcon,
          layoutLoaders, layoutSeen, messageView, tvMessageDate, tvMessageTime, tvSeen,
          uploadingProgress, vLine);
    }
    // Converts the ID into a readable resource name for the message. Resources.NotFoundException
    // is thrown instead if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
