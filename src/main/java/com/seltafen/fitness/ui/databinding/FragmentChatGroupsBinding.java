/*
 * Wraps the fragment_chat_groups layout so callers get typed references to its views without their
 * own lookups. inflate builds the view tree and hands the root to bind. bind finds a text view, a
 * divider View and a RecyclerView by id and stores them in final fields. bind throws as soon as
 * any of the three is absent, so an instance only exists with every field filled.
 */
package com.seltafen.fitness.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.ui.R;

public final class FragmentChatGroupsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView groupChatsHeaderTv;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentChatGroupsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView groupChatsHeaderTv, @NonNull View headerDivider,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.groupChatsHeaderTv = groupChatsHeaderTv;
    this.headerDivider = headerDivider;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use parent for the root's layout
    // params without adding the root to it. attachToParent true with a null parent reaches addView
    // on null and throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_chat_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatGroupsBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the one that is missing.
    int id;
    missingId: {
      id = R.id.groupChatsHeaderTv;
      AppCompatTextView groupChatsHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (groupChatsHeaderTv == null) {
        break missingId;
      }

      id = R.id.headerDivider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of any other class throws
      // ClassCastException here.
      return new FragmentChatGroupsBinding((ConstraintLayout) rootView, groupChatsHeaderTv,
          headerDivider, recyclerView);
    }
    // Example: if the header is found but headerDivider is absent, id is R.id.headerDivider. The
    // message then ends in that id's full resource name, of the form package:id/headerDivider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
