/*
 * Binds fragment_add_water: a save button, a recycler view, and an included header wrapped in
 * LayoutHeaderBinding. inflate builds the tree and passes it to bind. bind looks up the three ids
 * in order and either returns the binding or throws, naming the first missing id.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;

public final class FragmentAddWaterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonSave;

  /**
   * Nested binding over the include with id headerView; the header's children are reached through
   * it.
   */
  @NonNull
  public final LayoutHeaderBinding headerView;

  @NonNull
  public final RecyclerView rvAddWater;

  private FragmentAddWaterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonSave, @NonNull LayoutHeaderBinding headerView,
      @NonNull RecyclerView rvAddWater) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.headerView = headerView;
    this.rvAddWater = rvAddWater;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddWaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddWaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_add_water, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddWaterBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.button_save;
      AppCompatButton buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // Bound before rv_add_water is checked, so any exception from the nested bind comes first.
      LayoutHeaderBinding binding_headerView = LayoutHeaderBinding.bind(headerView);

      id = R.id.rv_add_water;
      RecyclerView rvAddWater = ViewBindings.findChildViewById(rootView, id);
      if (rvAddWater == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root. The nested header binding is stored instead of
      // the raw header view.
      return new FragmentAddWaterBinding((ConstraintLayout) rootView, buttonSave,
          binding_headerView, rvAddWater);
    }
    // Example: with button_save present and headerView absent, the message names headerView and
    // rv_add_water is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
