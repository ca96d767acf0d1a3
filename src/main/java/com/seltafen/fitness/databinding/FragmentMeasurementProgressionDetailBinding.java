/*
 * Binds the children of the measurement progression detail layout to typed final fields, so
 * callers can reach each view without looking it up themselves. A caller either inflates the
 * layout through an inflate method, and both end in bind, or passes an already inflated root
 * straight to bind. bind looks up each required child by ID in a fixed order. It either returns a
 * fully populated instance or throws on the first ID it cannot find, so no instance is built with
 * a null field. The root must be a ConstraintLayout, and clTopView is that same root object rather
 * than a separate child.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;

public final class FragmentMeasurementProgressionDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that bind searched.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View actionBarView;

  @NonNull
  public final ConstraintLayout clTopView;

  @NonNull
  public final ConstraintLayout containerTab;

  @NonNull
  public final View dividerChart;

  @NonNull
  public final Group goalGroup;

  @NonNull
  public final ConstraintLayout headerView;

  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivGoal;

  @NonNull
  public final ConstraintLayout layoutChart;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final RecyclerView rvLogs;

  @NonNull
  public final View tabDivider;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView tvChangeDuration;

  @NonNull
  public final AppCompatTextView tvChangeInValue;

  @NonNull
  public final AppCompatTextView tvDateLabel;

  @NonNull
  public final AppCompatTextView tvGoal;

  @NonNull
  public final AppCompatTextView tvLatestValue;

  @NonNull
  public final AppCompatTextView tvLog;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View viewGoal;

  private FragmentMeasurementProgressionDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull View actionBarView, @NonNull ConstraintLayout clTopView,
      @NonNull ConstraintLayout containerTab, @NonNull View dividerChart, @NonNull Group goalGroup,
      @NonNull ConstraintLayout headerView, @NonNull AppCompatImageView ivAdd,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivGoal,
      @NonNull ConstraintLayout layoutChart, @NonNull LineChart lineChart,
      @NonNull RecyclerView rvLogs, @NonNull View tabDivider, @NonNull TabLayout tabLayout,
      @NonNull AppCompatTextView tvChangeDuration, @NonNull AppCompatTextView tvChangeInValue,
      @NonNull AppCompatTextView tvDateLabel, @NonNull AppCompatTextView tvGoal,
      @NonNull AppCompatTextView tvLatestValue, @NonNull AppCompatTextView tvLog,
      @NonNull AppCompatTextView tvTitle, @NonNull View viewGoal) {
    this.rootView = rootView;
    this.actionBarView = actionBarView;
    this.clTopView = clTopView;
    this.containerTab = containerTab;
    this.dividerChart = dividerChart;
    this.goalGroup = goalGroup;
    this.headerView = headerView;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.ivGoal = ivGoal;
    this.layoutChart = layoutChart;
    this.lineChart = lineChart;
    this.rvLogs = rvLogs;
    this.tabDivider = tabDivider;
    this.tabLayout = tabLayout;
    this.tvChangeDuration = tvChangeDuration;
    this.tvChangeInValue = tvChangeInValue;
    this.tvDateLabel = tvDateLabel;
    this.tvGoal = tvGoal;
    this.tvLatestValue = tvLatestValue;
    this.tvLog = tvLog;
    this.tvTitle = tvTitle;
    this.viewGoal = viewGoal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeasurementProgressionDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's own
    // layout attributes in the XML are not applied at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeasurementProgressionDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies matching layout params, and the
    // explicit addView below does the attaching. A true attachToParent therefore needs a non-null
    // parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_measurement_progression_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeasurementProgressionDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its ID into id before searching, so a break out of this labelled block
    // leaves id holding the first ID that was not found, and later views are never searched. For
    // example, if iv_back is absent, ivAdd has already been found, id is R.id.iv_back, and the
    // exception names that resource.
    missingId: {
      id = R.id.actionBarView;
      View actionBarView = ViewBindings.findChildViewById(rootView, id);
      if (actionBarView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is any other type, after actionBarView is found but
      // before any later ID is checked.
      ConstraintLayout clTopView = (ConstraintLayout) rootView;

      id = R.id.containerTab;
      // The generic return is cast on assignment, so a view with this ID but of another class
      // throws ClassCastException instead of counting as missing.
      ConstraintLayout containerTab = ViewBindings.findChildViewById(rootView, id);
      if (containerTab == null) {
        break missingId;
      }

      id = R.id.divider_chart;
      View dividerChart = ViewBindings.findChildViewById(rootView, id);
      if (dividerChart == null) {
        break missingId;
      }

      id = R.id.goal_group;
      Group goalGroup = ViewBindings.findChildViewById(rootView, id);
      if (goalGroup == null) {
        break missingId;
      }

      id = R.id.headerView;
      ConstraintLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.iv_add;
      AppCompatImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_goal;
      AppCompatImageView ivGoal = ViewBindings.findChildViewById(rootView, id);
      if (ivGoal == null) {
        break missingId;
      }

      id = R.id.layoutChart;
      ConstraintLayout layoutChart = ViewBindings.findChildViewById(rootView, id);
      if (layoutChart == null) {
        break missingId;
      }

      id = R.id.lineChart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.rvLogs;
      RecyclerView rvLogs = ViewBindings.findChildViewById(rootView, id);
      if (rvLogs == null) {
        break missingId;
      }

      id = R.id.tabDivider;
      View tabDivider = ViewBindings.findChildViewById(rootView, id);
      if (tabDivider == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvChangeDuration;
      AppCompatTextView tvChangeDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeDuration == null) {
        break missingId;
      }

      id = R.id.tvChangeInValue;
      AppCompatTextView tvChangeInValue = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeInValue == null) {
        break missingId;
      }

      id = R.id.tvDateLabel;
      AppCompatTextView tvDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDateLabel == null) {
        break missingId;
      }

      id = R.id.tv_goal;
      AppCompatTextView tvGoal = ViewBindings.findChildViewById(rootView, id);
      if (tvGoal == null) {
        break missingId;
      }

      id = R.id.tvLatestValue;
      AppCompatTextView tvLatestValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLatestValue == null) {
        break missingId;
      }

      id = R.id.tv_log;
      AppCompatTextView tvLog = ViewBindings.findChildViewById(rootView, id);
      if (tvLog == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_goal;
      View viewGoal = ViewBindings.findChildViewById(rootView, id);
      if (viewGoal == null) {
        break missingId;
      }

      // The root was already cast successfully for clTopView, so this second cast cannot fail
      // here.
      return new FragmentMeasurementProgressionDetailBinding((ConstraintLayout) rootView, actionBarView,
          clTopView, containerTab, dividerChart, goalGroup, headerView, ivAdd, ivBack, ivGoal,
          layoutChart, lineChart, rvLogs, tabDivider, tabLayout, tvChangeDuration, tvChangeInValue,
          tvDateLabel, tvGoal, tvLatestValue, tvLog, tvTitle, viewGoal);
    }
    // Reached only by a break. getResourceName turns the numeric ID into its package:type/name
    // form for the message. The local String can share the label's name because labels and
    // variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
