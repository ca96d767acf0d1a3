/*
 * Binds the crop_image_activity layout, whose RelativeLayout root contains the project's
 * CropImageView, a LinearLayout and two text views, btnCancel and btnDone. The inflate overloads
 * build the tree and call bind. bind resolves the four children by id in field order and throws a
 * NullPointerException naming the first id it cannot find. The binding holds references only and
 * sets up no listeners or state itself.
 */
package com.seltafen.fitness.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.ui.R;
import com.seltafen.fitness.ui.cropper.CropImageView;

public final class CropImageActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnDone;

  /**
   * The view under this id must be this cropper CropImageView class or a subclass; any other class
   * makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final LinearLayout layoutAction;

  private CropImageActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnDone,
      @NonNull CropImageView cropImageView, @NonNull LinearLayout layoutAction) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.cropImageView = cropImageView;
    this.layoutAction = layoutAction;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropImageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CropImageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens below, and only when requested.
    View root = inflater.inflate(R.layout.crop_image_activity, parent, false);
    // Requires a non-null parent when the flag is true; a null one throws a NullPointerException
    // from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropImageActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // A break leaves id on the failed lookup; for example, a missing btnDone exits here before
    // cropImageView is even searched for.
    missingId: {
      id = R.id.btnCancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDone;
      AppCompatTextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.layoutAction;
      LinearLayout layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }

      // The root is cast without a check, so the layout's top element must be a RelativeLayout or
      // this throws ClassCastException.
      return new CropImageActivityBinding((RelativeLayout) rootView, btnCancel, btnDone,
          cropImageView, layoutAction);
    }
    // The numeric id is turned back into its resource name, so the message names the view rather
    // than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
