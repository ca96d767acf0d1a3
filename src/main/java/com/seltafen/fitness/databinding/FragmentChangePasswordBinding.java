/*
 * Turns the change-password layout into typed references to its buttons, text fields, input
 * layouts and labels, so that callers can use them without looking each view up by ID. The two
 * inflate methods build the view tree and then hand it to bind. bind finds each required child,
 * stops at the first one that is missing, and otherwise passes every view to the private
 * constructor. The finished object only holds references, so it stays valid for as long as the
 * view tree it was bound to.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;
import com.seltafen.fitness.views.CustomTextInputLayout;

public final class FragmentChangePasswordBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the given view to ConstraintLayout,
   * so a root of any other type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnNext;

  @NonNull
  public final AppCompatEditText etConfirmNewPassword;

  @NonNull
  public final AppCompatEditText etNewPassword;

  /**
   * Wrapper of the custom input-layout type around the new-password field; it is bound separately
   * from the etNewPassword edit text it contains.
   */
  @NonNull
  public final CustomTextInputLayout etNewPasswordLayout;

  @NonNull
  public final AppCompatEditText etOldPassword;

  @NonNull
  public final CustomTextInputLayout etOldPasswordLayout;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvConfirmNewPass;

  @NonNull
  public final AppCompatTextView tvEmail;

  @NonNull
  public final AppCompatTextView tvNewPass;

  /**
   * Private, so instances come only from bind, which supplies every argument only after confirming
   * it is non-null.
   */
  private FragmentChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnNext, @NonNull AppCompatEditText etConfirmNewPassword,
      @NonNull AppCompatEditText etNewPassword, @NonNull CustomTextInputLayout etNewPasswordLayout,
      @NonNull AppCompatEditText etOldPassword, @NonNull CustomTextInputLayout etOldPasswordLayout,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView tvConfirmNewPass,
      @NonNull AppCompatTextView tvEmail, @NonNull AppCompatTextView tvNewPass) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etConfirmNewPassword = etConfirmNewPassword;
    this.etNewPassword = etNewPassword;
    this.etNewPasswordLayout = etNewPasswordLayout;
    this.etOldPassword = etOldPassword;
    this.etOldPasswordLayout = etOldPasswordLayout;
    this.ivClose = ivClose;
    this.tvConfirmNewPass = tvConfirmNewPass;
    this.tvEmail = tvEmail;
    this.tvNewPass = tvNewPass;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attachToRoot is always false here; attaching happens below so that root is the inflated
    // layout itself and not the parent.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // Lookups run in this fixed order, so if several views are missing, the exception reports
      // only the first one in this sequence.
      id = R.id.btnNext;
      AppCompatImageButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.etConfirmNewPassword;
      AppCompatEditText etConfirmNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmNewPassword == null) {
        break missingId;
      }

      id = R.id.etNewPassword;
      AppCompatEditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.etNewPasswordLayout;
      CustomTextInputLayout etNewPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (etNewPasswordLayout == null) {
        break missingId;
      }

      id = R.id.etOldPassword;
      AppCompatEditText etOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (etOldPassword == null) {
        break missingId;
      }

      id = R.id.etOldPasswordLayout;
      CustomTextInputLayout etOldPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (etOldPasswordLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_confirm_new_pass;
      AppCompatTextView tvConfirmNewPass = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmNewPass == null) {
        break missingId;
      }

      id = R.id.tv_email;
      AppCompatTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_new_pass;
      AppCompatTextView tvNewPass = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPass == null) {
        break missingId;
      }

      return new FragmentChangePasswordBinding((ConstraintLayout) rootView, btnNext,
          etConfirmNewPassword, etNewPassword, etNewPasswordLayout, etOldPassword,
          etOldPasswordLayout, ivClose, tvConfirmNewPass, tvEmail, tvNewPass);
    }
    // id still holds the last ID tried, which is the missing one; getResourceName gives its full
    // name in the form package:id/name, for example ending in id/etOldPassword if that lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
