/*
 * Gives typed access to a card layout whose root is a CardView, holding a title, a left and a
 * right value each paired with a unit label, and a variation label. inflate builds the layout and
 * calls bind, which looks up six children by id in order and throws, naming the first one missing.
 * The root is exposed twice: once through getRoot and once as cvComparisonCard.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;

public final class ItemComparisonCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as the root returned by getRoot, because bind assigns it the cast root instead
   * of searching for a child.
   */
  @NonNull
  public final CardView cvComparisonCard;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvUnitLeft;

  @NonNull
  public final AppCompatTextView tvUnitRight;

  @NonNull
  public final AppCompatTextView tvValueLeft;

  @NonNull
  public final AppCompatTextView tvValueRight;

  /**
   * Declared as a plain TextView, unlike the other labels, and bind looks it up with that type.
   */
  @NonNull
  public final TextView tvVariation;

  private ItemComparisonCardBinding(@NonNull CardView rootView, @NonNull CardView cvComparisonCard,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvUnitLeft,
      @NonNull AppCompatTextView tvUnitRight, @NonNull AppCompatTextView tvValueLeft,
      @NonNull AppCompatTextView tvValueRight, @NonNull TextView tvVariation) {
    this.rootView = rootView;
    this.cvComparisonCard = cvComparisonCard;
    this.tvTitle = tvTitle;
    this.tvUnitLeft = tvUnitLeft;
    this.tvUnitRight = tvUnitRight;
    this.tvValueLeft = tvValueLeft;
    this.tvValueRight = tvValueRight;
    this.tvVariation = tvVariation;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComparisonCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params during inflation but is attached only through addView when
   * attachToParent is true. Passing true with a null parent throws NullPointerException.
   */
  @NonNull
  public static ItemComparisonCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_comparison_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to CardView before any lookup. A root of another type therefore fails with
   * ClassCastException before any missing-id check can run.
   */
  @NonNull
  public static ItemComparisonCardBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block and reports its id below.
    CardView cvComparisonCard = (CardView) rootView;

    // id tracks the lookup in progress. Example: if tv_unit_right is absent, the block exits with
    // id equal to R.id.tv_unit_right, and tv_value_left, tv_value_right and tv_variation are never
    // searched.
    int id;
    missingId: {
      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unit_left;
      AppCompatTextView tvUnitLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitLeft == null) {
        break missingId;
      }

      id = R.id.tv_unit_right;
      AppCompatTextView tvUnitRight = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitRight == null) {
        break missingId;
      }

      id = R.id.tv_value_left;
      AppCompatTextView tvValueLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvValueLeft == null) {
        break missingId;
      }

      id = R.id.tv_value_right;
      AppCompatTextView tvValueRight = ViewBindings.findChildViewById(rootView, id);
      if (tvValueRight == null) {
        break missingId;
      }

      id = R.id.tv_variation;
      TextView tvVariation = ViewBindings.findChildViewById(rootView, id);
      if (tvVariation == null) {
        break missingId;
      }

      return new ItemComparisonCardBinding((CardView) rootView, cvComparisonCard, tvTitle,
          tvUnitLeft, tvUnitRight, tvValueLeft, tvValueRight, tvVariation);
    }
    // Reached only through a break. The message carries the resource name of the first id that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
