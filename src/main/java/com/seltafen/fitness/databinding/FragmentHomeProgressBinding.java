/*
 * Gives typed, final references to the views of the fragment_home_progress layout, whose root is a
 * CoordinatorLayout. Its views include an app bar, a toolbar, a scroll view, cards, containers,
 * labels, action texts, lists and dividers. An instance is made only by bind, reached either
 * directly with an inflated root or through the inflate methods, which create the root and then
 * pass it on. bind resolves all 41 required children by resource id in a fixed order. It either
 * returns a binding with every field set or throws, naming the first id it could not find. One
 * child, the onboarding error layout, is stored as a nested binding rather than as a view.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * All lookups happen once in bind, so no field changes after construction; getRoot is the only
 * member ViewBinding requires.
 */
public final class FragmentHomeProgressBinding implements ViewBinding {
  /**
   * The layout root; unlike every other field, it is not looked up by id but is the view passed to
   * bind, cast to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * The three Barrier fields are ConstraintLayout helpers rather than drawn views, yet bind still
   * requires each of them and fails if one is absent.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier barrierMeasurementAction;

  @NonNull
  public final Barrier barrierRvMeasurement;

  /**
   * The six ConstraintLayout fields from here on are found by id like any other child; none of
   * them is the root, which is a CoordinatorLayout.
   */
  @NonNull
  public final ConstraintLayout clCheckInHeader;

  @NonNull
  public final ConstraintLayout clExercise;

  @NonNull
  public final ConstraintLayout clImageComparison;

  @NonNull
  public final ConstraintLayout clMeasurementAdd;

  @NonNull
  public final ConstraintLayout clMeasurementTarget;

  @NonNull
  public final ConstraintLayout clShareProgress;

  /**
   * bind checks every cl id before any cv id, so a layout lacking both cl_exercise and
   * cv_share_progress reports cl_exercise.
   */
  @NonNull
  public final CardView cvCheckIn;

  @NonNull
  public final CardView cvExercise;

  @NonNull
  public final CardView cvImageComparison;

  @NonNull
  public final CardView cvMeasurementAdd;

  @NonNull
  public final CardView cvMeasurementTarget;

  @NonNull
  public final CardView cvShareProgress;

  /**
   * Typed as plain View, so any view with this id is accepted. For the typed fields, a view with a
   * matching id but another class fails in bind with ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerExercise;

  @NonNull
  public final View dividerMeasurement;

  /**
   * Holds the binding of the included onboarding error layout, not the included view, so its inner
   * views are reached through this field.
   */
  @NonNull
  public final LayoutExProgressOnboardingErrorBinding layoutErrorOnboarding;

  /**
   * A ConstraintLayout found by id, distinct from the CoordinatorLayout root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout layoutParent;

  /**
   * The three RecyclerView fields are only found here; bind sets no adapter or layout manager on
   * them, leaving that to the caller.
   */
  @NonNull
  public final RecyclerView rvExercise;

  @NonNull
  public final RecyclerView rvMeasurements;

  @NonNull
  public final RecyclerView rvProgress;

  @NonNull
  public final NestedScrollView scrollview;

