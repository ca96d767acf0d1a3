/*
 * Binds fragment_add_check_in: a save button, a separator, a title, three recycler views, and two
 * included layouts, each wrapped in its own binding (LayoutHeaderBinding and
 * ItemShareHeaderBinding). An instance comes from inflate, which delegates to bind, or from bind
 * called directly on an existing root. bind checks the eight ids in declaration order and binds
 * each included layout right after its root is found. Only a complete set yields an instance;
 * otherwise a NullPointerException names the first absent id. The fields reference the live views,
 * so the binding shares the lifetime of that view tree.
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

public final class FragmentAddCheckInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSave;

  /**
   * Declared as a plain View, so no particular type is enforced for the separator.
   */
  @NonNull
  public final View clSeperator;

  /**
   * Nested binding over the view with id layout_header; the header's own children are read through
   * it.
   */
  @NonNull
  public final LayoutHeaderBinding layoutHeader;

  /**
   * Nested binding built from the view with id layout_photos; its type decides which child views
   * it exposes.
   */
  @NonNull
  public final ItemShareHeaderBinding layoutPhotos;

  @NonNull
  public final AppCompatTextView questionsTitle;

  /**
   * The three recycler views are only located by bind; nothing here sets their adapters or layout
   * managers.
   */
  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final RecyclerView rvMeasurements;

  @NonNull
  public final RecyclerView rvQuestionnaire;

  private FragmentAddCheckInBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSave, @NonNull View clSeperator,
      @NonNull LayoutHeaderBinding layoutHeader, @NonNull ItemShareHeaderBinding layoutPhotos,
      @NonNull AppCompatTextView questionsTitle, @NonNull RecyclerView rvImages,
      @NonNull RecyclerView rvMeasurements, @NonNull RecyclerView rvQuestionnaire) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.clSeperator = clSeperator;
    this.layoutHeader = layoutHeader;
    this.layoutPhotos = layoutPhotos;
    this.questionsTitle = questionsTitle;
    this.rvImages = rvImages;
    this.rvMeasurements = rvMeasurements;
    this.rvQuestionnaire = rvQuestionnaire;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddCheckInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddCheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_add_check_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddCheckInBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.btn_save;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.clSeperator;
      View clSeperator = ViewBindings.findChildViewById(rootView, id);
      if (clSeperator == null) {
        break missingId;
      }

      id = R.id.layout_header;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // Bound immediately, before layout_photos is looked up, so an exception from
      // LayoutHeaderBinding.bind comes ahead of any later missing id.
      LayoutHeaderBinding binding_layoutHeader = LayoutHeaderBinding.bind(layoutHeader);

      id = R.id.layout_photos;
      View layoutPhotos = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhotos == null) {
        break missingId;
      }
      // The photos include is handled the same way: its root is fetched as a plain View and typed
      // by the nested binding.
      ItemShareHeaderBinding binding_layoutPhotos = ItemShareHeaderBinding.bind(layoutPhotos);

      id = R.id.questionsTitle;
      AppCompatTextView questionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionsTitle == null) {
        break missingId;
      }

      id = R.id.rv_images;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.rv_measurements;
      RecyclerView rvMeasurements = ViewBindings.findChildViewById(rootView, id);
      if (rvMeasurements == null) {
        break missingId;
      }

      id = R.id.rvQuestionnaire;
      RecyclerView rvQuestionnaire = ViewBindings.findChildViewById(rootView, id);
      if (rvQuestionnaire == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root. The two nested bindings are stored in place of
      // their root views.
      return new FragmentAddCheckInBinding((ConstraintLayout) rootView, btnSave, clSeperator,
          binding_layoutHeader, binding_layoutPhotos, questionsTitle, rvImages, rvMeasurements,
          rvQuestionnaire);
    }
    // Example: if every view up to rv_images exists but rv_measurements does not, id is
    // R.id.rv_measurements and rvQuestionnaire is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
