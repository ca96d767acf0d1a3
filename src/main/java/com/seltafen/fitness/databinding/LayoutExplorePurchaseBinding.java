/*
 * Exposes the explore purchase layout's button and two text views as fields, with the root itself
 * serving as the purchase layout. inflate builds the view tree and defers to bind. bind looks up
 * three children by id and throws with the missing resource's name when any is absent. The object
 * keeps only these references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;

public final class LayoutExplorePurchaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnPurchase;

  @NonNull
  public final ConstraintLayout layoutPurchase;

  @NonNull
  public final AppCompatTextView tvAction;

  @NonNull
  public final AppCompatTextView tvTitle;

  private LayoutExplorePurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnPurchase, @NonNull ConstraintLayout layoutPurchase,
      @NonNull AppCompatTextView tvAction, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnPurchase = btnPurchase;
    this.layoutPurchase = layoutPurchase;
    this.tvAction = tvAction;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExplorePurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExplorePurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False leaves adding the root to parent to the branch below; the parent only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.layout_explore_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExplorePurchaseBinding bind(@NonNull View rootView) {
    int id;
    // Only btnPurchase, tvAction and tvTitle are looked up, so an error from this method always
    // names one of those three ids.
    missingId: {
      id = R.id.btnPurchase;
      AppCompatButton btnPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchase == null) {
        break missingId;
      }

      // The root layout itself is the purchase layout.
      ConstraintLayout layoutPurchase = (ConstraintLayout) rootView;

      // The root has already been cast by this point. A root of another type therefore throws
      // ClassCastException before tvAction and tvTitle are looked up.
      id = R.id.tvAction;
      AppCompatTextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as layoutPurchase, so getRoot() and
      // that field return the same object.
      return new LayoutExplorePurchaseBinding((ConstraintLayout) rootView, btnPurchase,
          layoutPurchase, tvAction, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
