/*
 * Binds the check-in sharing layout: a share button, an options list, and two included sub-layouts
 * that are wrapped in their own binding objects. inflate builds the tree and calls bind. bind
 * resolves the children in a fixed order and delegates each included sub-layout to that binding's
 * own bind. The first missing view ends the process with an exception.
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

public final class FragmentCheckinShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnShare;

  /**
   * Binding for an included sub-layout, so its inner views are reached through this object and not
   * directly from this class.
   */
  @NonNull
  public final LayoutCheckInSharePhotosBinding layoutComparePhotos;

  @NonNull
  public final LayoutHeaderBinding layoutHeader;

  @NonNull
  public final RecyclerView rvOptions;

  private FragmentCheckinShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnShare,
      @NonNull LayoutCheckInSharePhotosBinding layoutComparePhotos,
      @NonNull LayoutHeaderBinding layoutHeader, @NonNull RecyclerView rvOptions) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.layoutComparePhotos = layoutComparePhotos;
    this.layoutHeader = layoutHeader;
    this.rvOptions = rvOptions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckinShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckinShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params; attaching happens separately, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_checkin_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckinShareBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.btn_share;
      AppCompatButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.layout_compare_photos;
      View layoutComparePhotos = ViewBindings.findChildViewById(rootView, id);
      if (layoutComparePhotos == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own children, so a view missing there throws
      // from that call before layout_header or rv_options are checked.
      LayoutCheckInSharePhotosBinding binding_layoutComparePhotos = LayoutCheckInSharePhotosBinding.bind(layoutComparePhotos);

      id = R.id.layout_header;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // Same as the photo block: the header include is first found as a plain View, then handed to
      // its own binding, which can throw for its inner IDs.
      LayoutHeaderBinding binding_layoutHeader = LayoutHeaderBinding.bind(layoutHeader);

      id = R.id.rv_options;
      RecyclerView rvOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvOptions == null) {
        break missingId;
      }

      return new FragmentCheckinShareBinding((ConstraintLayout) rootView, btnShare,
          binding_layoutComparePhotos, binding_layoutHeader, rvOptions);
    }
    // Reached only from a break, with id set to the ID that returned null; the resource name, in
    // the form package:id/name, identifies it in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
