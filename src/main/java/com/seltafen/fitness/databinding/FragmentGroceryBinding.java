/*
 * Gives typed access to the views of the fragment_grocery layout resource, including two regions
 * that are wrapped in their own binding classes. inflate produces the root and delegates to bind.
 * bind looks up thirteen ids in a fixed order and wraps the border and includeError views in
 * LineSeparatorWithoutMarginBinding and LayoutGroceryErrorBinding as soon as each is found. The
 * private constructor is called, with the root cast to ConstraintLayout, only when every lookup
 * succeeds. Otherwise the first missing id becomes the message of a NullPointerException.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;
import com.seltafen.fitness.ui.databinding.LineSeparatorWithoutMarginBinding;
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentGroceryBinding implements ViewBinding {
  /**
   * The view passed to bind, returned as is by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding built from the view with id border, not that view itself, so children
   * of that region are reached through this object.
   */
  @NonNull
  public final LineSeparatorWithoutMarginBinding border;

  @NonNull
  public final AppCompatButton btnExport;

  @NonNull
  public final ShapeableImageView btnNext;

  @NonNull
  public final ConstraintLayout cvHeader;

  /**
   * As with border, this holds a binding object built from the view with id includeError rather
   * than the raw view.
   */
  @NonNull
  public final LayoutGroceryErrorBinding includeError;

  @NonNull
  public final ConstraintLayout layoutAlternatives;

  @NonNull
  public final ConstraintLayout layoutData;

  @NonNull
  public final ConstraintLayout layoutError;

  @NonNull
  public final ConstraintLayout layoutNavigation;

  @NonNull
  public final RecyclerView rvGrocery;

  @NonNull
  public final AppCompatTextView tvBottomText;

  @NonNull
  public final AppCompatTextView tvHeaderDate;

  @NonNull
  public final AppCompatTextView tvHeaderWeek;

  private FragmentGroceryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LineSeparatorWithoutMarginBinding border, @NonNull AppCompatButton btnExport,
      @NonNull ShapeableImageView btnNext, @NonNull ConstraintLayout cvHeader,
      @NonNull LayoutGroceryErrorBinding includeError,
      @NonNull ConstraintLayout layoutAlternatives, @NonNull ConstraintLayout layoutData,
      @NonNull ConstraintLayout layoutError, @NonNull ConstraintLayout layoutNavigation,
      @NonNull RecyclerView rvGrocery, @NonNull AppCompatTextView tvBottomText,
      @NonNull AppCompatTextView tvHeaderDate, @NonNull AppCompatTextView tvHeaderWeek) {
    this.rootView = rootView;
    this.border = border;
    this.btnExport = btnExport;
    this.btnNext = btnNext;
    this.cvHeader = cvHeader;
    this.includeError = includeError;
    this.layoutAlternatives = layoutAlternatives;
    this.layoutData = layoutData;
    this.layoutError = layoutError;
    this.layoutNavigation = layoutNavigation;
    this.rvGrocery = rvGrocery;
    this.tvBottomText = tvBottomText;
    this.tvHeaderDate = tvHeaderDate;
    this.tvHeaderWeek = tvHeaderWeek;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroceryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container-derived layout params and stays
    // detached until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroceryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so that the returned view is the layout root; attaching, if
    // requested, is done separately just below.
    View root = inflater.inflate(R.layout.fragment_grocery, parent, false);
    if (attachToParent) {
      // Taken only when attachToParent is true, so a non-null parent is required for that call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroceryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A break anywhere inside this block skips the return and falls through to the throw, with id
    // still set to the failed lookup.
    missingId: {
      id = R.id.border;
      // Typed as a plain View because only the included region's binding, not a particular widget
      // class, is needed from it.
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }
      // The nested bind runs as soon as the border view is found, before any later id is looked
      // up.
      LineSeparatorWithoutMarginBinding borderBinding = LineSeparatorWithoutMarginBinding.bind(border);

      id = R.id.btnExport;
      AppCompatButton btnExport = ViewBindings.findChildViewById(rootView, id);
      if (btnExport == null) {
        break missingId;
      }

      id = R.id.btnNext;
      ShapeableImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cv_header;
      ConstraintLayout cvHeader = ViewBindings.findChildViewById(rootView, id);
      if (cvHeader == null) {
        break missingId;
      }

      id = R.id.includeError;
      View includeError = ViewBindings.findChildViewById(rootView, id);
      if (includeError == null) {
        break missingId;
      }
      // The found view is handed to LayoutGroceryErrorBinding.bind, and only the resulting binding
      // object is kept for the constructor.
      LayoutGroceryErrorBinding includeErrorBinding = LayoutGroceryErrorBinding.bind(includeError);

      id = R.id.layoutAlternatives;
      ConstraintLayout layoutAlternatives = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlternatives == null) {
        break missingId;
      }

      id = R.id.layoutData;
      ConstraintLayout layoutData = ViewBindings.findChildViewById(rootView, id);
      if (layoutData == null) {
        break missingId;
      }

      id = R.id.layoutError;
      ConstraintLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layoutNavigation;
      ConstraintLayout layoutNavigation = ViewBindings.findChildViewById(rootView, id);
      if (layoutNavigation == null) {
        break missingId;
      }

      id = R.id.rvGrocery;
      RecyclerView rvGrocery = ViewBindings.findChildViewById(rootView, id);
      if (rvGrocery == null) {
        break missingId;
      }

      id = R.id.tvBottomText;
      AppCompatTextView tvBottomText = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomText == null) {
        break missingId;
      }

      id = R.id.tvHeaderDate;
      AppCompatTextView tvHeaderDate = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderDate == null) {
        break missingId;
      }

      id = R.id.tvHeaderWeek;
      AppCompatTextView tvHeaderWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderWeek == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; the argument order has to
      // match the constructor's parameter list exactly.
      return new FragmentGroceryBinding((ConstraintLayout) rootView, borderBinding, btnExport,
          btnNext, cvHeader, includeErrorBinding, layoutAlternatives, layoutData, layoutError,
          layoutNavigation, rvGrocery, tvBottomText, tvHeaderDate, tvHeaderWeek);
    }
    // For example, if every view but tvHeaderWeek is present, id still holds R.id.tvHeaderWeek,
    // and getResourceName gives its package:id/tvHeaderWeek name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
