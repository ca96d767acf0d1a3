/*
 * Binds the dialog_preferred_day layout, which holds a done button, two close images, a nested
 * ConstraintLayout, two LoopView wheels, two text views and a plain view. inflate builds the tree
 * and passes its root to bind, which checks the nine children in field order and calls the private
 * constructor only once all are found. The first absent child ends the search with a
 * NullPointerException naming its resource, so a half-filled binding never escapes. The root
 * itself must be a ConstraintLayout.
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
import com.weigan.loopview.LoopView;

public final class DialogPreferredDayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnDone;

  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * A child ConstraintLayout found by id, distinct from rootView even though both share a type.
   */
  @NonNull
  public final ConstraintLayout layoutSelector;

  /**
   * loopDay and loopWeek share the LoopView type, so swapping their positions in the constructor
   * or in bind's argument list would still compile.
   */
  @NonNull
  public final LoopView loopDay;

  @NonNull
  public final LoopView loopWeek;

  @NonNull
  public final AppCompatTextView tvPreferredDayMessage;

  @NonNull
  public final AppCompatTextView tvPreferredDayTitle;

  @NonNull
  public final View view;

  /**
   * Positions must line up with the call at the end of bind; the compiler cannot tell apart the
   * two AppCompatImageView parameters or the two LoopView parameters.
   */
  private DialogPreferredDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnDone, @NonNull AppCompatImageView closeIv,
      @NonNull AppCompatImageView ivClose, @NonNull ConstraintLayout layoutSelector,
      @NonNull LoopView loopDay, @NonNull LoopView loopWeek,
      @NonNull AppCompatTextView tvPreferredDayMessage,
      @NonNull AppCompatTextView tvPreferredDayTitle, @NonNull View view) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.closeIv = closeIv;
    this.ivClose = ivClose;
    this.layoutSelector = layoutSelector;
    this.loopDay = loopDay;
    this.loopWeek = loopWeek;
    this.tvPreferredDayMessage = tvPreferredDayMessage;
    this.tvPreferredDayTitle = tvPreferredDayTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPreferredDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent with a null parent fails at addView; when attachToParent is false, the parent
   * only lends its layout parameters during inflation.
   */
  @NonNull
  public static DialogPreferredDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_preferred_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPreferredDayBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each step reassigns id before its lookup; if btnDone through layoutSelector resolve but
    // loopDay is missing, the NullPointerException names loopDay and the four later lookups are
    // skipped.
    missingId: {
      id = R.id.btnDone;
      AppCompatButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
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

      id = R.id.layoutSelector;
      ConstraintLayout layoutSelector = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelector == null) {
        break missingId;
      }

      id = R.id.loopDay;
      LoopView loopDay = ViewBindings.findChildViewById(rootView, id);
      if (loopDay == null) {
        break missingId;
      }

      id = R.id.loopWeek;
      LoopView loopWeek = ViewBindings.findChildViewById(rootView, id);
      if (loopWeek == null) {
        break missingId;
      }

      id = R.id.tvPreferredDayMessage;
      AppCompatTextView tvPreferredDayMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvPreferredDayMessage == null) {
        break missingId;
      }

      id = R.id.tvPreferredDayTitle;
      AppCompatTextView tvPreferredDayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPreferredDayTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new DialogPreferredDayBinding((ConstraintLayout) rootView, btnDone, closeIv, ivClose,
          layoutSelector, loopDay, loopWeek, tvPreferredDayMessage, tvPreferredDayTitle, view);
    }
    // getResourceName returns the package:type/entry form of the id, so the message names the view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
