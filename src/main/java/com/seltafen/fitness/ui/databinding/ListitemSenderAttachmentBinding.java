/*
 * Binds listitem_sender_attachment to a holder with fifteen non-null view fields, reached through
 * getRoot and the public fields. Control always passes from an inflate overload, or a direct call,
 * into bind. bind searches the tree once per field in a fixed order. The private constructor only
 * stores what bind found, and the instance never reassigns anything after that. If any view is
 * absent or has a different type in the XML, bind fails at once and no half-filled binding is ever
 * returned.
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
public final class ListitemSenderAttachmentBinding implements ViewBinding {
  /**
   * Must be a LinearLayout, because bind casts the view it is given to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This row has two progress widgets of different classes: this CircleProgressBar and the
   * platform ProgressBar in uploadingProgress. Code that updates progress has to use each one's
   * own API.
   */
  @NonNull
  public final CircleProgressBar downloadingProgress;

  @NonNull
  public final AppCompatTextView fileName;

  @NonNull
  public final AppCompatTextView fileSize;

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

  /**
   * A LinearLayout nested inside the LinearLayout root, found through the underscore ID
   * layout_seen.
   */
  @NonNull
  public final LinearLayout layoutSeen;

  @NonNull
  public final ConstraintLayout messageView;

  @NonNull
  public final AppCompatImageView saveFile;

  @NonNull
  public final AppCompatTextView tvMessageDate;

  @NonNull
  public final AppCompatTextView tvMessageTime;

  /**
   * Comes from the ID tv_seen, so renaming the field does not rename the XML ID.
   */
  @NonNull
  public final AppCompatTextView tvSeen;

  @NonNull
  public final ProgressBar uploadingProgress;

  /**
   * Several neighbouring parameters share a type: four AppCompatImageView run from
   * ivAttachmentType to ivUploadIcon. Swapping arguments in bind would still compile but would
   * wire the wrong views.
   */
  private ListitemSenderAttachmentBinding(@NonNull LinearLayout rootView,
      @NonNull CircleProgressBar downloadingProgress, @NonNull AppCompatTextView fileName,
      @NonNull AppCompatTextView fileSize, @NonNull AppCompatImageView ivAttachmentType,
      @NonNull AppCompatImageView ivDownloadIcon, @NonNull AppCompatImageView ivMessageStatus,
      @NonNull AppCompatImageView ivUploadIcon, @NonNull ConstraintLayout layoutLoaders,
      @NonNull LinearLayout layoutSeen, @NonNull ConstraintLayout messageView,
      @NonNull AppCompatImageView saveFile, @NonNull AppCompatTextView tvMessageDate,
      @NonNull AppCompatTextView tvMessageTime, @NonNull AppCompatTextView tvSeen,
      @NonNull ProgressBar uploadingProgress) {
    this.rootView = rootView;
    this.downloadingProgress = downloadingProgress;
    this.fileName = fileName;
    this.fileSize = fileSize;
    this.ivAttachmentType = ivAttachmentType;
    this.ivDownloadIcon = ivDownloadIcon;
    this.ivMessageStatus = ivMessageStatus;
    this.ivUploadIcon = ivUploadIcon;
    this.layoutLoaders = layoutLoaders;
    this.layoutSeen = layoutSeen;
    this.messageView = messageView;
    this.saveFile = saveFile;
    this.tvMessageDate = tvMessageDate;
    this.tvMessageTime = tvMessageTime;
    this.tvSeen = tvSeen;
    this.uploadingProgress = uploadingProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemSenderAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes are dropped until the view is
    // placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemSenderAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the item root and not the parent.
    // Attaching happens on the next lines.
    View root = inflater.inflate(R.layout.listitem_sender_attachment, parent, false);
    // If this flag is true with a null parent, addView throws a NullPointerException before bind
    // is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemSenderAttachmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Exiting this labelled block early leaves id set to the view whose lookup returned null. For
    // example, if fileSize is missing, the search stops there and every lookup after it is
    // skipped.
    missingId: {
      id = R.id.downloadingProgress;
      CircleProgressBar downloadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadingProgress == null) {
        break missingId;
      }

      id = R.id.fileName;
      AppCompatTextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.fileSize;
      AppCompatTextView fileSize = ViewBindings.findChildViewById(rootView, id);
      if (fileSize == null) {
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

      // Layout IDs mix underscore and camelCase spellings. layout_seen, tv_message_date and
      // tv_seen map to the camelCase fields layoutSeen, tvMessageDate and tvSeen.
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

      id = R.id.uploadingProgress;
      ProgressBar uploadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (uploadingProgress == null) {
        break missingId;
      }

      // Runs only after all fifteen lookups return non-null views. The cast fails with
      // ClassCastException if the root is another ViewGroup.
      return new ListitemSenderAttachmentBinding((LinearLayout) rootView, downloadingProgress,
          fileName, fileSize, ivAttachmentType, ivDownloadIcon, ivMessageStatus, ivUploadIcon,
          layoutLoaders, layoutSeen, messageView, saveFile, tvMessageDate, tvMessageTime, tvSeen,
          uploadingProgress);
    }
    // getResourceName gives the full resource name for the message rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
