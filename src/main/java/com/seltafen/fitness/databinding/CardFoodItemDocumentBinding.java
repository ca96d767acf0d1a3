/*
 * Wraps the card_food_item_document layout and exposes its root and three required children as
 * typed fields. Either inflate overload inflates the layout without attaching it and passes the
 * result to bind. You can also call bind directly on a view that is already inflated. bind looks
 * up each child by id and builds the instance. If a lookup fails, bind throws a
 * NullPointerException naming that id, so a returned binding has every field non-null.
 */
package com.seltafen.fitness.databinding;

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

import com.seltafen.fitness.R;

public final class CardFoodItemDocumentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This holds the same object as rootView. bind casts the root itself into this field instead of
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final AppCompatImageView ibAction;

  @NonNull
  public final AppCompatImageView ivAttachmentType;

  @NonNull
  public final AppCompatTextView tvFileName;

  private CardFoodItemDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull AppCompatImageView ibAction,
      @NonNull AppCompatImageView ivAttachmentType, @NonNull AppCompatTextView tvFileName) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ibAction = ibAction;
    this.ivAttachmentType = ivAttachmentType;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardFoodItemDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view gets no layout params from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardFoodItemDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets parent supply layout params without adding the view. The view is
    // added below only when asked, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.card_food_item_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardFoodItemDocumentBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the exception below.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a ConstraintLayout fails with
      // ClassCastException, not with the missing-id error.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // id is set before each lookup so that after a break it still holds the id of the child that
      // was not found.
      id = R.id.ib_action;
      AppCompatImageView ibAction = ViewBindings.findChildViewById(rootView, id);
      if (ibAction == null) {
        break missingId;
      }

      id = R.id.ivAttachmentType;
      AppCompatImageView ivAttachmentType = ViewBindings.findChildViewById(rootView, id);
      if (ivAttachmentType == null) {
        break missingId;
      }

      id = R.id.tv_fileName;
      AppCompatTextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      return new CardFoodItemDocumentBinding((ConstraintLayout) rootView, root, ibAction,
          ivAttachmentType, tvFileName);
    }
    // getResourceName returns a "package:type/entry" string. For example, if the third lookup
    // fails, the message ends in ":id/tv_fileName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
