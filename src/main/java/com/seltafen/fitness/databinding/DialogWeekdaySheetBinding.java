package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;

public final class DialogWeekdaySheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox weekDaySun;

  @NonNull
  public final AppCompatCheckBox weekDayMon;

  @NonNull
  public final AppCompatCheckBox weekDayTue;

  @NonNull
  public final AppCompatCheckBox weekDayWed;

  @NonNull
  public final AppCompatCheckBox weekDayThu;

  @NonNull
  public final AppCompatCheckBox weekDayFri;

  @NonNull
  public final AppCompatCheckBox weekDaySat;

  private DialogWeekdaySheetBinding(@NonNull LinearLayout rootView, @NonNull AppCompatCheckBox weekDaySun, @NonNull AppCompatCheckBox weekDayMon, @NonNull AppCompatCheckBox weekDayTue, @NonNull AppCompatCheckBox weekDayWed, @NonNull AppCompatCheckBox weekDayThu, @NonNull AppCompatCheckBox weekDayFri, @NonNull AppCompatCheckBox weekDaySat) {
    this.rootView = rootView;
    this.weekDaySun = weekDaySun;
    this.weekDayMon = weekDayMon;
    this.weekDayTue = weekDayTue;
    this.weekDayWed = weekDayWed;
    this.weekDayThu = weekDayThu;
    this.weekDayFri = weekDayFri;
    this.weekDaySat = weekDaySat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWeekdaySheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWeekdaySheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_weekday_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWeekdaySheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.weekDaySun;
      AppCompatCheckBox weekDaySun = ViewBindings.findChildViewById(rootView, id);
      if (weekDaySun == null) {
        break missingId;
      }

      id = R.id.weekDayMon;
      AppCompatCheckBox weekDayMon = ViewBindings.findChildViewById(rootView, id);
      if (weekDayMon == null) {
        break missingId;
      }

      id = R.id.weekDayTue;
      AppCompatCheckBox weekDayTue = ViewBindings.findChildViewById(rootView, id);
      if (weekDayTue == null) {
        break missingId;
      }

      id = R.id.weekDayWed;
      AppCompatCheckBox weekDayWed = ViewBindings.findChildViewById(rootView, id);
      if (weekDayWed == null) {
        break missingId;
      }

      id = R.id.weekDayThu;
      AppCompatCheckBox weekDayThu = ViewBindings.findChildViewById(rootView, id);
      if (weekDayThu == null) {
        break missingId;
      }

      id = R.id.weekDayFri;
      AppCompatCheckBox weekDayFri = ViewBindings.findChildViewById(rootView, id);
      if (weekDayFri == null) {
        break missingId;
      }

      id = R.id.weekDaySat;
      AppCompatCheckBox weekDaySat = ViewBindings.findChildViewById(rootView, id);
      if (weekDaySat == null) {
        break missingId;
      }

      return new DialogWeekdaySheetBinding((LinearLayout) rootView, weekDaySun, weekDayMon, weekDayTue, weekDayWed, weekDayThu, weekDayFri, weekDaySat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
