/*
 * Wraps the tile_add_cell layout, whose CardView root holds an edit field and a text view. inflate
 * builds the layout and passes the root to bind. bind casts the root, looks up the two children by
 * id in order, and throws naming the first one that is missing.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;

public final class TileAddCellBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvTile;

  @NonNull
  public final AppCompatEditText etAdd;

  @NonNull
  public final AppCompatTextView tvAdd;

  private TileAddCellBinding(@NonNull CardView rootView, @NonNull CardView cvTile,
      @NonNull AppCompatEditText etAdd, @NonNull AppCompatTextView tvAdd) {
    this.rootView = rootView;
    this.cvTile = cvTile;
    this.etAdd = etAdd;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TileAddCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TileAddCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call. A true attachToParent is honoured by the
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.tile_add_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TileAddCellBinding bind(@NonNull View rootView) {
    // cvTile is the root itself, not a looked-up child, so cvTile and getRoot() are the same
    // CardView. This cast runs before any lookup, so a non-CardView root fails with
    // ClassCastException first.
    CardView cvTile = (CardView) rootView;

    int id;
    // Each break leaves id at the lookup that returned null. If etAdd is absent, tvAdd is never
    // searched and the message names R.id.etAdd.
    missingId: {
      id = R.id.etAdd;
      AppCompatEditText etAdd = ViewBindings.findChildViewById(rootView, id);
      if (etAdd == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      AppCompatTextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      return new TileAddCellBinding((CardView) rootView, cvTile, etAdd, tvAdd);
    }
    // The resource name, not the raw int, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
