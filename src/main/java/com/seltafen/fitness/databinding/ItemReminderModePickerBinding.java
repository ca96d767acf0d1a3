/*
 * Gives typed access to the divider, reminderSpinner and tvTitle views of the reminder mode picker
 * layout. inflate builds the tree and always ends in bind, which resolves the three ids in the
 * order divider, reminderSpinner, tvTitle. The binding is built only if all three are found;
 * otherwise bind throws, naming the first id that failed.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;

public final class ItemReminderModePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Typed as the platform Spinner, so a view with this id whose class is not assignable to Spinner
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final Spinner reminderSpinner;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemReminderModePickerBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull Spinner reminderSpinner, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.reminderSpinner = reminderSpinner;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReminderModePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReminderModePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams matching the parent's
    // type. Attaching, if requested, happens next.
    View root = inflater.inflate(R.layout.item_reminder_mode_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReminderModePickerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.reminderSpinner;
      // findChildViewById is generic, so the cast to Spinner happens at this assignment.
      Spinner reminderSpinner = ViewBindings.findChildViewById(rootView, id);
      if (reminderSpinner == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemReminderModePickerBinding((ConstraintLayout) rootView, divider,
          reminderSpinner, tvTitle);
    }
    // getResourceName turns the stored id into a package:type/name string for the message. If it
    // cannot resolve the id, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
