package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;

public final class ItemIntroProgramsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView exploreFreeBtn;

  @NonNull
  public final AppCompatTextView purchaseBtn;

  @NonNull
  public final RecyclerView recyclerView;

  private ItemIntroProgramsListBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView exploreFreeBtn, @NonNull AppCompatTextView purchaseBtn, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.exploreFreeBtn = exploreFreeBtn;
    this.purchaseBtn = purchaseBtn;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntroProgramsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntroProgramsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_intro_programs_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntroProgramsListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.exploreFreeBtn;
      AppCompatTextView exploreFreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (exploreFreeBtn == null) {
        break missingId;
      }

      id = R.id.purchaseBtn;
      AppCompatTextView purchaseBtn = ViewBindings.findChildViewById(rootView, id);
      if (purchaseBtn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ItemIntroProgramsListBinding((LinearLayout) rootView, exploreFreeBtn, purchaseBtn, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
