/*
 * Binds the tile_with_image_item layout, a CardView root holding an image view and two text views.
 * bind first takes the root as cvTile by cast, then finds ivTileItem, tvDesc and tvHeader by id in
 * that order. Any missing child stops the search and throws a NullPointerException naming that id,
 * so a built binding has every field set. getRoot and cvTile refer to the same CardView.
 */
package com.seltafen.fitness.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.ui.R;

public final class TileWithImageItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvTile;

  @NonNull
  public final AppCompatImageView ivTileItem;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvHeader;

  private TileWithImageItemBinding(@NonNull CardView rootView, @NonNull CardView cvTile,
      @NonNull AppCompatImageView ivTileItem, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvHeader) {
    this.rootView = rootView;
    this.cvTile = cvTile;
    this.ivTileItem = ivTileItem;
    this.tvDesc = tvDesc;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TileWithImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TileWithImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the caller passes, so the returned view is the tile
    // itself; attaching happens below through addView.
    View root = inflater.inflate(R.layout.tile_with_image_item, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TileWithImageItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The tile is the root, so it is cast instead of searched for, since child lookup does not
      // match the root. A root of another class throws a ClassCastException at once.
      CardView cvTile = (CardView) rootView;

      // Lookup order is ivTileItem, tvDesc, tvHeader, so if several are absent only the first is
      // reported.
      id = R.id.ivTileItem;
      AppCompatImageView ivTileItem = ViewBindings.findChildViewById(rootView, id);
      if (ivTileItem == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // Passes the root twice, as rootView and as cvTile, so both fields hold the same CardView.
      return new TileWithImageItemBinding((CardView) rootView, cvTile, ivTileItem, tvDesc,
          tvHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
