/*
 * Binds the fragment_pack_list layout, which holds one RecyclerView and three included layouts.
 * Each included layout is exposed through its own nested binding, not as a raw view. inflate
 * produces the root and hands it to bind. bind resolves the four IDs in order, building each
 * nested binding right after its view is found, and throws a NullPointerException naming the first
 * ID it cannot find.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;

public final class FragmentPackListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A binding object, not a view: bind finds the included view and passes it to
   * LayoutHeaderBinding.bind. layoutError and layoutNoInternet are wrapped the same way.
   */
  @NonNull
  public final LayoutHeaderBinding headerView;

  @NonNull
  public final LayoutProgressErrorBinding layoutError;

  @NonNull
  public final LayoutNoInternetConnectionBinding layoutNoInternet;

  @NonNull
  public final RecyclerView rvPack;

  private FragmentPackListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutHeaderBinding headerView, @NonNull LayoutProgressErrorBinding layoutError,
      @NonNull LayoutNoInternetConnectionBinding layoutNoInternet, @NonNull RecyclerView rvPack) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.layoutError = layoutError;
    this.layoutNoInternet = layoutNoInternet;
    this.rvPack = rvPack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so this method keeps a reference to it. If attachToParent
    // is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_pack_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPackListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.headerView;
      // Looked up as a plain View because the concrete type of the included layout's root is
      // handled by the nested binding's own bind.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      LayoutHeaderBinding binding_headerView = LayoutHeaderBinding.bind(headerView);

      id = R.id.layout_error;
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      LayoutProgressErrorBinding binding_layoutError = LayoutProgressErrorBinding.bind(layoutError);

      id = R.id.layoutNoInternet;
      View layoutNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoInternet == null) {
        break missingId;
      }
      LayoutNoInternetConnectionBinding binding_layoutNoInternet = LayoutNoInternetConnectionBinding.bind(layoutNoInternet);

      // The only direct widget lookup here. If it fails, the nested bindings already built above
      // are discarded and no FragmentPackListBinding is returned.
      id = R.id.rvPack;
      RecyclerView rvPack = ViewBindings.findChildViewById(rootView, id);
      if (rvPack == null) {
        break missingId;
      }

      return new FragmentPackListBinding((ConstraintLayout) rootView, binding_headerView,
          binding_layoutError, binding_layoutNoInternet, rvPack);
    }
    // If, for example, layoutNoInternet is missing, id holds R.id.layoutNoInternet when the break
    // reaches here, and the message ends with id/layoutNoInternet.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
