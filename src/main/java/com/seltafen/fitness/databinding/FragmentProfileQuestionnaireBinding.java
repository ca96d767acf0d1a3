/*
 * Gives typed access to the views of the profile questionnaire layout. inflate creates the tree
 * from R.layout.fragment_profile_questionnaire and hands its root to bind. bind finds the bottom
 * border, the header and the RecyclerView by id, in that order. The border and header are included
 * layouts, so each found view is wrapped in that layout's own binding class before it is stored. A
 * missing view ends binding with a NullPointerException naming its id.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;
import com.seltafen.fitness.ui.databinding.LineSeparatorWithoutMarginBinding;

public final class FragmentProfileQuestionnaireBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LineSeparatorWithoutMarginBinding bottomBorder;

  @NonNull
  public final LayoutHeaderWithoutElevationBinding headerLayout;

  @NonNull
  public final RecyclerView rvProfileQuestionnaire;

  private FragmentProfileQuestionnaireBinding(@NonNull ConstraintLayout rootView,
      @NonNull LineSeparatorWithoutMarginBinding bottomBorder,
      @NonNull LayoutHeaderWithoutElevationBinding headerLayout,
      @NonNull RecyclerView rvProfileQuestionnaire) {
    this.rootView = rootView;
    this.bottomBorder = bottomBorder;
    this.headerLayout = headerLayout;
    this.rvProfileQuestionnaire = rvProfileQuestionnaire;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileQuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root itself. Adding it to parent
    // afterwards requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_profile_questionnaire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileQuestionnaireBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bottomBorder;
      View bottomBorder = ViewBindings.findChildViewById(rootView, id);
      if (bottomBorder == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind is always given the found view as its
      // root and never null.
      LineSeparatorWithoutMarginBinding binding_bottomBorder = LineSeparatorWithoutMarginBinding.bind(bottomBorder);

      id = R.id.header_layout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // The header view is wrapped the same way and stored as a binding rather than as a View.
      LayoutHeaderWithoutElevationBinding binding_headerLayout = LayoutHeaderWithoutElevationBinding.bind(headerLayout);

      id = R.id.rvProfileQuestionnaire;
      RecyclerView rvProfileQuestionnaire = ViewBindings.findChildViewById(rootView, id);
      if (rvProfileQuestionnaire == null) {
        break missingId;
      }

      return new FragmentProfileQuestionnaireBinding((ConstraintLayout) rootView,
          binding_bottomBorder, binding_headerLayout, rvProfileQuestionnaire);
    }
    // id holds whichever lookup failed. For example, it is R.id.header_layout when the header view
    // is absent, so the message names that view and the RecyclerView is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
