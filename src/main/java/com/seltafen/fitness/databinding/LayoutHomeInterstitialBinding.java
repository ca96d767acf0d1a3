/*
 * Connects the home interstitial layout, rooted in a NestedScrollView, to fields for closeBtn, the
 * buttons cta1 and cta2, descTv, imageCard, ivIntertitial and titleText. Both inflate overloads
 * build the view tree and pass its root to bind. bind resolves the seven children by id in order
 * and returns the binding only when all of them exist. getRoot hands back the scroll view for the
 * caller to show or attach.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;
import com.google.android.material.card.MaterialCardView;

public final class LayoutHomeInterstitialBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final AppCompatButton cta1;

  @NonNull
  public final AppCompatButton cta2;

  @NonNull
  public final AppCompatTextView descTv;

  @NonNull
  public final MaterialCardView imageCard;

  @NonNull
  public final AppCompatImageView ivIntertitial;

  @NonNull
  public final AppCompatTextView titleText;

  private LayoutHomeInterstitialBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView closeBtn, @NonNull AppCompatButton cta1,
      @NonNull AppCompatButton cta2, @NonNull AppCompatTextView descTv,
      @NonNull MaterialCardView imageCard, @NonNull AppCompatImageView ivIntertitial,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.cta1 = cta1;
    this.cta2 = cta2;
    this.descTv = descTv;
    this.imageCard = imageCard;
    this.ivIntertitial = ivIntertitial;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeInterstitialBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields an unattached root whose layout parameters from the layout file are not applied,
    // since there is no parent to build them from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeInterstitialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call. When attaching is requested, the branch below adds
    // the root to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.layout_home_interstitial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeInterstitialBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in this order: closeBtn, cta1, cta2, descTv, imageCard, ivIntertitial,
    // titleText. If imageCard and titleText are both missing, the message names imageCard, since
    // the block exits at the first null.
    missingId: {
      id = R.id.closeBtn;
      AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.cta1;
      AppCompatButton cta1 = ViewBindings.findChildViewById(rootView, id);
      if (cta1 == null) {
        break missingId;
      }

      id = R.id.cta2;
      AppCompatButton cta2 = ViewBindings.findChildViewById(rootView, id);
      if (cta2 == null) {
        break missingId;
      }

      id = R.id.descTv;
      AppCompatTextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.imageCard;
      // A plain CardView under imageCard is not a MaterialCardView, so it would fail the cast on
      // assignment.
      MaterialCardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.ivIntertitial;
      AppCompatImageView ivIntertitial = ViewBindings.findChildViewById(rootView, id);
      if (ivIntertitial == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast needs the root to be a NestedScrollView, the type getRoot promises.
      return new LayoutHomeInterstitialBinding((NestedScrollView) rootView, closeBtn, cta1, cta2,
          descTv, imageCard, ivIntertitial, titleText);
    }
    // Because id is reassigned before every lookup, it names the view that was null. The exception
    // is a NullPointerException whichever view failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
