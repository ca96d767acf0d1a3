/*
 * Gives typed access to the views of the fragment_home_explore_pager layout resource, whose root
 * is a CoordinatorLayout and which includes a region wrapped in LayoutExplorePurchaseBinding.
 * inflate creates the tree and passes the root to bind. bind looks up nine ids in order and turns
 * the layoutPurchase view into its nested binding as soon as it is found. Only when all nine
 * lookups succeed is the private constructor reached; otherwise the first missing id is named in a
 * NullPointerException.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.seltafen.fitness.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class FragmentHomeExplorePagerBinding implements ViewBinding {
  /**
   * The view passed to bind, which getRoot hands back as a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Its resource id is spelled appbar, all lower case, unlike appBar in the other bindings of this
   * package.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final AppCompatImageView ivBookmark;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final ConstraintLayout layoutHeader;

  /**
   * Holds the nested binding made from the view with id layoutPurchase, not the view itself, so
   * children of that region are reached through this object.
   */
  @NonNull
  public final LayoutExplorePurchaseBinding layoutPurchase;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvHeaderText;

  @NonNull
  public final ViewPager2 vpExplore;

  private FragmentHomeExplorePagerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull AppCompatImageView ivBookmark,
      @NonNull AppCompatImageView ivSearch, @NonNull ConstraintLayout layoutHeader,
      @NonNull LayoutExplorePurchaseBinding layoutPurchase, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvHeaderText,
      @NonNull ViewPager2 vpExplore) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.ivBookmark = ivBookmark;
    this.ivSearch = ivSearch;
    this.layoutHeader = layoutHeader;
    this.layoutPurchase = layoutPurchase;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvHeaderText = tvHeaderText;
    this.vpExplore = vpExplore;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeExplorePagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and no container-based layout params
    // are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeExplorePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that the inflater returns the layout root itself; attaching is done
    // separately below when requested.
    View root = inflater.inflate(R.layout.fragment_home_explore_pager, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must not be null then.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeExplorePagerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A break from anywhere in this block skips the return and goes straight to the throw, with id
    // still naming the failed lookup.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.ivBookmark;
      AppCompatImageView ivBookmark = ViewBindings.findChildViewById(rootView, id);
      if (ivBookmark == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutPurchase;
      // Kept as a plain View because only the nested binding built from it is stored.
      View layoutPurchase = ViewBindings.findChildViewById(rootView, id);
      if (layoutPurchase == null) {
        break missingId;
      }
      // LayoutExplorePurchaseBinding.bind is called as soon as the view is found, before tabLayout
      // and the later ids are checked.
      LayoutExplorePurchaseBinding layoutPurchaseBinding = LayoutExplorePurchaseBinding.bind(layoutPurchase);

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvHeaderText;
      AppCompatTextView tvHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderText == null) {
        break missingId;
      }

      // The resource id is vp_explore, while the field is vpExplore; searches in the layout need
      // the snake-case id.
      id = R.id.vp_explore;
      ViewPager2 vpExplore = ViewBindings.findChildViewById(rootView, id);
      if (vpExplore == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout for this cast to succeed, and the arguments must stay
      // in the constructor's parameter order.
      return new FragmentHomeExplorePagerBinding((CoordinatorLayout) rootView, appbar, ivBookmark,
          ivSearch, layoutHeader, layoutPurchaseBinding, tabLayout, toolbar, tvHeaderText,
          vpExplore);
    }
    // For example, if the pager view is the only one absent, id still holds R.id.vp_explore, and
    // the message ends in id/vp_explore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
