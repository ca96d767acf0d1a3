/*
 * Wraps the reminder switch layout, whose ConstraintLayout root holds a single required
 * SwitchCompat. Both inflate overloads end in bind, which either finds reminderSwitch among the
 * root's descendants and returns the binding, or throws naming its id.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;

public final class ItemReminderSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null for every instance, since bind throws before construction when the switch is missing.
   */
  @NonNull
  public final SwitchCompat reminderSwitch;

  private ItemReminderSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat reminderSwitch) {
    this.rootView = rootView;
    this.reminderSwitch = reminderSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReminderSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // The root's layout_ attributes are ignored because there is no parent to build LayoutParams
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReminderSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_reminder_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReminderSwitchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.reminderSwitch;
      SwitchCompat reminderSwitch = ViewBindings.findChildViewById(rootView, id);
      if (reminderSwitch == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, even though the
      // switch was found.
      return new ItemReminderSwitchBinding((ConstraintLayout) rootView, reminderSwitch);
    }
    // With a single lookup, id can only be the reminderSwitch id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
