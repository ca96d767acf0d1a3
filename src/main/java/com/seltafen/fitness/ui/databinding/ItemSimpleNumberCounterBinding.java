/*
 * Wraps the item_simple_number_counter layout: a ConstraintLayout root with two plain views, two
 * image views, a nested ConstraintLayout, two text views and a Guideline. inflate inflates the
 * layout and delegates to bind. bind walks through the children in field-name order and builds the
 * binding only if every one is found. Otherwise it throws naming the first absent one.
 */
package com.seltafen.fitness.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.ui.R;

public final class ItemSimpleNumberCounterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final AppCompatImageView ivCountMinus;

  @NonNull
  public final AppCompatImageView ivCountPlus;

  /**
   * layoutInput is a ConstraintLayout nested under the root; its own children are reached through
   * the returned fields, not through layoutInput.
   */
  @NonNull
  public final ConstraintLayout layoutInput;

  /**
   * parentLayout is the root view, so it is always present and refers to the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final View topView;

  @NonNull
  public final AppCompatTextView tvCounter;

  @NonNull
  public final AppCompatTextView tvKeyName;

  @NonNull
  public final Guideline verticalGuideline;

  private ItemSimpleNumberCounterBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomView, @NonNull AppCompatImageView ivCountMinus,
      @NonNull AppCompatImageView ivCountPlus, @NonNull ConstraintLayout layoutInput,
      @NonNull ConstraintLayout parentLayout, @NonNull View topView,
      @NonNull AppCompatTextView tvCounter, @NonNull AppCompatTextView tvKeyName,
      @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.ivCountMinus = ivCountMinus;
    this.ivCountPlus = ivCountPlus;
    this.layoutInput = layoutInput;
    this.parentLayout = parentLayout;
    this.topView = topView;
    this.tvCounter = tvCounter;
    this.tvKeyName = tvKeyName;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimpleNumberCounterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimpleNumberCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_simple_number_counter, parent, false);
    // With attachToParent true and a null parent this call throws NullPointerException, so callers
    // asking to attach must supply the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleNumberCounterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so a break leaves it naming the view that failed. For
      // example, if ivCountPlus and tvCounter are both missing, the break happens at ivCountPlus
      // and only that ID appears in the message.
      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.ivCountMinus;
      AppCompatImageView ivCountMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivCountMinus == null) {
        break missingId;
      }

      id = R.id.ivCountPlus;
      AppCompatImageView ivCountPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivCountPlus == null) {
        break missingId;
      }

      id = R.id.layoutInput;
      // The lookup finds the first descendant with this ID and casts it to ConstraintLayout, so it
      // must be that type.
      ConstraintLayout layoutInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
        break missingId;
      }

      // This step reads the root and neither changes id nor can break. If topView is missing next,
      // id still ends up naming topView.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tvCounter;
      AppCompatTextView tvCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCounter == null) {
        break missingId;
      }

      id = R.id.tvKeyName;
      AppCompatTextView tvKeyName = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyName == null) {
        break missingId;
      }

      id = R.id.verticalGuideline;
      // Guideline is a View subclass, so it is looked up like the other children and must sit
      // somewhere below the root.
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout again; this is the same object as parentLayout, so
      // both fields and getRoot share one instance.
      return new ItemSimpleNumberCounterBinding((ConstraintLayout) rootView, bottomView,
          ivCountMinus, ivCountPlus, layoutInput, parentLayout, topView, tvCounter, tvKeyName,
          verticalGuideline);
    }
    // getResourceName yields the qualified package:id/entry name, and the thrown exception carries
    // it so a missing layout child can be found by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
