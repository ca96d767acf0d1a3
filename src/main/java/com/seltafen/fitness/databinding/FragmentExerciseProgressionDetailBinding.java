package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.seltafen.fitness.R;

public final class FragmentExerciseProgressionDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CombinedChart combinedChart;

  @NonNull
  public final ConstraintLayout headerView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ConstraintLayout layoutChart;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final RecyclerView rvLogs;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView tvChangeDuration;

  @NonNull
  public final AppCompatTextView tvChangeInValue;

  @NonNull
  public final AppCompatTextView tvDateLabel;

  @NonNull
  public final AppCompatTextView tvLatestValue;

  @NonNull
  public final AppCompatTextView tvRepsIcon;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvWeightsIcon;

  private FragmentExerciseProgressionDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CombinedChart combinedChart,
      @NonNull ConstraintLayout headerView,
      @NonNull AppCompatImageView ivBack,
      @NonNull ConstraintLayout layoutChart,
      @NonNull LineChart lineChart,
      @NonNull RecyclerView rvLogs,
      @NonNull TabLayout tabLayout,
      @NonNull AppCompatTextView tvChangeDuration,
      @NonNull AppCompatTextView tvChangeInValue,
      @NonNull AppCompatTextView tvDateLabel,
      @NonNull AppCompatTextView tvLatestValue,
      @NonNull AppCompatTextView tvRepsIcon,
      @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvWeightsIcon) {
    this.rootView = rootView;
    this.combinedChart = combinedChart;
    this.headerView = headerView;
    this.ivBack = ivBack;
    this.layoutChart = layoutChart;
    this.lineChart = lineChart;
    this.rvLogs = rvLogs;
    this.tabLayout = tabLayout;
    this.tvChangeDuration = tvChangeDuration;
    this.tvChangeInValue = tvChangeInValue;
    this.tvDateLabel = tvDateLabel;
    this.tvLatestValue = tvLatestValue;
    this.tvRepsIcon = tvRepsIcon;
    this.tvTitle = tvTitle;
    this.tvWeightsIcon = tvWeightsIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExerciseProgressionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExerciseProgressionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_exercise_progression_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExerciseProgressionDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.combinedChart;
      CombinedChart combinedChart = ViewBindings.findChildViewById(rootView, id);
      if (combinedChart == null) {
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

      id = R.id.tvLatestValue;
      AppCompatTextView tvLatestValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLatestValue == null) {
        break missingId;
      }

      id = R.id.tvRepsIcon;
      AppCompatTextView tvRepsIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvRepsIcon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWeightsIcon;
      AppCompatTextView tvWeightsIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightsIcon == null) {
        break missingId;
      }

      return new FragmentExerciseProgressionDetailBinding((ConstraintLayout) rootView, combinedChart, headerView, ivBack, layoutChart, lineChart, rvLogs, tabLayout, tvChangeDuration, tvChangeInValue, tvDateLabel, tvLatestValue, tvRepsIcon, tvTitle, tvWeightsIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
