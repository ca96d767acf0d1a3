/*
 * Binds fragment_add_new_meal: an add button, an inner ConstraintLayout with id content, a
 * progress bar, a recycler view, and an included header wrapped in HeaderViewBinding. Both inflate
 * overloads create the view tree and pass it to bind. bind finds the five ids in order and binds
 * the header include last. It either returns a full binding or throws a NullPointerException
 * naming the first id not found.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;
import com.seltafen.fitness.ui.databinding.HeaderViewBinding;

public final class FragmentAddNewMealBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAddNewItem;

  /**
   * A second ConstraintLayout, separate from the root. If the view with R.id.content has another
   * type, bind throws a ClassCastException at its lookup.
   */
  @NonNull
  public final ConstraintLayout content;

  /**
   * Only located here; showing or hiding the progress bar is left to the caller.
   */
  @NonNull
  public final ProgressBar pbAddItem;

  @NonNull
  public final RecyclerView rvItems;

  /**
   * HeaderViewBinding comes from the com.seltafen.fitness.ui.databinding package, not this one.
   */
  @NonNull
  public final HeaderViewBinding topHeader;

  private FragmentAddNewMealBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAddNewItem, @NonNull ConstraintLayout content,
      @NonNull ProgressBar pbAddItem, @NonNull RecyclerView rvItems,
      @NonNull HeaderViewBinding topHeader) {
    this.rootView = rootView;
    this.btnAddNewItem = btnAddNewItem;
    this.content = content;
    this.pbAddItem = pbAddItem;
    this.rvItems = rvItems;
    this.topHeader = topHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddNewMealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddNewMealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_add_new_meal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddNewMealBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.btn_add_new_item;
      AppCompatButton btnAddNewItem = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNewItem == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.pbAddItem;
      ProgressBar pbAddItem = ViewBindings.findChildViewById(rootView, id);
      if (pbAddItem == null) {
        break missingId;
      }

      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.topHeader;
      View topHeader = ViewBindings.findChildViewById(rootView, id);
      if (topHeader == null) {
        break missingId;
      }
      // This is the last step before construction, so an exception from the nested bind still
      // means no binding is returned.
      HeaderViewBinding binding_topHeader = HeaderViewBinding.bind(topHeader);

      return new FragmentAddNewMealBinding((ConstraintLayout) rootView, btnAddNewItem, content,
          pbAddItem, rvItems, binding_topHeader);
    }
    // Example: if btn_add_new_item is missing, id is R.id.btn_add_new_item and none of the other
    // four views are looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
