package com.seltafen.fitness.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.ui.R;

public final class CellTrainerHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvTrainerName;

  @NonNull
  public final AppCompatTextView tvTrainerTitle;

  @NonNull
  public final AppCompatTextView tvTrainerDesc;

  private CellTrainerHeaderBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvTrainerName, @NonNull AppCompatTextView tvTrainerTitle, @NonNull AppCompatTextView tvTrainerDesc) {
    this.rootView = rootView;
    this.tvTrainerName = tvTrainerName;
    this.tvTrainerTitle = tvTrainerTitle;
    this.tvTrainerDesc = tvTrainerDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellTrainerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellTrainerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_trainer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellTrainerHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tvTrainerName;
      AppCompatTextView tvTrainerName = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainerName == null) {
        break missingId;
      }

      id = R.id.tvTrainerTitle;
      AppCompatTextView tvTrainerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainerTitle == null) {
        break missingId;
      }

      id = R.id.tvTrainerDesc;
      AppCompatTextView tvTrainerDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainerDesc == null) {
        break missingId;
      }

      return new CellTrainerHeaderBinding((LinearLayout) rootView, tvTrainerName, tvTrainerTitle, tvTrainerDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
