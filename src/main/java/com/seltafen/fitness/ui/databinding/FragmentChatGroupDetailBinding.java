/*
 * Binds fragment_chat_group_detail: a ConstraintLayout root containing group name, description and
 * chats header text, a holderImage card, a group image with placeholderInitials text, a mute
 * switch with an icon, and three divider views. inflate creates the tree and calls bind. bind
 * resolves all eleven children in field order and aborts at the first absent id with a
 * NullPointerException naming it. The three dividers are typed as plain View, so any widget class
 * satisfies them; every other field needs its exact class or a subclass in the layout.
 */
package com.seltafen.fitness.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.ui.R;
import com.google.android.material.card.MaterialCardView;

public final class FragmentChatGroupDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as View, so the layout may use any view class here, and its lookup can only fail by
   * being absent, never by a ClassCastException.
   */
  @NonNull
  public final View footerDivider;

  @NonNull
  public final View footerDivider1;

  @NonNull
  public final AppCompatTextView groupChatsHeaderTv;

  @NonNull
  public final AppCompatTextView groupDescTv;

  @NonNull
  public final AppCompatTextView groupNameTv;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final MaterialCardView holderImage;

  @NonNull
  public final AppCompatImageView ivGroupImage;

  /**
   * A platform android.widget.Switch under this id would fail the assignment in bind. Switch is
   * not a SwitchCompat; the two only share CompoundButton as a common ancestor.
   */
  @NonNull
  public final SwitchCompat muteSwitch;

  @NonNull
  public final AppCompatImageView mutedIcon;

  @NonNull
  public final AppCompatTextView placeholderInitials;

  /**
   * Private, so instances come only from bind, after every child has passed its null check.
   */
  private FragmentChatGroupDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull View footerDivider, @NonNull View footerDivider1,
      @NonNull AppCompatTextView groupChatsHeaderTv, @NonNull AppCompatTextView groupDescTv,
      @NonNull AppCompatTextView groupNameTv, @NonNull View headerDivider,
      @NonNull MaterialCardView holderImage, @NonNull AppCompatImageView ivGroupImage,
      @NonNull SwitchCompat muteSwitch, @NonNull AppCompatImageView mutedIcon,
      @NonNull AppCompatTextView placeholderInitials) {
    this.rootView = rootView;
    this.footerDivider = footerDivider;
    this.footerDivider1 = footerDivider1;
    this.groupChatsHeaderTv = groupChatsHeaderTv;
    this.groupDescTv = groupDescTv;
    this.groupNameTv = groupNameTv;
    this.headerDivider = headerDivider;
    this.holderImage = holderImage;
    this.ivGroupImage = ivGroupImage;
    this.muteSwitch = muteSwitch;
    this.mutedIcon = mutedIcon;
    this.placeholderInitials = placeholderInitials;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params but is not attached to here, which keeps a null
    // parent valid when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_chat_group_detail, parent, false);
    // Attaching by hand needs a non-null parent; a null one with the flag set throws a
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatGroupDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // A break jumps straight to the throw with id still set. If footerDivider and mutedIcon are
    // both absent, only footerDivider appears in the message.
    missingId: {
      id = R.id.footerDivider;
      // Only the null check applies here, because the target type is View.
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      id = R.id.footerDivider1;
      View footerDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider1 == null) {
        break missingId;
      }

      id = R.id.groupChatsHeaderTv;
      AppCompatTextView groupChatsHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (groupChatsHeaderTv == null) {
        break missingId;
      }

      id = R.id.groupDescTv;
      AppCompatTextView groupDescTv = ViewBindings.findChildViewById(rootView, id);
      if (groupDescTv == null) {
        break missingId;
      }

      id = R.id.groupNameTv;
      AppCompatTextView groupNameTv = ViewBindings.findChildViewById(rootView, id);
      if (groupNameTv == null) {
        break missingId;
      }

      id = R.id.headerDivider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.holderImage;
      // MaterialCardView comes from the Material library; a plain CardView under holderImage would
      // make this assignment throw ClassCastException rather than break out.
      MaterialCardView holderImage = ViewBindings.findChildViewById(rootView, id);
      if (holderImage == null) {
        break missingId;
      }

      id = R.id.ivGroupImage;
      AppCompatImageView ivGroupImage = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupImage == null) {
        break missingId;
      }

      id = R.id.muteSwitch;
      SwitchCompat muteSwitch = ViewBindings.findChildViewById(rootView, id);
      if (muteSwitch == null) {
        break missingId;
      }

      id = R.id.mutedIcon;
      AppCompatImageView mutedIcon = ViewBindings.findChildViewById(rootView, id);
      if (mutedIcon == null) {
        break missingId;
      }

      id = R.id.placeholderInitials;
      AppCompatTextView placeholderInitials = ViewBindings.findChildViewById(rootView, id);
      if (placeholderInitials == null) {
        break missingId;
      }

      // The root is cast without a check; a top element other than a ConstraintLayout throws
      // ClassCastException after all eleven lookups have passed.
      return new FragmentChatGroupDetailBinding((ConstraintLayout) rootView, footerDivider,
          footerDivider1, groupChatsHeaderTv, groupDescTv, groupNameTv, headerDivider, holderImage,
          ivGroupImage, muteSwitch, mutedIcon, placeholderInitials);
    }
    // The id is resolved to its resource name, so a missing muteSwitch gives a message ending in
    // id/muteSwitch instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
