/*
 * Gives typed access to the save button, list and included header of the fragment_water_settings
 * layout. inflate builds the tree and calls bind, which looks the three views up by ID in order,
 * wraps the header in a LayoutHeaderBinding and throws, naming the first missing ID, when one is
 * absent.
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

public final class FragmentWaterSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final RecyclerView rvWaterSetting;

  /**
   * Unlike a plain view field, this holds the included header's own binding.
   */
  @NonNull
  public final LayoutHeaderBinding topView;

  private FragmentWaterSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSave, @NonNull RecyclerView rvWaterSetting,
      @NonNull LayoutHeaderBinding topView) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.rvWaterSetting = rvWaterSetting;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaterSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaterSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the caller below so bind always gets the layout's root.
    View root = inflater.inflate(R.layout.fragment_water_settings, parent, false);
    if (attachToParent) {
      // parent must not be null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaterSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checked in the order btnSave, rvWaterSetting, topView; only the first missing one is
    // reported.
    missingId: {
      id = R.id.btnSave;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.rvWaterSetting;
      RecyclerView rvWaterSetting = ViewBindings.findChildViewById(rootView, id);
      if (rvWaterSetting == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }
      // Only reached once the header's root view was found.
      LayoutHeaderBinding binding_topView = LayoutHeaderBinding.bind(topView);

      return new FragmentWaterSettingsBinding((ConstraintLayout) rootView, btnSave, rvWaterSetting,
          binding_topView);
    }
    // A missing btnSave gives com.seltafen.fitness:id/btnSave in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
