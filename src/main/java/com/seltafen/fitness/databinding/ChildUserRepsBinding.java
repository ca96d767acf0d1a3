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

public final class ChildUserRepsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView altName;

  @NonNull
  public final AppCompatTextView setsValue;

  @NonNull
  public final AppCompatTextView tvRepsValue;

  private ChildUserRepsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView altName, @NonNull AppCompatTextView setsValue, @NonNull AppCompatTextView tvRepsValue) {
    this.rootView = rootView;
    this.altName = altName;
    this.setsValue = setsValue;
    this.tvRepsValue = tvRepsValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildUserRepsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildUserRepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.child_user_reps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildUserRepsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.altName;
      AppCompatTextView altName = ViewBindings.findChildViewById(rootView, id);
      if (altName == null) {
        break missingId;
      }

      id = R.id.setsValue;
      AppCompatTextView setsValue = ViewBindings.findChildViewById(rootView, id);
      if (setsValue == null) {
        break missingId;
      }

      id = R.id.tvRepsValue;
      AppCompatTextView tvRepsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRepsValue == null) {
        break missingId;
      }

      return new ChildUserRepsBinding((ConstraintLayout) rootView, altName, setsValue, tvRepsValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
