/*
 * Wraps the item_save_tracks layout in an object that holds its root ConstraintLayout and its save
 * button. Both inflate overloads inflate the layout and pass the root to bind. bind looks the
 * button up once and stores it, so later code reads the field instead of searching the tree; bind
 * also accepts a root inflated elsewhere.
 */
package com.seltafen.fitness.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.ui.R;

public final class ItemSaveTracksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSave;

  private ItemSaveTracksBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSave) {
    this.rootView = rootView;
    this.btnSave = btnSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSaveTracksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSaveTracksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the parent only supplies layout parameters.
    // Attaching happens below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_save_tracks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSaveTracksBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is declared outside the block so that after a break it still holds the button's ID for
      // the error message.
      id = R.id.btnSave;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      return new ItemSaveTracksBinding((ConstraintLayout) rootView, btnSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
