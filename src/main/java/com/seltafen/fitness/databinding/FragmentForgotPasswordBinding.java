/*
 * Gives typed access to the five required child views of the fragment_forgot_password layout.
 * inflate creates the layout and passes its root to bind. bind looks up each child by ID in the
 * order btnNext, edt_usr_email, iv_close, tv_email, tv_welcome. It builds the binding only if all
 * five exist, and otherwise throws, naming the first ID it did not find.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;

/**
 * Every field is final and non-null once built, because the private constructor is reached only
 * from bind after all checks pass.
 */
public final class FragmentForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnNext;

  /**
   * Typed as AppCompatTextView, so the view under edt_usr_email must be that class or a subclass,
   * or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final AppCompatTextView edtUsrEmail;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvEmail;

  @NonNull
  public final AppCompatTextView tvWelcome;

  private FragmentForgotPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnNext, @NonNull AppCompatTextView edtUsrEmail,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView tvEmail,
      @NonNull AppCompatTextView tvWelcome) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.edtUsrEmail = edtUsrEmail;
    this.ivClose = ivClose;
    this.tvEmail = tvEmail;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root rather than parent, which bind needs.
    // Attaching happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be named in the error.
    int id;
    // Example: a layout lacking both iv_close and tv_welcome fails at iv_close, so the message
    // names only that ID.
    missingId: {
      id = R.id.btnNext;
      AppCompatImageButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.edt_usr_email;
      AppCompatTextView edtUsrEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtUsrEmail == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_email;
      AppCompatTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      AppCompatTextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      // Every argument is non-null here. The cast requires the root itself to be a
      // ConstraintLayout.
      return new FragmentForgotPasswordBinding((ConstraintLayout) rootView, btnNext, edtUsrEmail,
          ivClose, tvEmail, tvWelcome);
    }
    // The message carries the full resource name, so the missing ID can be read straight from the
    // crash text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
