/*
 * Wraps the cell_home_progress_empty_card layout, whose root is a CardView, and exposes that root
 * plus two required text views. The inflate overloads create the tree detached and pass it to
 * bind. bind looks up the children by id and either returns a complete binding or throws a
 * NullPointerException naming the missing id.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;

public final class CellHomeProgressEmptyCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the root view itself, not a child. bind assigns the cast root here, so it is the same
   * object that getRoot returns.
   */
  @NonNull
  public final CardView cvLayout;

  @NonNull
  public final AppCompatTextView tvCta;

  @NonNull
  public final AppCompatTextView tvTitle;

  private CellHomeProgressEmptyCardBinding(@NonNull CardView rootView, @NonNull CardView cvLayout,
      @NonNull AppCompatTextView tvCta, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.cvLayout = cvLayout;
    this.tvCta = tvCta;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellHomeProgressEmptyCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's XML layout params go unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHomeProgressEmptyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_home_progress_empty_card, parent, false);
    // Requires a non-null parent, because the inflate call above never attaches the view itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellHomeProgressEmptyCardBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the exception below.
    int id;
    missingId: {
      // This cast runs first. A root that is not a CardView throws ClassCastException before any
      // child is checked.
      CardView cvLayout = (CardView) rootView;

      // id is updated before each lookup so that after a break it still names the missing child.
      id = R.id.tv_cta;
      AppCompatTextView tvCta = ViewBindings.findChildViewById(rootView, id);
      if (tvCta == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CellHomeProgressEmptyCardBinding((CardView) rootView, cvLayout, tvCta, tvTitle);
    }
    // The resource name comes as "package:type/entry", for example ending in ":id/tv_title" when
    // only the second lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
