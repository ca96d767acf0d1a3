/*
 * Turns the layout resource fragment_live_session_upcoming into an object that holds typed
 * references to its root ConstraintLayout and 24 of its child views. Control runs from either
 * inflate overload to bind, which finds each view by id in a fixed order, and on to the private
 * constructor, which only stores the results. When any lookup comes back null, bind gives up at
 * that point and throws a NullPointerException naming the first missing id. No view is optional,
 * so callers can use every field without null checks once an instance exists.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Instances come only from bind, because the constructor is private, so an existing binding means
 * every lookup succeeded.
 */
public final class FragmentLiveSessionUpcomingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and set once in the constructor, so it keeps pointing at the
   * view found at bind time even if the hierarchy is changed later.
   */
  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnJoinSession;

  @NonNull
  public final AppCompatButton btnReschedule;

  @NonNull
  public final ConstraintLayout cvHeader;

  @NonNull
  public final AppBarLayout headerView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivHistory;

  @NonNull
  public final ConstraintLayout layoutActions;

  @NonNull
  public final ConstraintLayout layoutJoinSession;

  @NonNull
  public final ConstraintLayout layoutNoActions;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvDay;

  @NonNull
  public final AppCompatTextView tvJoinSessionInfo;

  @NonNull
  public final AppCompatTextView tvMonth;

  @NonNull
  public final AppCompatTextView tvNextSessionLabel;

  @NonNull
  public final AppCompatTextView tvSessionDuration;

  @NonNull
  public final AppCompatTextView tvSessionDurationLabel;

  @NonNull
  public final AppCompatTextView tvSessionTime;

  @NonNull
  public final AppCompatTextView tvSessionTimeLabel;

  @NonNull
  public final AppCompatTextView tvStartInLabel;

  @NonNull
  public final AppCompatTextView tvStartInValue;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View viewDateBackground;

  /**
   * The constructor runs no null checks of its own and relies on bind passing only non-null
   * results. A new view field has to be added here, in the assignments and in bind's final call in
   * matching order.
   */
  private FragmentLiveSessionUpcomingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnJoinSession,
      @NonNull AppCompatButton btnReschedule, @NonNull ConstraintLayout cvHeader,
      @NonNull AppBarLayout headerView, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivHistory, @NonNull ConstraintLayout layoutActions,
      @NonNull ConstraintLayout layoutJoinSession, @NonNull ConstraintLayout layoutNoActions,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvDay,
      @NonNull AppCompatTextView tvJoinSessionInfo, @NonNull AppCompatTextView tvMonth,
      @NonNull AppCompatTextView tvNextSessionLabel, @NonNull AppCompatTextView tvSessionDuration,
      @NonNull AppCompatTextView tvSessionDurationLabel, @NonNull AppCompatTextView tvSessionTime,
      @NonNull AppCompatTextView tvSessionTimeLabel, @NonNull AppCompatTextView tvStartInLabel,
      @NonNull AppCompatTextView tvStartInValue, @NonNull AppCompatTextView tvTitle,
      @NonNull View viewDateBackground) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnJoinSession = btnJoinSession;
    this.btnReschedule = btnReschedule;
    this.cvHeader = cvHeader;
    this.headerView = headerView;
    this.ivBack = ivBack;
    this.ivHistory = ivHistory;
    this.layoutActions = layoutActions;
    this.layoutJoinSession = layoutJoinSession;
    this.layoutNoActions = layoutNoActions;
    this.toolbar = toolbar;
    this.tvDate = tvDate;
    this.tvDay = tvDay;
    this.tvJoinSessionInfo = tvJoinSessionInfo;
    this.tvMonth = tvMonth;
    this.tvNextSessionLabel = tvNextSessionLabel;
    this.tvSessionDuration = tvSessionDuration;
    this.tvSessionDurationLabel = tvSessionDurationLabel;
    this.tvSessionTime = tvSessionTime;
    this.tvSessionTimeLabel = tvSessionTimeLabel;
    this.tvStartInLabel = tvStartInLabel;
    this.tvStartInValue = tvStartInValue;
    this.tvTitle = tvTitle;
    this.viewDateBackground = viewDateBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root of the inflated or bound hierarchy, the view a fragment would hand back as
    // its content.
    return rootView;
  }

  @NonNull
  public static FragmentLiveSessionUpcomingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no layout params from a parent, so the
    // caller has to add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveSessionUpcomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below, so the inflater returns the layout's own
    // root rather than the parent. The parent is still used to build matching layout params.
    View root = inflater.inflate(R.layout.fragment_live_session_upcoming, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this throws a NullPointerException, so
      // attaching requires a real parent.
      parent.addView(root);
    }
    // Inflated and existing hierarchies share the same lookup and error path.
    return bind(root);
  }

  @NonNull
  public static FragmentLiveSessionUpcomingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block works as a goto. A break skips the return and lands on the throw, with id
    // still holding the lookup that failed. Because lookups run in this order, the error names the
    // first missing view. If both btnReschedule and tvMonth were absent, the message would name
    // btnReschedule.
    missingId: {
      id = R.id.btnCancel;
      // findChildViewById searches the views below rootView, so an id carried only by the root
      // itself would not be matched.
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnJoinSession;
      AppCompatButton btnJoinSession = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinSession == null) {
        break missingId;
      }

      id = R.id.btnReschedule;
      AppCompatButton btnReschedule = ViewBindings.findChildViewById(rootView, id);
      if (btnReschedule == null) {
        break missingId;
      }

      // The resource id is cv_header while the field is cvHeader. Renaming the id in the layout
      // means changing this reference too.
      id = R.id.cv_header;
      ConstraintLayout cvHeader = ViewBindings.findChildViewById(rootView, id);
      if (cvHeader == null) {
        break missingId;
      }

      id = R.id.headerView;
      AppBarLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivHistory;
      AppCompatImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.layoutActions;
      ConstraintLayout layoutActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutActions == null) {
        break missingId;
      }

      id = R.id.layoutJoinSession;
      ConstraintLayout layoutJoinSession = ViewBindings.findChildViewById(rootView, id);
      if (layoutJoinSession == null) {
        break missingId;
      }

      id = R.id.layoutNoActions;
      ConstraintLayout layoutNoActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoActions == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The generic result is cast at this assignment. A view with this id but of another class
      // fails here with a ClassCastException, not through the missing-id path.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDay;
      AppCompatTextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvJoinSessionInfo;
      AppCompatTextView tvJoinSessionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinSessionInfo == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      AppCompatTextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvNextSessionLabel;
      AppCompatTextView tvNextSessionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNextSessionLabel == null) {
        break missingId;
      }

      id = R.id.tvSessionDuration;
      AppCompatTextView tvSessionDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionDuration == null) {
        break missingId;
      }

      id = R.id.tvSessionDurationLabel;
      AppCompatTextView tvSessionDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionDurationLabel == null) {
        break missingId;
      }

      id = R.id.tvSessionTime;
      AppCompatTextView tvSessionTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionTime == null) {
        break missingId;
      }

      id = R.id.tvSessionTimeLabel;
      AppCompatTextView tvSessionTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionTimeLabel == null) {
        break missingId;
      }

      id = R.id.tvStartInLabel;
      AppCompatTextView tvStartInLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStartInLabel == null) {
        break missingId;
      }

      id = R.id.tvStartInValue;
      AppCompatTextView tvStartInValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStartInValue == null) {
        break missingId;
      }

      // As with cv_header and iv_back, the snake_case id maps to the camelCase field tvTitle.
      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewDateBackground;
      // Typed as plain View, so any view class with this id is accepted.
      View viewDateBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewDateBackground == null) {
        break missingId;
      }

      // Reached only after all 24 lookups return non-null. The cast assumes the layout's root
      // element is a ConstraintLayout; any other root type raises a ClassCastException here.
      return new FragmentLiveSessionUpcomingBinding((ConstraintLayout) rootView, btnCancel,
          btnJoinSession, btnReschedule, cvHeader, headerView, ivBack, ivHistory, layoutActions,
          layoutJoinSession, layoutNoActions, toolbar, tvDate, tvDay, tvJoinSessionInfo, tvMonth,
          tvNextSessionLabel, tvSessionDuration, tvSessionDurationLabel, tvSessionTime,
          tvSessionTimeLabel, tvStartInLabel, tvStartInValue, tvTitle, viewDateBackground);
    }
    // getResourceName turns the numeric id into its full resource name, for example the entry for
    // tvMonth when that view is absent. The message then shows a readable name instead of a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown so a layout missing a required view fails right away at
    // bind time, not later when a field would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
