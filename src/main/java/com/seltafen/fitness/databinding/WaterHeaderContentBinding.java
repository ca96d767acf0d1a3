/*
 * Wraps the water_header_content layout, which combines a button, two images, two text views, a
 * plain View and a WaveLoadingView under a ConstraintLayout root. Callers either inflate the
 * layout or hand an existing root to bind. bind finds seven children by id in a fixed order and
 * builds the object only when all seven are present. The first absent id is turned into its
 * resource name and thrown in a NullPointerException.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;
import com.seltafen.fitness.modules.home.view.customview.WaveLoadingView;

public final class WaterHeaderContentBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; it is the view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView2;

  @NonNull
  public final AppCompatButton btnAddWater;

  @NonNull
  public final AppCompatImageView ivWaterglass;

  @NonNull
  public final AppCompatTextView tvAvailableWater;

  @NonNull
  public final AppCompatTextView tvMaxWater;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup, and callers get
   * only View methods on it.
   */
  @NonNull
  public final View waterTopActionBar;

  @NonNull
  public final WaveLoadingView waveLoadingView;

  /**
   * Private, so every instance comes from bind after all seven lookups succeeded.
   */
  private WaterHeaderContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView2, @NonNull AppCompatButton btnAddWater,
      @NonNull AppCompatImageView ivWaterglass, @NonNull AppCompatTextView tvAvailableWater,
      @NonNull AppCompatTextView tvMaxWater, @NonNull View waterTopActionBar,
      @NonNull WaveLoadingView waveLoadingView) {
    this.rootView = rootView;
    this.appCompatImageView2 = appCompatImageView2;
    this.btnAddWater = btnAddWater;
    this.ivWaterglass = ivWaterglass;
    this.tvAvailableWater = tvAvailableWater;
    this.tvMaxWater = tvMaxWater;
    this.waterTopActionBar = waterTopActionBar;
    this.waveLoadingView = waveLoadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaterHeaderContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller places getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaterHeaderContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the parent only informs layout params, and attaching is done
    // below on request.
    View root = inflater.inflate(R.layout.water_header_content, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaterHeaderContentBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    // A break out of this labeled block lands on the throw below, with id naming the lookup that
    // failed.
    missingId: {
      id = R.id.appCompatImageView2;
      AppCompatImageView appCompatImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView2 == null) {
        break missingId;
      }

      id = R.id.btnAddWater;
      AppCompatButton btnAddWater = ViewBindings.findChildViewById(rootView, id);
      if (btnAddWater == null) {
        break missingId;
      }

      // The lookup uses R.id.iv_waterglass; the field name ivWaterglass plays no part in finding
      // the view.
      id = R.id.iv_waterglass;
      AppCompatImageView ivWaterglass = ViewBindings.findChildViewById(rootView, id);
      if (ivWaterglass == null) {
        break missingId;
      }

      id = R.id.tvAvailableWater;
      AppCompatTextView tvAvailableWater = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableWater == null) {
        break missingId;
      }

      id = R.id.tvMaxWater;
      AppCompatTextView tvMaxWater = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxWater == null) {
        break missingId;
      }

      id = R.id.waterTopActionBar;
      View waterTopActionBar = ViewBindings.findChildViewById(rootView, id);
      if (waterTopActionBar == null) {
        break missingId;
      }

      id = R.id.waveLoadingView;
      // WaveLoadingView is a custom view class, so a view with this id of another class would fail
      // with ClassCastException at this assignment rather than through the null check.
      WaveLoadingView waveLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (waveLoadingView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type fails here even after
      // every child was found.
      return new WaterHeaderContentBinding((ConstraintLayout) rootView, appCompatImageView2,
          btnAddWater, ivWaterglass, tvAvailableWater, tvMaxWater, waterTopActionBar,
          waveLoadingView);
    }
    // Maps the failing numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
