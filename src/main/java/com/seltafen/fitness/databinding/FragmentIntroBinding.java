/*
 * Binds the intro layout, a coordinator root with a header, a content frame, a live-session image,
 * a list and three text views, seven required children in all. The inflate overloads inflate
 * fragment_intro without attaching it and pass the result to bind, which can also take a tree
 * inflated elsewhere. bind searches for the children by id one after another. It builds the holder
 * only when every search succeeds, and otherwise throws with the resource name of the first id
 * that came back empty.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;

public final class FragmentIntroBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns the same view that was given to bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final FrameLayout introContent;

  @NonNull
  public final AppCompatImageView ivLiveSession;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvScheduleSessions;

  @NonNull
  public final AppCompatTextView tvUserName;

  @NonNull
  public final AppCompatTextView tvWelcome;

  private FragmentIntroBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout header, @NonNull FrameLayout introContent,
      @NonNull AppCompatImageView ivLiveSession, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView tvScheduleSessions, @NonNull AppCompatTextView tvUserName,
      @NonNull AppCompatTextView tvWelcome) {
    this.rootView = rootView;
    this.header = header;
    this.introContent = introContent;
    this.ivLiveSession = ivLiveSession;
    this.recyclerView = recyclerView;
    this.tvScheduleSessions = tvScheduleSessions;
    this.tvUserName = tvUserName;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, so the returned root stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater apply the parent's layout params without
    // adding the view; addView below attaches it only on request, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in declaration order, so if both header and tvWelcome are absent, the error
    // names header.
    missingId: {
      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.intro_content;
      FrameLayout introContent = ViewBindings.findChildViewById(rootView, id);
      if (introContent == null) {
        break missingId;
      }

      id = R.id.ivLiveSession;
      // The declared type of each lookup must match the view in the layout; a view of another
      // class fails this assignment with ClassCastException rather than taking the missing-view
      // path.
      AppCompatImageView ivLiveSession = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveSession == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvScheduleSessions;
      AppCompatTextView tvScheduleSessions = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleSessions == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvWelcome;
      AppCompatTextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      return new FragmentIntroBinding((CoordinatorLayout) rootView, header, introContent,
          ivLiveSession, recyclerView, tvScheduleSessions, tvUserName, tvWelcome);
    }
    // Reached only through a break, with id still set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
