/*
 * Wraps the views of the text_field_fragment layout so callers get typed references instead of
 * repeated id lookups. There are two ways in: inflate builds the layout from a LayoutInflater and
 * hands the new root to bind, or a caller passes an existing root to bind directly. bind looks up
 * twelve child views by id in a fixed order. It builds the object only when all twelve are found;
 * otherwise it throws with the resource name of the first id that failed. All fields are final, so
 * one instance always refers to the same inflated view tree.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;
import com.seltafen.fitness.ui.views.FDEditText;

public final class TextFieldFragmentBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is the view that was given to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCalculate;

  @NonNull
  public final AppCompatTextView btnLeft;

  @NonNull
  public final AppCompatTextView btnRight;

  @NonNull
  public final FDEditText etUserInput;

  @NonNull
  public final Barrier inputBarrier;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatSpinner spFeet;

  @NonNull
  public final AppCompatSpinner spInches;

  @NonNull
  public final AppCompatTextView tvHeader;

  @NonNull
  public final AppCompatTextView tvUnit;

  @NonNull
  public final AppCompatTextView tvUnitFeet;

  @NonNull
  public final AppCompatTextView tvUnitInch;

  private TextFieldFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCalculate,
      @NonNull AppCompatTextView btnLeft, @NonNull AppCompatTextView btnRight,
      @NonNull FDEditText etUserInput, @NonNull Barrier inputBarrier,
      @NonNull ProgressBar progressBar, @NonNull AppCompatSpinner spFeet,
      @NonNull AppCompatSpinner spInches, @NonNull AppCompatTextView tvHeader,
      @NonNull AppCompatTextView tvUnit, @NonNull AppCompatTextView tvUnitFeet,
      @NonNull AppCompatTextView tvUnitInch) {
    this.rootView = rootView;
    this.btnCalculate = btnCalculate;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.etUserInput = etUserInput;
    this.inputBarrier = inputBarrier;
    this.progressBar = progressBar;
    this.spFeet = spFeet;
    this.spInches = spInches;
    this.tvHeader = tvHeader;
    this.tvUnit = tvUnit;
    this.tvUnitFeet = tvUnitFeet;
    this.tvUnitInch = tvUnitInch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextFieldFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attach, so the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextFieldFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always false here and is done by hand below, so root is the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.text_field_fragment, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true needs a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind then checks the freshly inflated tree, so a layout that lacks one of the ids fails here
    // with the exception thrown by bind.
    return bind(root);
  }

  @NonNull
  public static TextFieldFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw below,
    // with id still holding the lookup that came back null.
    missingId: {
      // id is set before each lookup so that after a break it names the failed view. For example,
      // if btnLeft and spFeet were both missing, the break comes at btnLeft and spFeet is never
      // looked up.
      id = R.id.btn_calculate;
      TextView btnCalculate = ViewBindings.findChildViewById(rootView, id);
      if (btnCalculate == null) {
        break missingId;
      }

      id = R.id.btnLeft;
      AppCompatTextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnRight;
      AppCompatTextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.etUserInput;
      FDEditText etUserInput = ViewBindings.findChildViewById(rootView, id);
      if (etUserInput == null) {
        break missingId;
      }

      id = R.id.inputBarrier;
      Barrier inputBarrier = ViewBindings.findChildViewById(rootView, id);
      if (inputBarrier == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.spFeet;
      AppCompatSpinner spFeet = ViewBindings.findChildViewById(rootView, id);
      if (spFeet == null) {
        break missingId;
      }

      id = R.id.spInches;
      AppCompatSpinner spInches = ViewBindings.findChildViewById(rootView, id);
      if (spInches == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      AppCompatTextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tvUnitFeet;
      AppCompatTextView tvUnitFeet = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitFeet == null) {
        break missingId;
      }

      id = R.id.tvUnitInch;
      AppCompatTextView tvUnitInch = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitInch == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so a root of another type fails here with
      // ClassCastException even when every child was found.
      return new TextFieldFragmentBinding((ConstraintLayout) rootView, btnCalculate, btnLeft,
          btnRight, etUserInput, inputBarrier, progressBar, spFeet, spInches, tvHeader, tvUnit,
          tvUnitFeet, tvUnitInch);
    }
    // Turns the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, in keeping with the @NonNull contract
    // the field would otherwise break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
