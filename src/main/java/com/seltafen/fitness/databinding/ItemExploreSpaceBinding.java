/*
 * Binds a small explore list item: a ConstraintLayout root holding a separator view and a title
 * label. bind takes layoutParent straight from the root, looks up the two children by id, and
 * throws with the id's resource name if either is missing.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;

public final class ItemExploreSpaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root returned by getRoot, since bind assigns the cast root to it.
   */
  @NonNull
  public final ConstraintLayout layoutParent;

  @NonNull
  public final View spaceLine;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemExploreSpaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutParent, @NonNull View spaceLine,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.layoutParent = layoutParent;
    this.spaceLine = spaceLine;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExploreSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because the view is added through
   * parent.addView after inflating.
   */
  @NonNull
  public static ItemExploreSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_explore_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast before either lookup, so a root of the wrong type fails with
   * ClassCastException before any missing-id check.
   */
  @NonNull
  public static ItemExploreSpaceBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block and reports its id below.
    ConstraintLayout layoutParent = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.spaceLine;
      View spaceLine = ViewBindings.findChildViewById(rootView, id);
      if (spaceLine == null) {
        break missingId;
      }

      // Example: if the layout has spaceLine but no tvTitle, the block exits with id equal to
      // R.id.tvTitle, and the message ends with id/tvTitle.
      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemExploreSpaceBinding((ConstraintLayout) rootView, layoutParent, spaceLine,
          tvTitle);
    }
    // Reached only through a break, since success returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
