/*
 * Gives typed, final references to the views of the fragment_home_pager layout, so callers reach
 * them without repeated id lookups. Callers either inflate the layout through one of the two
 * inflate methods, which always end by handing the new root to bind, or pass an already inflated
 * root to bind directly. bind looks up all twelve required children by resource id. It builds the
 * object only when every lookup succeeds; otherwise it throws, naming the first id in its check
 * order that was not found.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.seltafen.fitness.R;
import com.seltafen.fitness.modules.home.calendar.FitnessCalendarView;

public final class FragmentHomePagerBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; unlike the public fields, it is the view passed
   * to bind, not one found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FitnessCalendarView calendarView;

  @NonNull
  public final AppCompatImageView ivCalendar;

  @NonNull
  public final AppCompatImageView ivExploreFav;

  @NonNull
  public final AppCompatImageView ivLiveSession;

  /**
   * Holds the binding made for the included error layout, not its raw view, so that layout's own
   * views are reached through this field.
   */
  @NonNull
  public final LayoutHomeErrorBinding layoutError;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvScheduleSessions;

  @NonNull
  public final AppCompatTextView tvToday;

  @NonNull
  public final AppCompatTextView tvWeek;

  @NonNull
  public final View view;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private, so an instance can only come from bind, whose checks ensure no argument is null.
   */
  private FragmentHomePagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FitnessCalendarView calendarView, @NonNull AppCompatImageView ivCalendar,
      @NonNull AppCompatImageView ivExploreFav, @NonNull AppCompatImageView ivLiveSession,
      @NonNull LayoutHomeErrorBinding layoutError, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvScheduleSessions,
      @NonNull AppCompatTextView tvToday, @NonNull AppCompatTextView tvWeek, @NonNull View view,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.ivCalendar = ivCalendar;
    this.ivExploreFav = ivExploreFav;
    this.ivLiveSession = ivLiveSession;
    this.layoutError = layoutError;
    this.progressBar = progressBar;
    this.tvDate = tvDate;
    this.tvScheduleSessions = tvScheduleSessions;
    this.tvToday = tvToday;
    this.tvWeek = tvWeek;
    this.view = view;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the inflater has no container to build layout parameters from,
   * and the root is left unattached.
   */
  @NonNull
  public static FragmentHomePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a non-null parent only lets it build layout
    // parameters for the root. Attaching is done by the step below, which needs parent to be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a required view is missing, the exception is thrown
    // while root may already sit inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentHomePagerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name below.
    int id;
    // Each failed lookup jumps past the return with id still holding the id that failed. Lookups
    // run in alphabetical order of the field names, so the one reported is the first missing in
    // that order, not in the layout.
    missingId: {
      id = R.id.calendar_view;
      FitnessCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.ivCalendar;
      AppCompatImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.ivExploreFav;
      AppCompatImageView ivExploreFav = ViewBindings.findChildViewById(rootView, id);
      if (ivExploreFav == null) {
        break missingId;
      }

      id = R.id.ivLiveSession;
      AppCompatImageView ivLiveSession = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveSession == null) {
        break missingId;
      }

      id = R.id.layout_error;
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      // The included error layout is found as a plain View and then wrapped by its own binding
      // class, whose result is what the field keeps.
      LayoutHomeErrorBinding binding_layoutError = LayoutHomeErrorBinding.bind(layoutError);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvScheduleSessions;
      AppCompatTextView tvScheduleSessions = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleSessions == null) {
        break missingId;
      }

      id = R.id.tvToday;
      AppCompatTextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.tv_week;
      AppCompatTextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast needs the root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentHomePagerBinding((ConstraintLayout) rootView, calendarView, ivCalendar,
          ivExploreFav, ivLiveSession, binding_layoutError, progressBar, tvDate,
          tvScheduleSessions, tvToday, tvWeek, view, viewpager);
    }
    // Turns the failed id into its full resource name: if calendar_view and tv_date were both
    // absent, the block stops at calendar_view first and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
