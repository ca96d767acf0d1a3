/*
 * Gives typed access to the views of the fragment_social_share layout: a toolbar, a card holding
 * an image, a group of text views for labels and values, and two share buttons. Both inflate
 * methods end in bind, which resolves each required child by id and wraps the gradient_bottom
 * child in its own LayoutBlackGradientBinding before calling the private constructor. A missing
 * child stops the lookups at once and produces a NullPointerException that names its id. All
 * fields are final, so a built object always refers to the same views.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Every public field holds a view except gradientBottom, which holds a nested binding.
 */
public final class FragmentSocialShareBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot. It is cast to ConstraintLayout only in the last step of
   * bind, so a wrong root type is detected after all lookups have passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnShare;

  @NonNull
  public final AppCompatButton btnShareInstagram;

  @NonNull
  public final ConstraintLayout clSessionSpecs;

  @NonNull
  public final MaterialCardView cvShareImg;

  @NonNull
  public final ConstraintLayout fblContainerAppInfo;

  /**
   * Holds the binding built from the gradient_bottom view, not that view itself, so callers go
   * through this nested object to reach its contents.
   */
  @NonNull
  public final LayoutBlackGradientBinding gradientBottom;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivShareImg;

  @NonNull
  public final LinearLayoutCompat llContainerExerciseTitle;

  @NonNull
  public final Toolbar tbWorkoutDetail;

  @NonNull
  public final AppCompatTextView tvCalorieTitle;

  @NonNull
  public final AppCompatTextView tvCalorieValue;

  @NonNull
  public final AppCompatTextView tvDateTime;

  @NonNull
  public final AppCompatTextView tvDone;

  @NonNull
  public final AppCompatTextView tvDurationTitle;

  @NonNull
  public final AppCompatTextView tvDurationValue;

  @NonNull
  public final AppCompatTextView tvExerciseName;

  @NonNull
  public final AppCompatTextView tvHeartRateTitle;

  @NonNull
  public final AppCompatTextView tvHeartRateValue;

  @NonNull
  public final AppCompatTextView tvProgramName;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTrainerAppName;

  @NonNull
  public final AppCompatTextView tvTrainerAppNameTop;

  @NonNull
  public final AppCompatTextView tvTrainerInstagramHandle;

  /**
   * Called only by bind once every lookup has succeeded. The arguments are positional, and many
   * share AppCompatTextView, so changing the parameter order without changing bind would silently
   * swap pairs such as tvCalorieTitle and tvCalorieValue.
   */
  private FragmentSocialShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnShare, @NonNull AppCompatButton btnShareInstagram,
      @NonNull ConstraintLayout clSessionSpecs, @NonNull MaterialCardView cvShareImg,
      @NonNull ConstraintLayout fblContainerAppInfo, @NonNull LayoutBlackGradientBinding gradientBottom,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivShareImg,
      @NonNull LinearLayoutCompat llContainerExerciseTitle, @NonNull Toolbar tbWorkoutDetail,
      @NonNull AppCompatTextView tvCalorieTitle, @NonNull AppCompatTextView tvCalorieValue,
      @NonNull AppCompatTextView tvDateTime, @NonNull AppCompatTextView tvDone,
      @NonNull AppCompatTextView tvDurationTitle, @NonNull AppCompatTextView tvDurationValue,
      @NonNull AppCompatTextView tvExerciseName, @NonNull AppCompatTextView tvHeartRateTitle,
      @NonNull AppCompatTextView tvHeartRateValue, @NonNull AppCompatTextView tvProgramName,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTrainerAppName,
      @NonNull AppCompatTextView tvTrainerAppNameTop,
      @NonNull AppCompatTextView tvTrainerInstagramHandle) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.btnShareInstagram = btnShareInstagram;
    this.clSessionSpecs = clSessionSpecs;
    this.cvShareImg = cvShareImg;
    this.fblContainerAppInfo = fblContainerAppInfo;
    this.gradientBottom = gradientBottom;
    this.ivBack = ivBack;
    this.ivShareImg = ivShareImg;
    this.llContainerExerciseTitle = llContainerExerciseTitle;
    this.tbWorkoutDetail = tbWorkoutDetail;
    this.tvCalorieTitle = tvCalorieTitle;
    this.tvCalorieValue = tvCalorieValue;
    this.tvDateTime = tvDateTime;
    this.tvDone = tvDone;
    this.tvDurationTitle = tvDurationTitle;
    this.tvDurationValue = tvDurationValue;
    this.tvExerciseName = tvExerciseName;
    this.tvHeartRateTitle = tvHeartRateTitle;
    this.tvHeartRateValue = tvHeartRateValue;
    this.tvProgramName = tvProgramName;
    this.tvTitle = tvTitle;
    this.tvTrainerAppName = tvTrainerAppName;
    this.tvTrainerAppNameTop = tvTrainerAppNameTop;
    this.tvTrainerInstagramHandle = tvTrainerInstagramHandle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent container; the returned root is not attached to any hierarchy.
   */
  @NonNull
  public static FragmentSocialShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that bind receives the layout root, then adds that root to
   * parent by hand when asked. If attachToParent is true and parent is null, addView throws
   * NullPointerException.
   */
  @NonNull
  public static FragmentSocialShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_social_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the required ids in source order and stops at the first one that has no matching
   * descendant. It never hands back a binding with null fields.
   */
  @NonNull
  public static FragmentSocialShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every break targets this label. Leaving the block without returning means one lookup failed,
    // and id still holds that lookup's resource id.
    missingId: {
      // The ids mix snake_case, as in btn_share, with camelCase, as in tbWorkoutDetail, while
      // every field uses camelCase, so the R.id constant and the field name do not always read
      // alike.
      id = R.id.btn_share;
      AppCompatImageButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_share_instagram;
      AppCompatButton btnShareInstagram = ViewBindings.findChildViewById(rootView, id);
      if (btnShareInstagram == null) {
        break missingId;
      }

      id = R.id.cl_session_specs;
      ConstraintLayout clSessionSpecs = ViewBindings.findChildViewById(rootView, id);
      if (clSessionSpecs == null) {
        break missingId;
      }

      id = R.id.cv_share_img;
      MaterialCardView cvShareImg = ViewBindings.findChildViewById(rootView, id);
      if (cvShareImg == null) {
        break missingId;
      }

      id = R.id.fbl_container_app_info;
      ConstraintLayout fblContainerAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (fblContainerAppInfo == null) {
        break missingId;
      }

      id = R.id.gradient_bottom;
      // Looked up as a plain View, because the field stores a binding built from it rather than
      // the view.
      View gradientBottom = ViewBindings.findChildViewById(rootView, id);
      if (gradientBottom == null) {
        break missingId;
      }
      // Built only after the null check, so LayoutBlackGradientBinding.bind always receives the
      // found view. It runs before the lookups that follow.
      LayoutBlackGradientBinding binding_gradientBottom = LayoutBlackGradientBinding.bind(gradientBottom);

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_share_img;
      AppCompatImageView ivShareImg = ViewBindings.findChildViewById(rootView, id);
      if (ivShareImg == null) {
        break missingId;
      }

      id = R.id.ll_container_exercise_title;
      LinearLayoutCompat llContainerExerciseTitle = ViewBindings.findChildViewById(rootView, id);
      if (llContainerExerciseTitle == null) {
        break missingId;
      }

      id = R.id.tbWorkoutDetail;
      Toolbar tbWorkoutDetail = ViewBindings.findChildViewById(rootView, id);
      if (tbWorkoutDetail == null) {
        break missingId;
      }

      id = R.id.tv_calorie_title;
      AppCompatTextView tvCalorieTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCalorieTitle == null) {
        break missingId;
      }

      id = R.id.tv_calorie_value;
      AppCompatTextView tvCalorieValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCalorieValue == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      AppCompatTextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tv_done;
      AppCompatTextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_duration_title;
      AppCompatTextView tvDurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationTitle == null) {
        break missingId;
      }

      id = R.id.tv_duration_value;
      AppCompatTextView tvDurationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationValue == null) {
        break missingId;
      }

      id = R.id.tv_exercise_name;
      AppCompatTextView tvExerciseName = ViewBindings.findChildViewById(rootView, id);
      if (tvExerciseName == null) {
        break missingId;
      }

      id = R.id.tv_heart_rate_title;
      AppCompatTextView tvHeartRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRateTitle == null) {
        break missingId;
      }

      id = R.id.tv_heart_rate_value;
      AppCompatTextView tvHeartRateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRateValue == null) {
        break missingId;
      }

      id = R.id.tvProgramName;
      AppCompatTextView tvProgramName = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_trainer_app_name;
      AppCompatTextView tvTrainerAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainerAppName == null) {
        break missingId;
      }

      id = R.id.tvTrainerAppNameTop;
      AppCompatTextView tvTrainerAppNameTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainerAppNameTop == null) {
        break missingId;
      }

      id = R.id.tv_trainer_instagram_handle;
      AppCompatTextView tvTrainerInstagramHandle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainerInstagramHandle == null) {
        break missingId;
      }

      // The only cast of rootView in this method, so a root that is not a ConstraintLayout throws
      // ClassCastException here even though every lookup has passed.
      return new FragmentSocialShareBinding((ConstraintLayout) rootView, btnShare,
          btnShareInstagram, clSessionSpecs, cvShareImg, fblContainerAppInfo, binding_gradientBottom,
          ivBack, ivShareImg, llContainerExerciseTitle, tbWorkoutDetail, tvCalorieTitle,
          tvCalorieValue, tvDateTime, tvDone, tvDurationTitle, tvDurationValue, tvExerciseName,
          tvHeartRateTitle, tvHeartRateValue, tvProgramName, tvTitle, tvTrainerAppName,
          tvTrainerAppNameTop, tvTrainerInstagramHandle);
    }
    // Example: if tv_done were absent, the lookups before it succeed and id is left at
    // R.id.tv_done, so the message ends with that id's resource name, ending in id/tv_done.
    String missingId = rootView.getResources().getResourceName(id);
    // bind therefore either returns a binding with every field populated or returns nothing at
    // all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
