/*
 * Wraps the inflated dialog_schedule_date layout and exposes its ten required child views as
 * typed, non-null fields. Callers either use one of the two inflate methods, which both end in
 * bind, or pass an already inflated root straight to bind. bind resolves the children one at a
 * time inside a labeled block. It builds the binding only if every lookup succeeded; otherwise it
 * throws a NullPointerException naming the first id it could not find. The instance holds
 * references to the live views, so it is only useful while that view tree is.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;

/**
 * Instances are immutable: every field is final and is set once by the private constructor, which
 * only bind calls.
 */
public final class DialogScheduleDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnPurchase;

  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvInfo;

  /**
   * Typed as AppCompatImageView, so bind fails with a ClassCastException if the view carrying this
   * id is of another type.
   */
  @NonNull
  public final AppCompatImageView tvPreferredDayEdit;

  @NonNull
  public final AppCompatTextView tvPreferredDayMessage;

  @NonNull
  public final AppCompatTextView tvStart;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Declared as a plain View, so any view type with R.id.view is accepted.
   */
  @NonNull
  public final View view;

  private DialogScheduleDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnPurchase, @NonNull AppCompatImageView closeIv,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvInfo, @NonNull AppCompatImageView tvPreferredDayEdit,
      @NonNull AppCompatTextView tvPreferredDayMessage, @NonNull AppCompatTextView tvStart,
      @NonNull AppCompatTextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.btnPurchase = btnPurchase;
    this.closeIv = closeIv;
    this.ivClose = ivClose;
    this.tvDate = tvDate;
    this.tvInfo = tvInfo;
    this.tvPreferredDayEdit = tvPreferredDayEdit;
    this.tvPreferredDayMessage = tvPreferredDayMessage;
    this.tvStart = tvStart;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScheduleDateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root attributes have nothing to resolve against and the root is
    // left unattached, so the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScheduleDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so LayoutInflater returns the layout's own root, which bind needs, rather than
    // the parent. The parent is still passed so the root's layout params can be resolved against
    // it.
    View root = inflater.inflate(R.layout.dialog_schedule_date, parent, false);
    // Attaching happens here instead. When attachToParent is true, parent must be non-null because
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScheduleDateBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // A failed lookup breaks out with id still holding the id just tried. A successful run returns
    // from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.btnPurchase;
      AppCompatButton btnPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchase == null) {
        break missingId;
      }

      id = R.id.closeIv;
      AppCompatImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvPreferredDayEdit;
      AppCompatImageView tvPreferredDayEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvPreferredDayEdit == null) {
        break missingId;
      }

      id = R.id.tvPreferredDayMessage;
      AppCompatTextView tvPreferredDayMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvPreferredDayMessage == null) {
        break missingId;
      }

      id = R.id.tvStart;
      AppCompatTextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other root type ends in a
      // ClassCastException instead of the missing-view error.
      return new DialogScheduleDateBinding((ConstraintLayout) rootView, btnPurchase, closeIv,
          ivClose, tvDate, tvInfo, tvPreferredDayEdit, tvPreferredDayMessage, tvStart, tvTitle,
          view);
    }
    // Example: if btnPurchase is found but closeIv is not, id is R.id.closeIv here and the message
    // ends with a name of the form package:id/closeIv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
