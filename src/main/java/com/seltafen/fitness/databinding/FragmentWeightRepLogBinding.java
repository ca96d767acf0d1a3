/*
 * Connects a layout made of a root ConstraintLayout and a fixed set of child views to typed, final
 * fields, so callers can reach each view without their own id lookups. A caller either inflates
 * the layout through one of the inflate methods or passes an existing root to bind. Both routes
 * end in bind, which looks up every required child by id, stops at the first one that is absent,
 * and otherwise hands all references to the private constructor. The finished object holds only
 * these references and adds no behaviour of its own.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;
import com.seltafen.fitness.ui.views.FDEditText;
import com.seltafen.fitness.views.TwoPartEditText;
import com.weigan.loopview.LoopView;

public final class FragmentWeightRepLogBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(); it is the same object that loggingParent
   * holds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and set once, in the constructor. None can be null, because bind
   * throws before construction if any lookup fails.
   */
  @NonNull
  public final View background;

  @NonNull
  public final AppCompatImageView blurredBg;

  @NonNull
  public final FDEditText etTracker1st;

  @NonNull
  public final FDEditText etTracker2nd;

  @NonNull
  public final AppCompatTextView exerciseName;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ConstraintLayout logKeyboardContainer;

  @NonNull
  public final ConstraintLayout logSpinnerContainer;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot()
   * return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout loggingParent;

  @NonNull
  public final LoopView lvTracker1stDigit0th;

  @NonNull
  public final LoopView lvTracker1stDigit1st;

  @NonNull
  public final LoopView lvTracker2ndDigit0th;

  @NonNull
  public final LoopView lvTracker2ndDigit1st;

  @NonNull
  public final View markerView;

  @NonNull
  public final AppCompatImageView openKeyboardIv;

  @NonNull
  public final AppCompatTextView skip;

  @NonNull
  public final Space space3;

  @NonNull
  public final Space space4;

  @NonNull
  public final Space spaceVariable1;

  @NonNull
  public final ConstraintLayout tracker1stKeyboardContainer;

  @NonNull
  public final LinearLayout tracker1stPickerContainer;

  @NonNull
  public final ConstraintLayout tracker2ndKeyboardContainer;

  @NonNull
  public final LinearLayout tracker2ndPickerContainer;

  @NonNull
  public final AppCompatTextView tvSeparatorPrimary;

  @NonNull
  public final AppCompatTextView tvSeparatorSecondary;

  @NonNull
  public final AppCompatTextView tvSetCountPrefix;

  @NonNull
  public final AppCompatTextView tvSetCountSuffix;

  @NonNull
  public final AppCompatTextView tvSetText;

  @NonNull
  public final AppCompatTextView tvTracker1stEtSuffix;

  @NonNull
  public final AppCompatTextView tvTracker1stNotation;

  @NonNull
  public final AppCompatTextView tvTracker2ndEtSuffix;

  @NonNull
  public final AppCompatTextView tvTracker2ndNotation;

  @NonNull
  public final TwoPartEditText twoPartEtTracker1st;

  @NonNull
  public final TwoPartEditText twoPartEtTracker2nd;

  /**
   * Private, so bind is the only way in. By the time it runs, every argument has already passed a
   * null check. It stores the given references without copying or changing the views.
   */
  private FragmentWeightRepLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull View background, @NonNull AppCompatImageView blurredBg, @NonNull FDEditText etTracker1st,
      @NonNull FDEditText etTracker2nd, @NonNull AppCompatTextView exerciseName,
      @NonNull AppCompatImageView ivClose, @NonNull ConstraintLayout logKeyboardContainer,
      @NonNull ConstraintLayout logSpinnerContainer, @NonNull ConstraintLayout loggingParent,
      @NonNull LoopView lvTracker1stDigit0th, @NonNull LoopView lvTracker1stDigit1st,
      @NonNull LoopView lvTracker2ndDigit0th, @NonNull LoopView lvTracker2ndDigit1st,
      @NonNull View markerView, @NonNull AppCompatImageView openKeyboardIv,
      @NonNull AppCompatTextView skip, @NonNull Space space3, @NonNull Space space4,
      @NonNull Space spaceVariable1, @NonNull ConstraintLayout tracker1stKeyboardContainer,
      @NonNull LinearLayout tracker1stPickerContainer,
      @NonNull ConstraintLayout tracker2ndKeyboardContainer,
      @NonNull LinearLayout tracker2ndPickerContainer,
      @NonNull AppCompatTextView tvSeparatorPrimary, @NonNull AppCompatTextView tvSeparatorSecondary,
      @NonNull AppCompatTextView tvSetCountPrefix, @NonNull AppCompatTextView tvSetCountSuffix,
      @NonNull AppCompatTextView tvSetText, @NonNull AppCompatTextView tvTracker1stEtSuffix,
      @NonNull AppCompatTextView tvTracker1stNotation, @NonNull AppCompatTextView tvTracker2ndEtSuffix,
      @NonNull AppCompatTextView tvTracker2ndNotation, @NonNull TwoPartEditText twoPartEtTracker1st,
      @NonNull TwoPartEditText twoPartEtTracker2nd) {
    this.rootView = rootView;
    this.background = background;
    this.blurredBg = blurredBg;
    this.etTracker1st = etTracker1st;
    this.etTracker2nd = etTracker2nd;
    this.exerciseName = exerciseName;
    this.ivClose = ivClose;
    this.logKeyboardContainer = logKeyboardContainer;
    this.logSpinnerContainer = logSpinnerContainer;
    this.loggingParent = loggingParent;
    this.lvTracker1stDigit0th = lvTracker1stDigit0th;
    this.lvTracker1stDigit1st = lvTracker1stDigit1st;
    this.lvTracker2ndDigit0th = lvTracker2ndDigit0th;
    this.lvTracker2ndDigit1st = lvTracker2ndDigit1st;
    this.markerView = markerView;
    this.openKeyboardIv = openKeyboardIv;
    this.skip = skip;
    this.space3 = space3;
    this.space4 = space4;
    this.spaceVariable1 = spaceVariable1;
    this.tracker1stKeyboardContainer = tracker1stKeyboardContainer;
    this.tracker1stPickerContainer = tracker1stPickerContainer;
    this.tracker2ndKeyboardContainer = tracker2ndKeyboardContainer;
    this.tracker2ndPickerContainer = tracker2ndPickerContainer;
    this.tvSeparatorPrimary = tvSeparatorPrimary;
    this.tvSeparatorSecondary = tvSeparatorSecondary;
    this.tvSetCountPrefix = tvSetCountPrefix;
    this.tvSetCountSuffix = tvSetCountSuffix;
    this.tvSetText = tvSetText;
    this.tvTracker1stEtSuffix = tvTracker1stEtSuffix;
    this.tvTracker1stNotation = tvTracker1stNotation;
    this.tvTracker2ndEtSuffix = tvTracker2ndEtSuffix;
    this.tvTracker2ndNotation = tvTracker2ndNotation;
    this.twoPartEtTracker1st = twoPartEtTracker1st;
    this.twoPartEtTracker2nd = twoPartEtTracker2nd;
  }

  /**
   * Returns the view that was inflated or passed to bind. A fragment or activity uses this as its
   * content view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeightRepLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false leaves the inflated root detached. The caller must add it to
    // a hierarchy or hand it to a host that does so.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeightRepLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent. That root is what bind needs. The parent is still passed so that the root's
    // layout parameters can be resolved against it.
    View root = inflater.inflate(R.layout.fragment_weight_rep_log, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation. If attachToParent is true while parent is null,
      // this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be the root of the fragment_weight_rep_log layout, or an equivalent view
   * tree. It returns a binding or throws, and never returns null.
   */
  @NonNull
  public static FragmentWeightRepLogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labelled block to the throw below, with id still
    // holding the id that failed. A full pass returns from inside the block, so the code after it
    // runs only when a view is missing.
    missingId: {
      id = R.id.background;
      // findChildViewById searches the views under rootView. Its generic result is cast to the
      // declared type on assignment. A view that has the right id but an incompatible class
      // therefore throws ClassCastException here, instead of reaching the missing-view message.
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.blurredBg;
      AppCompatImageView blurredBg = ViewBindings.findChildViewById(rootView, id);
      if (blurredBg == null) {
        break missingId;
      }

      id = R.id.etTracker1st;
      FDEditText etTracker1st = ViewBindings.findChildViewById(rootView, id);
      if (etTracker1st == null) {
        break missingId;
      }

      id = R.id.etTracker2nd;
      FDEditText etTracker2nd = ViewBindings.findChildViewById(rootView, id);
      if (etTracker2nd == null) {
        break missingId;
      }

      id = R.id.exerciseName;
      AppCompatTextView exerciseName = ViewBindings.findChildViewById(rootView, id);
      if (exerciseName == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.logKeyboardContainer;
      ConstraintLayout logKeyboardContainer = ViewBindings.findChildViewById(rootView, id);
      if (logKeyboardContainer == null) {
        break missingId;
      }

      id = R.id.logSpinnerContainer;
      ConstraintLayout logSpinnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (logSpinnerContainer == null) {
        break missingId;
      }

      // Needs no lookup and cannot be missing. It is a cast of the root, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      ConstraintLayout loggingParent = (ConstraintLayout) rootView;

      id = R.id.lvTracker1stDigit0th;
      LoopView lvTracker1stDigit0th = ViewBindings.findChildViewById(rootView, id);
      if (lvTracker1stDigit0th == null) {
        break missingId;
      }

      id = R.id.lvTracker1stDigit1st;
      LoopView lvTracker1stDigit1st = ViewBindings.findChildViewById(rootView, id);
      if (lvTracker1stDigit1st == null) {
        break missingId;
      }

      id = R.id.lvTracker2ndDigit0th;
      LoopView lvTracker2ndDigit0th = ViewBindings.findChildViewById(rootView, id);
      if (lvTracker2ndDigit0th == null) {
        break missingId;
      }

      id = R.id.lvTracker2ndDigit1st;
      LoopView lvTracker2ndDigit1st = ViewBindings.findChildViewById(rootView, id);
      if (lvTracker2ndDigit1st == null) {
        break missingId;
      }

      id = R.id.markerView;
      View markerView = ViewBindings.findChildViewById(rootView, id);
      if (markerView == null) {
        break missingId;
      }

      id = R.id.openKeyboardIv;
      AppCompatImageView openKeyboardIv = ViewBindings.findChildViewById(rootView, id);
      if (openKeyboardIv == null) {
        break missingId;
      }

      id = R.id.skip;
      AppCompatTextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.space3;
      Space space3 = ViewBindings.findChildViewById(rootView, id);
      if (space3 == null) {
        break missingId;
      }

      id = R.id.space4;
      Space space4 = ViewBindings.findChildViewById(rootView, id);
      if (space4 == null) {
        break missingId;
      }

      id = R.id.spaceVariable1;
      Space spaceVariable1 = ViewBindings.findChildViewById(rootView, id);
      if (spaceVariable1 == null) {
        break missingId;
      }

      id = R.id.tracker1stKeyboardContainer;
      ConstraintLayout tracker1stKeyboardContainer = ViewBindings.findChildViewById(rootView, id);
      if (tracker1stKeyboardContainer == null) {
        break missingId;
      }

      id = R.id.tracker1stPickerContainer;
      LinearLayout tracker1stPickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (tracker1stPickerContainer == null) {
        break missingId;
      }

      id = R.id.tracker2ndKeyboardContainer;
      ConstraintLayout tracker2ndKeyboardContainer = ViewBindings.findChildViewById(rootView, id);
      if (tracker2ndKeyboardContainer == null) {
        break missingId;
      }

      id = R.id.tracker2ndPickerContainer;
      LinearLayout tracker2ndPickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (tracker2ndPickerContainer == null) {
        break missingId;
      }

      id = R.id.tvSeparatorPrimary;
      AppCompatTextView tvSeparatorPrimary = ViewBindings.findChildViewById(rootView, id);
      if (tvSeparatorPrimary == null) {
        break missingId;
      }

      id = R.id.tvSeparatorSecondary;
      AppCompatTextView tvSeparatorSecondary = ViewBindings.findChildViewById(rootView, id);
      if (tvSeparatorSecondary == null) {
        break missingId;
      }

      id = R.id.tvSetCountPrefix;
      AppCompatTextView tvSetCountPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvSetCountPrefix == null) {
        break missingId;
      }

      id = R.id.tvSetCountSuffix;
      AppCompatTextView tvSetCountSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvSetCountSuffix == null) {
        break missingId;
      }

      id = R.id.tvSetText;
      AppCompatTextView tvSetText = ViewBindings.findChildViewById(rootView, id);
      if (tvSetText == null) {
        break missingId;
      }

      id = R.id.tvTracker1stEtSuffix;
      AppCompatTextView tvTracker1stEtSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvTracker1stEtSuffix == null) {
        break missingId;
      }

      id = R.id.tvTracker1stNotation;
      AppCompatTextView tvTracker1stNotation = ViewBindings.findChildViewById(rootView, id);
      if (tvTracker1stNotation == null) {
        break missingId;
      }

      id = R.id.tvTracker2ndEtSuffix;
      AppCompatTextView tvTracker2ndEtSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvTracker2ndEtSuffix == null) {
        break missingId;
      }

      id = R.id.tvTracker2ndNotation;
      AppCompatTextView tvTracker2ndNotation = ViewBindings.findChildViewById(rootView, id);
      if (tvTracker2ndNotation == null) {
        break missingId;
      }

      id = R.id.twoPartEtTracker1st;
      TwoPartEditText twoPartEtTracker1st = ViewBindings.findChildViewById(rootView, id);
      if (twoPartEtTracker1st == null) {
        break missingId;
      }

      id = R.id.twoPartEtTracker2nd;
      TwoPartEditText twoPartEtTracker2nd = ViewBindings.findChildViewById(rootView, id);
      if (twoPartEtTracker2nd == null) {
        break missingId;
      }

      // Reached only after all lookups return non-null. The root is cast again to fill the private
      // rootView field.
      return new FragmentWeightRepLogBinding((ConstraintLayout) rootView, background, blurredBg,
          etTracker1st, etTracker2nd, exerciseName, ivClose, logKeyboardContainer,
          logSpinnerContainer, loggingParent, lvTracker1stDigit0th, lvTracker1stDigit1st,
          lvTracker2ndDigit0th, lvTracker2ndDigit1st, markerView, openKeyboardIv, skip, space3,
          space4, spaceVariable1, tracker1stKeyboardContainer, tracker1stPickerContainer,
          tracker2ndKeyboardContainer, tracker2ndPickerContainer, tvSeparatorPrimary,
          tvSeparatorSecondary, tvSetCountPrefix, tvSetCountSuffix, tvSetText, tvTracker1stEtSuffix,
          tvTracker1stNotation, tvTracker2ndEtSuffix, tvTracker2ndNotation, twoPartEtTracker1st,
          twoPartEtTracker2nd);
    }
    // Converts the last attempted id into its full resource name, in the form package:id/entry.
    // For example, if every lookup through skip succeeds but space3 is absent, id holds
    // R.id.space3 and the message ends in ":id/space3".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as a NullPointerException. Its message carries the
    // resource name, not the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
