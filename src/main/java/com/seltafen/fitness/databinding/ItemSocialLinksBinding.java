/*
 * Wraps an inflated item_social_links layout as a ViewBinding with typed, final references to one
 * text view and six image views under a ConstraintLayout root. Both inflate overloads end in bind,
 * and bind can also be called on a view that already exists. bind looks up every child by resource
 * id in a fixed order and builds the instance only when all seven are found, so a finished binding
 * never holds a null reference.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;

public final class ItemSocialLinksBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is typed as ConstraintLayout because bind casts
   * the root view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView fiveIv;

  @NonNull
  public final AppCompatImageView fourIv;

  @NonNull
  public final AppCompatImageView oneIv;

  @NonNull
  public final AppCompatImageView sixIv;

  @NonNull
  public final AppCompatImageView threeIv;

  @NonNull
  public final AppCompatTextView tvStayConnected;

  @NonNull
  public final AppCompatImageView twoIv;

  private ItemSocialLinksBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView fiveIv, @NonNull AppCompatImageView fourIv,
      @NonNull AppCompatImageView oneIv, @NonNull AppCompatImageView sixIv,
      @NonNull AppCompatImageView threeIv, @NonNull AppCompatTextView tvStayConnected,
      @NonNull AppCompatImageView twoIv) {
    this.rootView = rootView;
    this.fiveIv = fiveIv;
    this.fourIv = fourIv;
    this.oneIv = oneIv;
    this.sixIv = sixIv;
    this.threeIv = threeIv;
    this.tvStayConnected = tvStayConnected;
    this.twoIv = twoIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSocialLinksBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSocialLinksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout's own root rather than
    // the parent, which is what bind needs; a given parent still supplies layout parameters. A
    // caller passing true must also pass a parent, because addView is called on it.
    View root = inflater.inflate(R.layout.item_social_links, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSocialLinksBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup, so the exception after the block can name the view that
    // was missing.
    int id;
    missingId: {
      id = R.id.fiveIv;
      // Searches the descendants of rootView but not rootView itself; null means no view in the
      // layout carries this id.
      AppCompatImageView fiveIv = ViewBindings.findChildViewById(rootView, id);
      if (fiveIv == null) {
        break missingId;
      }

      id = R.id.fourIv;
      AppCompatImageView fourIv = ViewBindings.findChildViewById(rootView, id);
      if (fourIv == null) {
        break missingId;
      }

      id = R.id.oneIv;
      AppCompatImageView oneIv = ViewBindings.findChildViewById(rootView, id);
      if (oneIv == null) {
        break missingId;
      }

      id = R.id.sixIv;
      AppCompatImageView sixIv = ViewBindings.findChildViewById(rootView, id);
      if (sixIv == null) {
        break missingId;
      }

      id = R.id.threeIv;
      AppCompatImageView threeIv = ViewBindings.findChildViewById(rootView, id);
      if (threeIv == null) {
        break missingId;
      }

      id = R.id.tvStayConnected;
      AppCompatTextView tvStayConnected = ViewBindings.findChildViewById(rootView, id);
      if (tvStayConnected == null) {
        break missingId;
      }

      id = R.id.twoIv;
      AppCompatImageView twoIv = ViewBindings.findChildViewById(rootView, id);
      if (twoIv == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups succeed, so a root of another class fails here
      // with a ClassCastException instead of the missing-view error.
      return new ItemSocialLinksBinding((ConstraintLayout) rootView, fiveIv, fourIv, oneIv, sixIv,
          threeIv, tvStayConnected, twoIv);
    }
    // Reached only through a break, so id holds the first id in lookup order that found nothing;
    // if only twoIv is absent, the message ends with "com.seltafen.fitness:id/twoIv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
