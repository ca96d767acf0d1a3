/*
 * Binds the item_chat_group_header layout, which has a single required text view under its
 * ConstraintLayout root; inflate creates the hierarchy detached and hands it to bind, which throws
 * when that view is absent.
 */
package com.seltafen.fitness.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.ui.R;

public final class ItemChatGroupHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView groupChatsHeaderTv;

  private ItemChatGroupHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView groupChatsHeaderTv) {
    this.rootView = rootView;
    this.groupChatsHeaderTv = groupChatsHeaderTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatGroupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatGroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the layout root that bind expects;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_group_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatGroupHeaderBinding bind(@NonNull View rootView) {
    // With one view to find, the null check is inline instead of a labeled block; on failure the
    // message names this ID through getResourceName.
    int id = R.id.groupChatsHeaderTv;
    AppCompatTextView groupChatsHeaderTv = ViewBindings.findChildViewById(rootView, id);
    if (groupChatsHeaderTv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemChatGroupHeaderBinding((ConstraintLayout) rootView, groupChatsHeaderTv);
  }
}
