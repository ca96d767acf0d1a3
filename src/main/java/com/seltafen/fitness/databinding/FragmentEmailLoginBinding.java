/*
 * Binds the email-login layout: a ConstraintLayout root with an image button, a checkbox, an edit
 * text, an image view and three text views, and no included layouts. Both inflate overloads end in
 * bind, which finds the seven views by id in a fixed order and passes them to the private
 * constructor. A view that cannot be found stops binding with an exception naming its resource id,
 * so a returned binding has every field non-null.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;

public final class FragmentEmailLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnNext;

  @NonNull
  public final AppCompatCheckBox cbTermCondition;

  @NonNull
  public final AppCompatEditText edtUsrEmail;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvEmail;

  @NonNull
  public final AppCompatTextView tvTermCondition;

  @NonNull
  public final AppCompatTextView tvWelcome;

  /**
   * Assigns each reference once; nothing is validated here because bind has already rejected
   * nulls.
   */
  private FragmentEmailLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnNext, @NonNull AppCompatCheckBox cbTermCondition,
      @NonNull AppCompatEditText edtUsrEmail, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatTextView tvEmail, @NonNull AppCompatTextView tvTermCondition,
      @NonNull AppCompatTextView tvWelcome) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cbTermCondition = cbTermCondition;
    this.edtUsrEmail = edtUsrEmail;
    this.ivClose = ivClose;
    this.tvEmail = tvEmail;
    this.tvTermCondition = tvTermCondition;
    this.tvWelcome = tvWelcome;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no container layout params and is returned detached.
   */
  @NonNull
  public static FragmentEmailLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null since addView is called on it.
   */
  @NonNull
  public static FragmentEmailLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_email_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookup order follows the field order, so when several ids are missing only the first is
    // reported, with R.id.btnNext checked before all others.
    missingId: {
      id = R.id.btnNext;
      AppCompatImageButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cb_term_condition;
      AppCompatCheckBox cbTermCondition = ViewBindings.findChildViewById(rootView, id);
      if (cbTermCondition == null) {
        break missingId;
      }

      id = R.id.edt_usr_email;
      AppCompatEditText edtUsrEmail = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_term_condition;
      AppCompatTextView tvTermCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvTermCondition == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      AppCompatTextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      return new FragmentEmailLoginBinding((ConstraintLayout) rootView, btnNext, cbTermCondition,
          edtUsrEmail, ivClose, tvEmail, tvTermCondition, tvWelcome);
    }
    // getResourceName converts the int id to its package:type/entry name for the message; an id
    // unknown to these resources would make it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