  /**
   * This is the androidx.appcompat Toolbar, not the platform one, so it suits APIs taking the
   * androidx type, such as setSupportActionBar.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvCheckIn;

  @NonNull
  public final AppCompatTextView tvCheckInAction;

  @NonNull
  public final AppCompatTextView tvCheckInLabel;

  @NonNull
  public final AppCompatTextView tvDueIn;

  @NonNull
  public final AppCompatTextView tvExerciseAction;

  @NonNull
  public final AppCompatTextView tvExerciseAdd;

  @NonNull
  public final AppCompatTextView tvExerciseLabel;

  @NonNull
  public final AppCompatTextView tvHeaderText;

  @NonNull
  public final AppCompatTextView tvImageComparison;

  @NonNull
  public final AppCompatTextView tvMeasurementAction;

  @NonNull
  public final AppCompatTextView tvMeasurementAdd;

  @NonNull
  public final AppCompatTextView tvMeasurementLabel;

  @NonNull
  public final AppCompatTextView tvMeasurementTarget;

  @NonNull
  public final AppCompatTextView tvOverdue;

  @NonNull
  public final AppCompatTextView tvShareProgress;

  /**
   * Called only from bind, with arguments in the same alphabetical order as the fields. Swapping
   * two of the same type, such as two Barrier or two CardView arguments, would still compile but
   * assign views to the wrong fields.
   */
  private FragmentHomeProgressBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull Barrier barrier,
      @NonNull Barrier barrierMeasurementAction, @NonNull Barrier barrierRvMeasurement,
      @NonNull ConstraintLayout clCheckInHeader, @NonNull ConstraintLayout clExercise,
      @NonNull ConstraintLayout clImageComparison, @NonNull ConstraintLayout clMeasurementAdd,
      @NonNull ConstraintLayout clMeasurementTarget, @NonNull ConstraintLayout clShareProgress,
      @NonNull CardView cvCheckIn, @NonNull CardView cvExercise,
      @NonNull CardView cvImageComparison, @NonNull CardView cvMeasurementAdd,
      @NonNull CardView cvMeasurementTarget, @NonNull CardView cvShareProgress,
      @NonNull View dividerBottom, @NonNull View dividerExercise, @NonNull View dividerMeasurement,
      @NonNull LayoutExProgressOnboardingErrorBinding layoutErrorOnboarding,
      @NonNull ConstraintLayout layoutParent, @NonNull RecyclerView rvExercise,
      @NonNull RecyclerView rvMeasurements, @NonNull RecyclerView rvProgress,
      @NonNull NestedScrollView scrollview, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvCheckIn, @NonNull AppCompatTextView tvCheckInAction,
      @NonNull AppCompatTextView tvCheckInLabel, @NonNull AppCompatTextView tvDueIn,
      @NonNull AppCompatTextView tvExerciseAction, @NonNull AppCompatTextView tvExerciseAdd,
      @NonNull AppCompatTextView tvExerciseLabel, @NonNull AppCompatTextView tvHeaderText,
      @NonNull AppCompatTextView tvImageComparison, @NonNull AppCompatTextView tvMeasurementAction,
      @NonNull AppCompatTextView tvMeasurementAdd, @NonNull AppCompatTextView tvMeasurementLabel,
      @NonNull AppCompatTextView tvMeasurementTarget, @NonNull AppCompatTextView tvOverdue,
      @NonNull AppCompatTextView tvShareProgress) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.barrier = barrier;
    this.barrierMeasurementAction = barrierMeasurementAction;
    this.barrierRvMeasurement = barrierRvMeasurement;
    this.clCheckInHeader = clCheckInHeader;
    this.clExercise = clExercise;
    this.clImageComparison = clImageComparison;
    this.clMeasurementAdd = clMeasurementAdd;
    this.clMeasurementTarget = clMeasurementTarget;
    this.clShareProgress = clShareProgress;
    this.cvCheckIn = cvCheckIn;
    this.cvExercise = cvExercise;
    this.cvImageComparison = cvImageComparison;
    this.cvMeasurementAdd = cvMeasurementAdd;
    this.cvMeasurementTarget = cvMeasurementTarget;
    this.cvShareProgress = cvShareProgress;
    this.dividerBottom = dividerBottom;
    this.dividerExercise = dividerExercise;
    this.dividerMeasurement = dividerMeasurement;
    this.layoutErrorOnboarding = layoutErrorOnboarding;
    this.layoutParent = layoutParent;
    this.rvExercise = rvExercise;
    this.rvMeasurements = rvMeasurements;
    this.rvProgress = rvProgress;
    this.scrollview = scrollview;
    this.toolbar = toolbar;
    this.tvCheckIn = tvCheckIn;
    this.tvCheckInAction = tvCheckInAction;
    this.tvCheckInLabel = tvCheckInLabel;
    this.tvDueIn = tvDueIn;
    this.tvExerciseAction = tvExerciseAction;
    this.tvExerciseAdd = tvExerciseAdd;
    this.tvExerciseLabel = tvExerciseLabel;
    this.tvHeaderText = tvHeaderText;
    this.tvImageComparison = tvImageComparison;
    this.tvMeasurementAction = tvMeasurementAction;
    this.tvMeasurementAdd = tvMeasurementAdd;
    this.tvMeasurementLabel = tvMeasurementLabel;
    this.tvMeasurementTarget = tvMeasurementTarget;
    this.tvOverdue = tvOverdue;
    this.tvShareProgress = tvShareProgress;
  }

  /**
   * Returns the root with its CoordinatorLayout type, narrowing the View type that
   * ViewBinding.getRoot declares.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false: the root is created unattached and without layout
   * parameters from any container.
   */
  @NonNull
  public static FragmentHomeProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; parent, if given, only shapes the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_home_progress, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, in which case parent must be non-null or addView
      // throws a NullPointerException.
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing view can throw while root is already a child
    // of parent.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeProgressBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name below.
    int id;
    // The labelled block leaves id set to the id that failed. Lookups run in alphabetical order of
    // field names, not layout order, so with several views absent the reported one is the first
    // alphabetically.
    missingId: {
      // Each id is stored before its lookup so the error code after the block knows which one
      // failed. Snake-case ids map to camelCase fields, as tv_due_in to tvDueIn.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // Barriers are looked up like any other view; one missing here stops the scan before any cl
      // or cv id is checked.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.barrier_measurement_action;
      Barrier barrierMeasurementAction = ViewBindings.findChildViewById(rootView, id);
      if (barrierMeasurementAction == null) {
        break missingId;
      }

      id = R.id.barrier_rv_measurement;
      Barrier barrierRvMeasurement = ViewBindings.findChildViewById(rootView, id);
      if (barrierRvMeasurement == null) {
        break missingId;
      }

      id = R.id.cl_check_in_header;
      ConstraintLayout clCheckInHeader = ViewBindings.findChildViewById(rootView, id);
      if (clCheckInHeader == null) {
        break missingId;
      }

      id = R.id.cl_exercise;
      ConstraintLayout clExercise = ViewBindings.findChildViewById(rootView, id);
      if (clExercise == null) {
        break missingId;
      }

      id = R.id.cl_image_comparison;
      ConstraintLayout clImageComparison = ViewBindings.findChildViewById(rootView, id);
      if (clImageComparison == null) {
        break missingId;
      }

      id = R.id.cl_measurement_add;
      ConstraintLayout clMeasurementAdd = ViewBindings.findChildViewById(rootView, id);
      if (clMeasurementAdd == null) {
        break missingId;
      }

      id = R.id.cl_measurement_target;
      ConstraintLayout clMeasurementTarget = ViewBindings.findChildViewById(rootView, id);
      if (clMeasurementTarget == null) {
        break missingId;
      }

      id = R.id.cl_share_progress;
      ConstraintLayout clShareProgress = ViewBindings.findChildViewById(rootView, id);
      if (clShareProgress == null) {
        break missingId;
      }

      id = R.id.cv_check_in;
      CardView cvCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (cvCheckIn == null) {
        break missingId;
      }

      id = R.id.cv_exercise;
      CardView cvExercise = ViewBindings.findChildViewById(rootView, id);
      if (cvExercise == null) {
        break missingId;
      }

      id = R.id.cv_image_comparison;
      CardView cvImageComparison = ViewBindings.findChildViewById(rootView, id);
      if (cvImageComparison == null) {
        break missingId;
      }

      id = R.id.cv_measurement_add;
      CardView cvMeasurementAdd = ViewBindings.findChildViewById(rootView, id);
      if (cvMeasurementAdd == null) {
        break missingId;
      }

      id = R.id.cv_measurement_target;
      CardView cvMeasurementTarget = ViewBindings.findChildViewById(rootView, id);
      if (cvMeasurementTarget == null) {
        break missingId;
      }

      id = R.id.cv_share_progress;
      CardView cvShareProgress = ViewBindings.findChildViewById(rootView, id);
      if (cvShareProgress == null) {
        break missingId;
      }

      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.divider_exercise;
      View dividerExercise = ViewBindings.findChildViewById(rootView, id);
      if (dividerExercise == null) {
        break missingId;
      }

      id = R.id.divider_measurement;
      View dividerMeasurement = ViewBindings.findChildViewById(rootView, id);
      if (dividerMeasurement == null) {
        break missingId;
      }

      id = R.id.layout_error_onboarding;
      View layoutErrorOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorOnboarding == null) {
        break missingId;
      }
      // The onboarding error view is wrapped by its own binding class right after it is found and
      // before layout_parent is checked; the field keeps this nested binding.
      LayoutExProgressOnboardingErrorBinding binding_layoutErrorOnboarding = LayoutExProgressOnboardingErrorBinding.bind(layoutErrorOnboarding);

      id = R.id.layout_parent;
      ConstraintLayout layoutParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutParent == null) {
        break missingId;
      }

      id = R.id.rv_exercise;
      RecyclerView rvExercise = ViewBindings.findChildViewById(rootView, id);
      if (rvExercise == null) {
        break missingId;
      }

      id = R.id.rv_measurements;
      RecyclerView rvMeasurements = ViewBindings.findChildViewById(rootView, id);
      if (rvMeasurements == null) {
        break missingId;
      }

      id = R.id.rv_progress;
      RecyclerView rvProgress = ViewBindings.findChildViewById(rootView, id);
      if (rvProgress == null) {
        break missingId;
      }

      // A missing scrollview is reported only if every id checked before it, from appbar through
      // rv_progress, was found.
      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_check_in;
      AppCompatTextView tvCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckIn == null) {
        break missingId;
      }

      id = R.id.tv_check_in_action;
      AppCompatTextView tvCheckInAction = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInAction == null) {
        break missingId;
      }

      id = R.id.tv_check_in_label;
      AppCompatTextView tvCheckInLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInLabel == null) {
        break missingId;
      }

      id = R.id.tv_due_in;
      AppCompatTextView tvDueIn = ViewBindings.findChildViewById(rootView, id);
      if (tvDueIn == null) {
        break missingId;
      }

      id = R.id.tv_exercise_action;
      AppCompatTextView tvExerciseAction = ViewBindings.findChildViewById(rootView, id);
      if (tvExerciseAction == null) {
        break missingId;
      }

      id = R.id.tv_exercise_add;
      AppCompatTextView tvExerciseAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvExerciseAdd == null) {
        break missingId;
      }

      id = R.id.tv_exercise_label;
      AppCompatTextView tvExerciseLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvExerciseLabel == null) {
        break missingId;
      }

      // This id is already camelCase, unlike its snake-case neighbours, so the field name equals
      // the id unchanged.
      id = R.id.tvHeaderText;
      AppCompatTextView tvHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderText == null) {
        break missingId;
      }

      id = R.id.tv_image_comparison;
      AppCompatTextView tvImageComparison = ViewBindings.findChildViewById(rootView, id);
      if (tvImageComparison == null) {
        break missingId;
      }

      id = R.id.tv_measurement_action;
      AppCompatTextView tvMeasurementAction = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasurementAction == null) {
        break missingId;
      }

      id = R.id.tv_measurement_add;
      AppCompatTextView tvMeasurementAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasurementAdd == null) {
        break missingId;
      }

      id = R.id.tv_measurement_label;
      AppCompatTextView tvMeasurementLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasurementLabel == null) {
        break missingId;
      }

      id = R.id.tv_measurement_target;
      AppCompatTextView tvMeasurementTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasurementTarget == null) {
        break missingId;
      }

      id = R.id.tv_overdue;
      AppCompatTextView tvOverdue = ViewBindings.findChildViewById(rootView, id);
      if (tvOverdue == null) {
        break missingId;
      }

      // The last of the 41 lookups; passing it is the only path to the constructor call below.
      id = R.id.tv_share_progress;
      AppCompatTextView tvShareProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvShareProgress == null) {
        break missingId;
      }

      // Passes the 41 found values plus the root, cast to CoordinatorLayout, which throws
      // ClassCastException if the layout's root is another type. The error layout goes in as its
      // binding, not its raw view.
      return new FragmentHomeProgressBinding((CoordinatorLayout) rootView, appbar, barrier,
          barrierMeasurementAction, barrierRvMeasurement, clCheckInHeader, clExercise,
          clImageComparison, clMeasurementAdd, clMeasurementTarget, clShareProgress, cvCheckIn,
          cvExercise, cvImageComparison, cvMeasurementAdd, cvMeasurementTarget, cvShareProgress,
          dividerBottom, dividerExercise, dividerMeasurement, binding_layoutErrorOnboarding,
          layoutParent, rvExercise, rvMeasurements, rvProgress, scrollview, toolbar, tvCheckIn,
          tvCheckInAction, tvCheckInLabel, tvDueIn, tvExerciseAction, tvExerciseAdd,
          tvExerciseLabel, tvHeaderText, tvImageComparison, tvMeasurementAction, tvMeasurementAdd,
          tvMeasurementLabel, tvMeasurementTarget, tvOverdue, tvShareProgress);
    }
    // Reached only by a break, this turns the id left in id into its full resource name. A layout
    // lacking only tv_overdue and tv_share_progress yields a message naming tv_overdue, since it
    // is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException even though no null is dereferenced,
    // so callers handling it must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
