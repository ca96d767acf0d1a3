/*
 * Wraps the item_simple_info_row layout: a ConstraintLayout root holding a separator, a label text
 * view, an editable value field and a vertical Guideline. inflate creates the tree and hands it to
 * bind, which requires all four children. Any absent child makes bind throw instead of returning a
 * partial binding, so every public field is non-null once construction succeeds.
 */
package com.seltafen.fitness.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.ui.R;

public final class ItemSimpleInfoRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View separatorView;

  @NonNull
  public final AppCompatTextView tvKeyName;

  /**
   * tvKeyValue is typed as an editable AppCompatEditText, so the layout must use an edit text for
   * this ID.
   */
  @NonNull
  public final AppCompatEditText tvKeyValue;

  /**
   * Guideline is itself a View, so it is found by the same ID lookup as the other children and
   * exposed for direct use.
   */
  @NonNull
  public final Guideline verticalGuideline;

  private ItemSimpleInfoRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull View separatorView, @NonNull AppCompatTextView tvKeyName,
      @NonNull AppCompatEditText tvKeyValue, @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.separatorView = separatorView;
    this.tvKeyName = tvKeyName;
    this.tvKeyValue = tvKeyValue;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimpleInfoRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimpleInfoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_simple_info_row, parent, false);
    // Attaching is done by hand after inflating with false, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleInfoRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Children are checked in field-name order. For example, a row missing only
      // verticalGuideline passes the first three checks and then reports that Guideline's ID.
      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.tvKeyName;
      AppCompatTextView tvKeyName = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyName == null) {
        break missingId;
      }

      id = R.id.tvKeyValue;
      AppCompatEditText tvKeyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyValue == null) {
        break missingId;
      }

      id = R.id.verticalGuideline;
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here,
      // after all four lookups succeed.
      return new ItemSimpleInfoRowBinding((ConstraintLayout) rootView, separatorView, tvKeyName,
          tvKeyValue, verticalGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the qualified resource name of the missing view, taken from the id left
    // by the last lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
