/*
 * Binds the dialog_intro_video_read_more layout: a close image, a plain view, and two text views
 * under a ConstraintLayout root. Either inflate overload inflates the layout and hands the root to
 * bind, which resolves the four children by id and wraps them with the root; the one-argument
 * overload leaves the tree unattached. If any child is absent, bind throws a NullPointerException
 * naming the first missing id, and no instance is created.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;

public final class DialogIntroVideoReadMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeIv;

  /**
   * Typed as plain View, so bind accepts any widget class under this id.
   */
  @NonNull
  public final View grayHandle;

  @NonNull
  public final AppCompatTextView readMoreTv;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogIntroVideoReadMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeIv, @NonNull View grayHandle,
      @NonNull AppCompatTextView readMoreTv, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.grayHandle = grayHandle;
    this.readMoreTv = readMoreTv;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIntroVideoReadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not turned into layout parameters
    // during inflation; they take effect only once the root is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIntroVideoReadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_intro_video_read_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIntroVideoReadMoreBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups follow field order; if closeIv and grayHandle resolve but readMoreTv does not, id
    // holds the readMoreTv id and the tvTitle lookup is skipped.
    missingId: {
      id = R.id.closeIv;
      AppCompatImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.grayHandle;
      View grayHandle = ViewBindings.findChildViewById(rootView, id);
      if (grayHandle == null) {
        break missingId;
      }

      id = R.id.readMoreTv;
      AppCompatTextView readMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (readMoreTv == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogIntroVideoReadMoreBinding((ConstraintLayout) rootView, closeIv, grayHandle,
          readMoreTv, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
