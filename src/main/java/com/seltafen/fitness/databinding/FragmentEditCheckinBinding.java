/*
 * Binds the check-in editing layout under a ConstraintLayout root: a save button, two included
 * share-header sections, an included header, a custom MeasurementsLayout, a text view and two
 * RecyclerViews. inflate builds the tree and calls bind, which finds each view by id in
 * declaration order. bind wraps each included layout in its own binding class and passes
 * everything to the private constructor. The first id not found stops the search and throws with
 * that id's resource name, so every field of a returned binding is set.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;
import com.seltafen.fitness.views.MeasurementsLayout;

public final class FragmentEditCheckinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSave;

  /**
   * editLayoutMeasurements and editLayoutPhotos are two separate instances of the same binding
   * class, one per included copy of the share-header layout, told apart only by their include ids.
   */
  @NonNull
  public final ItemShareHeaderBinding editLayoutMeasurements;

  @NonNull
  public final ItemShareHeaderBinding editLayoutPhotos;

  @NonNull
  public final LayoutHeaderBinding headerLayout;

  /**
   * Found by id like the framework widgets; the generic lookup returns this custom type directly,
   * with no extra cast.
   */
  @NonNull
  public final MeasurementsLayout measurementLayout;

  @NonNull
  public final RecyclerView photosRv;

  @NonNull
  public final AppCompatTextView questionsTitle;

  @NonNull
  public final RecyclerView rvQuestionnaire;

  private FragmentEditCheckinBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSave, @NonNull ItemShareHeaderBinding editLayoutMeasurements,
      @NonNull ItemShareHeaderBinding editLayoutPhotos, @NonNull LayoutHeaderBinding headerLayout,
      @NonNull MeasurementsLayout measurementLayout, @NonNull RecyclerView photosRv,
      @NonNull AppCompatTextView questionsTitle, @NonNull RecyclerView rvQuestionnaire) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.editLayoutMeasurements = editLayoutMeasurements;
    this.editLayoutPhotos = editLayoutPhotos;
    this.headerLayout = headerLayout;
    this.measurementLayout = measurementLayout;
    this.photosRv = photosRv;
    this.questionsTitle = questionsTitle;
    this.rvQuestionnaire = rvQuestionnaire;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditCheckinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent supplies layout params to the root. When attachToParent is true, the root is
   * added with addView, which needs a non-null parent.
   */
  @NonNull
  public static FragmentEditCheckinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_checkin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditCheckinBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_save;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // Each included layout must be found before its binding is created, so the null check
      // precedes ItemShareHeaderBinding.bind. Two includes of the same layout need distinct ids
      // for both lookups to succeed.
      id = R.id.edit_layout_measurements;
      View editLayoutMeasurements = ViewBindings.findChildViewById(rootView, id);
      if (editLayoutMeasurements == null) {
        break missingId;
      }
      ItemShareHeaderBinding binding_editLayoutMeasurements = ItemShareHeaderBinding.bind(editLayoutMeasurements);

      id = R.id.edit_layout_photos;
      View editLayoutPhotos = ViewBindings.findChildViewById(rootView, id);
      if (editLayoutPhotos == null) {
        break missingId;
      }
      ItemShareHeaderBinding binding_editLayoutPhotos = ItemShareHeaderBinding.bind(editLayoutPhotos);

      id = R.id.header_layout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      LayoutHeaderBinding binding_headerLayout = LayoutHeaderBinding.bind(headerLayout);

      id = R.id.measurementLayout;
      MeasurementsLayout measurementLayout = ViewBindings.findChildViewById(rootView, id);
      if (measurementLayout == null) {
        break missingId;
      }

      id = R.id.photosRv;
      RecyclerView photosRv = ViewBindings.findChildViewById(rootView, id);
      if (photosRv == null) {
        break missingId;
      }

      id = R.id.questionsTitle;
      AppCompatTextView questionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionsTitle == null) {
        break missingId;
      }

      id = R.id.rvQuestionnaire;
      RecyclerView rvQuestionnaire = ViewBindings.findChildViewById(rootView, id);
      if (rvQuestionnaire == null) {
        break missingId;
      }

      // Runs only when all eight lookups succeed; the root must be a ConstraintLayout for the
      // cast.
      return new FragmentEditCheckinBinding((ConstraintLayout) rootView, btnSave,
          binding_editLayoutMeasurements, binding_editLayoutPhotos, binding_headerLayout,
          measurementLayout, photosRv, questionsTitle, rvQuestionnaire);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
