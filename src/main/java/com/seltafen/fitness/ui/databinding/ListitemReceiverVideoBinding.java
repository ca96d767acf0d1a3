/*
 * Wraps the inflated listitem_receiver_video layout in an object whose final fields point straight
 * at its thirteen child views, so callers avoid repeated findViewById calls. Both inflate
 * overloads build the view tree and pass it to bind, and bind can also be called on a tree
 * inflated elsewhere. bind looks up every child by ID and calls the private constructor only when
 * all of them are found. A missing view stops binding with a NullPointerException that names its
 * resource, so the layout XML and this class must keep the same IDs and view types.
 */
package com.seltafen.fitness.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.ui.R;
import com.dinuscxj.progressbar.CircleProgressBar;
import com.google.android.material.imageview.ShapeableImageView;

@SuppressWarnings("ALL")
public final class ListitemReceiverVideoBinding implements ViewBinding {
  /**
   * Top element of the layout. bind casts the view it is given to LinearLayout, so the layout must
   * keep a LinearLayout at its root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleProgressBar downloadingProgress;

  @NonNull
  public final CardView holderImage;

  @NonNull
  public final AppCompatImageView ivDownloadIcon;

  @NonNull
  public final ShapeableImageView ivMessage;

  @NonNull
  public final AppCompatImageView ivPic;

  @NonNull
  public final ConstraintLayout message;

  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final AppCompatTextView placeholderInitials;

  /**
   * Declared only as View, so the layout may put any widget class under this ID without breaking
   * the binding.
   */
  @NonNull
  public final View play;

  @NonNull
  public final AppCompatImageView saveFile;

  @NonNull
  public final AppCompatTextView tvMessageAuthor;

  /**
   * Filled from the underscore ID tv_message_date, not from a camelCase ID like its neighbours.
   * Look for that spelling in the XML.
   */
  @NonNull
  public final AppCompatTextView tvMessageDate;

  @NonNull
  public final AppCompatTextView tvMessageTime;

  /**
   * Private, so instances come only from bind, which passes each view after checking it is
   * non-null.
   */
  private ListitemReceiverVideoBinding(@NonNull LinearLayout rootView,
      @NonNull CircleProgressBar downloadingProgress, @NonNull CardView holderImage,
      @NonNull AppCompatImageView ivDownloadIcon, @NonNull ShapeableImageView ivMessage,
      @NonNull AppCompatImageView ivPic, @NonNull ConstraintLayout message,
      @NonNull ConstraintLayout parent, @NonNull AppCompatTextView placeholderInitials,
      @NonNull View play, @NonNull AppCompatImageView saveFile,
      @NonNull AppCompatTextView tvMessageAuthor, @NonNull AppCompatTextView tvMessageDate,
      @NonNull AppCompatTextView tvMessageTime) {
    this.rootView = rootView;
    this.downloadingProgress = downloadingProgress;
    this.holderImage = holderImage;
    this.ivDownloadIcon = ivDownloadIcon;
    this.ivMessage = ivMessage;
    this.ivPic = ivPic;
    this.message = message;
    this.parent = parent;
    this.placeholderInitials = placeholderInitials;
    this.play = play;
    this.saveFile = saveFile;
    this.tvMessageAuthor = tvMessageAuthor;
    this.tvMessageDate = tvMessageDate;
    this.tvMessageTime = tvMessageTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemReceiverVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so layout_* attributes on the root element are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemReceiverVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout attributes are resolved against it, but always with
    // attach set to false. The view is added by hand below, so the returned root is the item
    // itself and not the parent.
    View root = inflater.inflate(R.layout.listitem_receiver_video, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemReceiverVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before searching, and the first null result breaks out of this
    // block with id still naming the view that was not found. Lookups run in field order, so if
    // holderImage and play are both absent, the error names holderImage.
    missingId: {
      id = R.id.downloadingProgress;
      CircleProgressBar downloadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadingProgress == null) {
        break missingId;
      }

      id = R.id.holderImage;
      CardView holderImage = ViewBindings.findChildViewById(rootView, id);
      if (holderImage == null) {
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

      id = R.id.ivPic;
      AppCompatImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.message;
      ConstraintLayout message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.parent;
      ConstraintLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.placeholderInitials;
      AppCompatTextView placeholderInitials = ViewBindings.findChildViewById(rootView, id);
      if (placeholderInitials == null) {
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

      id = R.id.tvMessageAuthor;
      AppCompatTextView tvMessageAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageAuthor == null) {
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

      // Reached only when all thirteen lookups succeed. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ListitemReceiverVideoBinding((LinearLayout) rootView, downloadingProgress,
          holderImage, ivDownloadIcon, ivMessage, ivPic, message, parent, placeholderInitials, play,
          saveFile, tvMessageAuthor, tvMessageDate, tvMessageTime);
    }
    // Converts the numeric ID into its full resource name so the message is readable.
    // Resources.NotFoundException is thrown instead if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
