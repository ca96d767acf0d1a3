/*
 * Gives typed access to the LinearLayout root and seven required children of the
 * listitem_sender_unknown layout. Its field names, widget types and lookup order match the text
 * variant exactly; only the layout it inflates differs. inflate builds the tree and passes it to
 * bind, which either returns a fully filled instance through the private constructor or throws
 * naming the first absent child.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.ui.R;

public final class ListitemSenderUnknownBinding implements ViewBinding {
  /**
   * Root of this item's tree, exposed through getRoot and typed LinearLayout to match the cast in
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivMessageStatus;

  @NonNull
  public final LinearLayout layoutSeen;

  @NonNull
  public final ConstraintLayout message;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvMessageDate;

  @NonNull
  public final AppCompatTextView tvMessageTime;

  @NonNull
  public final AppCompatTextView tvSeen;

  /**
   * Private, so construction goes through bind, which has already rejected any null child.
   */
  private ListitemSenderUnknownBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivMessageStatus, @NonNull LinearLayout layoutSeen,
      @NonNull ConstraintLayout message, @NonNull AppCompatTextView tvMessage,
      @NonNull AppCompatTextView tvMessageDate, @NonNull AppCompatTextView tvMessageTime,
      @NonNull AppCompatTextView tvSeen) {
    this.rootView = rootView;
    this.ivMessageStatus = ivMessageStatus;
    this.layoutSeen = layoutSeen;
    this.message = message;
    this.tvMessage = tvMessage;
    this.tvMessageDate = tvMessageDate;
    this.tvMessageTime = tvMessageTime;
    this.tvSeen = tvSeen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemSenderUnknownBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are derived and the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemSenderUnknownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent for layout params but is told not to attach; attaching
    // happens just after, through addView, and needs a non-null parent.
    View root = inflater.inflate(R.layout.listitem_sender_unknown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView has to be a LinearLayout with all seven IDs below it; otherwise the cast or the
   * missing-view exception stops the call.
   */
  @NonNull
  public static ListitemSenderUnknownBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      // Each check first stores its ID in id, so a break reports that very ID; a tree lacking only
      // tv_seen passes six checks and fails on the seventh with id equal to R.id.tv_seen.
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
      ConstraintLayout message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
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

      return new ListitemSenderUnknownBinding((LinearLayout) rootView, ivMessageStatus, layoutSeen,
          message, tvMessage, tvMessageDate, tvMessageTime, tvSeen);
    }
    // Converts the integer ID into its resource name before building the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
