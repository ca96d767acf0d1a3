package com.seltafen.fitness.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.ui.R;

public final class CellPurchaseRestoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvDescRestorePurchase;

  @NonNull
  public final AppCompatTextView tvRestorePurchase;

  private CellPurchaseRestoreBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvDescRestorePurchase, @NonNull AppCompatTextView tvRestorePurchase) {
    this.rootView = rootView;
    this.tvDescRestorePurchase = tvDescRestorePurchase;
    this.tvRestorePurchase = tvRestorePurchase;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellPurchaseRestoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellPurchaseRestoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_purchase_restore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellPurchaseRestoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tvDescRestorePurchase;
      AppCompatTextView tvDescRestorePurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvDescRestorePurchase == null) {
        break missingId;
      }

      id = R.id.tvRestorePurchase;
      AppCompatTextView tvRestorePurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvRestorePurchase == null) {
        break missingId;
      }

      return new CellPurchaseRestoreBinding((LinearLayout) rootView, tvDescRestorePurchase, tvRestorePurchase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
