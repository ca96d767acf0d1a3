package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;

public final class FragmentExploreSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeSearch;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final LayoutProgressErrorBinding includeSearchState;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final AppCompatTextView tvHeaderText;

  private FragmentExploreSearchBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView closeSearch, @NonNull AppCompatEditText etSearch, @NonNull LayoutProgressErrorBinding includeSearchState, @NonNull AppCompatImageView ivBack, @NonNull ProgressBar loader, @NonNull RecyclerView rv, @NonNull AppCompatTextView tvHeaderText) {
    this.rootView = rootView;
    this.closeSearch = closeSearch;
    this.etSearch = etSearch;
    this.includeSearchState = includeSearchState;
    this.ivBack = ivBack;
    this.loader = loader;
    this.rv = rv;
    this.tvHeaderText = tvHeaderText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExploreSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExploreSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_explore_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExploreSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.closeSearch;
      AppCompatImageView closeSearch = ViewBindings.findChildViewById(rootView, id);
      if (closeSearch == null) {
        break missingId;
      }

      id = R.id.etSearch;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.includeSearchState;
      View includeSearchState = ViewBindings.findChildViewById(rootView, id);
      if (includeSearchState == null) {
        break missingId;
      }
      LayoutProgressErrorBinding includeSearchStateBinding = LayoutProgressErrorBinding.bind(includeSearchState);

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tvHeaderText;
      AppCompatTextView tvHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderText == null) {
        break missingId;
      }

      return new FragmentExploreSearchBinding((ConstraintLayout) rootView, closeSearch, etSearch, includeSearchStateBinding, ivBack, loader, rv, tvHeaderText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
