/*
 * Wraps the tiles_delegate layout: a CardView root with an edit field, a delete image and a text
 * view. bind casts the root and finds the three children by id in order. It builds the object only
 * if all three are present; otherwise it throws with the resource name of the first missing id.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;

public final class TilesDelegateBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvTile;

  @NonNull
  public final AppCompatEditText etTile;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatTextView tvTile;

  private TilesDelegateBinding(@NonNull CardView rootView, @NonNull CardView cvTile,
      @NonNull AppCompatEditText etTile, @NonNull AppCompatImageView ivDelete,
      @NonNull AppCompatTextView tvTile) {
    this.rootView = rootView;
    this.cvTile = cvTile;
    this.etTile = etTile;
    this.ivDelete = ivDelete;
    this.tvTile = tvTile;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TilesDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TilesDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when a parent is given. The parent only supplies layout
    // params, and a requested attach is done by the addView below, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.tiles_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TilesDelegateBinding bind(@NonNull View rootView) {
    // cvTile is the root cast to CardView, so it is the same object getRoot returns and no id
    // lookup guards it.
    CardView cvTile = (CardView) rootView;

    int id;
    missingId: {
      // For example, if only ivDelete is absent, id is left at R.id.ivDelete when the block
      // breaks, and the exception message names that id.
      id = R.id.etTile;
      AppCompatEditText etTile = ViewBindings.findChildViewById(rootView, id);
      if (etTile == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tvTile;
      AppCompatTextView tvTile = ViewBindings.findChildViewById(rootView, id);
      if (tvTile == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views, which is what makes the @NonNull
      // fields hold.
      return new TilesDelegateBinding((CardView) rootView, cvTile, etTile, ivDelete, tvTile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
