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

public final class CardExerciseInstructionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bar;

  @NonNull
  public final AppCompatTextView instructionDescText;

  @NonNull
  public final AppCompatTextView pointNoText;

  private CardExerciseInstructionItemBinding(@NonNull ConstraintLayout rootView, @NonNull View bar, @NonNull AppCompatTextView instructionDescText, @NonNull AppCompatTextView pointNoText) {
    this.rootView = rootView;
    this.bar = bar;
    this.instructionDescText = instructionDescText;
    this.pointNoText = pointNoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardExerciseInstructionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardExerciseInstructionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_exercise_instruction_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardExerciseInstructionItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.bar;
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.instructionDescText;
      AppCompatTextView instructionDescText = ViewBindings.findChildViewById(rootView, id);
      if (instructionDescText == null) {
        break missingId;
      }

      id = R.id.pointNoText;
      AppCompatTextView pointNoText = ViewBindings.findChildViewById(rootView, id);
      if (pointNoText == null) {
        break missingId;
      }

      return new CardExerciseInstructionItemBinding((ConstraintLayout) rootView, bar, instructionDescText, pointNoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
