/*
 * Gives typed access to the views of the progress statistics detail layout: header, tabs, bar
 * chart, log list and value labels. inflate builds the tree from
 * R.layout.fragment_progress_stats_detail and hands its root to bind. bind looks up fifteen
 * children by id in a fixed order and stores them with the root. clTopView is the exception: it is
 * not searched for but taken from the root itself, so it and getRoot() return the same object. The
 * first id that cannot be found stops binding with a NullPointerException naming it.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;
import com.seltafen.fitness.views.RoundedBarChart;
import com.google.android.material.tabs.TabLayout;

public final class FragmentProgressStatsDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View actionBarView;

  @NonNull
  public final RoundedBarChart barChart;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root rather than by a
   * child lookup.
   */
  @NonNull
  public final ConstraintLayout clTopView;

  @NonNull
  public final ConstraintLayout containerTab;

  @NonNull
  public final ConstraintLayout headerView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ConstraintLayout layoutChart;

  @NonNull
  public final RecyclerView rvLogs;

  @NonNull
  public final View tabDivider;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView tvComplianceLabel;

  @NonNull
  public final AppCompatTextView tvComplianceValue;

  @NonNull
  public final AppCompatTextView tvLog;

  /**
   * Typed as the platform TextView while the other labels are AppCompatTextView, so code using it
   * sees only TextView methods unless it casts.
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTotalValue;

  @NonNull
  public final AppCompatTextView tvTotalValueLabel;

  private FragmentProgressStatsDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull View actionBarView, @NonNull RoundedBarChart barChart,
      @NonNull ConstraintLayout clTopView, @NonNull ConstraintLayout containerTab,
      @NonNull ConstraintLayout headerView, @NonNull AppCompatImageView ivBack,
      @NonNull ConstraintLayout layoutChart, @NonNull RecyclerView rvLogs,
      @NonNull View tabDivider, @NonNull TabLayout tabLayout,
      @NonNull AppCompatTextView tvComplianceLabel, @NonNull AppCompatTextView tvComplianceValue,
      @NonNull AppCompatTextView tvLog, @NonNull TextView tvTitle,
      @NonNull AppCompatTextView tvTotalValue, @NonNull AppCompatTextView tvTotalValueLabel) {
    this.rootView = rootView;
    this.actionBarView = actionBarView;
    this.barChart = barChart;
    this.clTopView = clTopView;
    this.containerTab = containerTab;
    this.headerView = headerView;
    this.ivBack = ivBack;
    this.layoutChart = layoutChart;
    this.rvLogs = rvLogs;
    this.tabDivider = tabDivider;
    this.tabLayout = tabLayout;
    this.tvComplianceLabel = tvComplianceLabel;
    this.tvComplianceValue = tvComplianceValue;
    this.tvLog = tvLog;
    this.tvTitle = tvTitle;
    this.tvTotalValue = tvTotalValue;
    this.tvTotalValueLabel = tvTotalValueLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgressStatsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgressStatsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps LayoutInflater returning the layout root instead of parent. The manual addView
    // below runs only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_progress_stats_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgressStatsDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so on a break id still names the view that was not
    // found. For example, a missing tabDivider leaves id at R.id.tabDivider; every lookup before
    // it succeeded, and the ones after it are never tried.
    missingId: {
      id = R.id.actionBarView;
      View actionBarView = ViewBindings.findChildViewById(rootView, id);
      if (actionBarView == null) {
        break missingId;
      }

      id = R.id.barChart;
      RoundedBarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      // The root itself serves as clTopView, so it is cast directly with no lookup and no null
      // check. A root that is not a ConstraintLayout throws ClassCastException here, before the
      // remaining lookups run.
      ConstraintLayout clTopView = (ConstraintLayout) rootView;

      id = R.id.containerTab;
      // Like every lookup here, the found view is assigned to a concrete type. A view of another
      // class under this id throws ClassCastException rather than breaking to the missing-id path.
      ConstraintLayout containerTab = ViewBindings.findChildViewById(rootView, id);
      if (containerTab == null) {
        break missingId;
      }

      id = R.id.headerView;
      ConstraintLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layoutChart;
      ConstraintLayout layoutChart = ViewBindings.findChildViewById(rootView, id);
      if (layoutChart == null) {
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

      id = R.id.tvComplianceLabel;
      AppCompatTextView tvComplianceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvComplianceLabel == null) {
        break missingId;
      }

      id = R.id.tvComplianceValue;
      AppCompatTextView tvComplianceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvComplianceValue == null) {
        break missingId;
      }

      id = R.id.tv_log;
      AppCompatTextView tvLog = ViewBindings.findChildViewById(rootView, id);
      if (tvLog == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalValue;
      AppCompatTextView tvTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalValue == null) {
        break missingId;
      }

      id = R.id.tvTotalValueLabel;
      AppCompatTextView tvTotalValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalValueLabel == null) {
        break missingId;
      }

      // The first and fourth constructor arguments are the same root object, so rootView and
      // clTopView are one object in the result.
      return new FragmentProgressStatsDetailBinding((ConstraintLayout) rootView, actionBarView,
          barChart, clTopView, containerTab, headerView, ivBack, layoutChart, rvLogs, tabDivider,
          tabLayout, tvComplianceLabel, tvComplianceValue, tvLog, tvTitle, tvTotalValue,
          tvTotalValueLabel);
    }
    // Only a failed lookup reaches this line; getResourceName converts that id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
