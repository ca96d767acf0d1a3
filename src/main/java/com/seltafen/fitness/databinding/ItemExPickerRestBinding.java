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

public final class ItemExPickerRestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bVerticalBar;

  @NonNull
  public final AppCompatTextView tvSetValueTag;

  @NonNull
  public final AppCompatTextView tvSetValueText;

  private ItemExPickerRestBinding(@NonNull ConstraintLayout rootView, @NonNull View bVerticalBar, @NonNull AppCompatTextView tvSetValueTag, @NonNull AppCompatTextView tvSetValueText) {
    this.rootView = rootView;
    this.bVerticalBar = bVerticalBar;
    this.tvSetValueTag = tvSetValueTag;
    this.tvSetValueText = tvSetValueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExPickerRestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExPickerRestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ex_picker_rest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExPickerRestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.bVerticalBar;
      View bVerticalBar = ViewBindings.findChildViewById(rootView, id);
      if (bVerticalBar == null) {
        break missingId;
      }

      id = R.id.tvSetValueTag;
      AppCompatTextView tvSetValueTag = ViewBindings.findChildViewById(rootView, id);
      if (tvSetValueTag == null) {
        break missingId;
      }

      id = R.id.tvSetValueText;
      AppCompatTextView tvSetValueText = ViewBindings.findChildViewById(rootView, id);
      if (tvSetValueText == null) {
        break missingId;
      }

      return new ItemExPickerRestBinding((ConstraintLayout) rootView, bVerticalBar, tvSetValueTag, tvSetValueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
