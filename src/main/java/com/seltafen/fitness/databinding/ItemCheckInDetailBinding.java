/*
 * Gives typed access to the seventeen child views of the check-in detail layout, so callers do not
 * have to look each one up by id. Both inflate overloads build the layout and pass its root to
 * bind. bind resolves the children in a fixed order and either hands them all to the private
 * constructor or throws, naming the first id it could not find. Every field is final and set once,
 * so a binding keeps the same view objects for its whole life.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;

public final class ItemCheckInDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the root to ConstraintLayout only
   * when it constructs the binding, after all seventeen lookups have succeeded, so a root of
   * another type fails with ClassCastException there rather than with a missing-id error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout clCheckDetails;

  @NonNull
  public final ConstraintLayout clCheckInHeader;

  @NonNull
  public final CardView cvCheckIc;

  @NonNull
  public final AppCompatImageView editCheckinIv;

  @NonNull
  public final AppCompatImageView ivDot;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final RecyclerView rvValues;

  @NonNull
  public final AppCompatTextView tvCheckIn;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvDueIn;

  @NonNull
  public final AppCompatTextView tvOverdue;

  @NonNull
  public final AppCompatTextView tvWeek;

  @NonNull
  public final View viewEditCheckin;

  @NonNull
  public final View viewProgress;

  @NonNull
  public final View viewProgressBottom;

  @NonNull
  public final View viewProgressTop;

  /**
   * Private, so an instance can only come from bind or inflate, and these call it only once every
   * child has been found.
   */
  private ItemCheckInDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ConstraintLayout clCheckDetails, @NonNull ConstraintLayout clCheckInHeader,
      @NonNull CardView cvCheckIc, @NonNull AppCompatImageView editCheckinIv,
      @NonNull AppCompatImageView ivDot, @NonNull RecyclerView rvImages,
      @NonNull RecyclerView rvValues, @NonNull AppCompatTextView tvCheckIn,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvDueIn,
      @NonNull AppCompatTextView tvOverdue, @NonNull AppCompatTextView tvWeek,
      @NonNull View viewEditCheckin, @NonNull View viewProgress, @NonNull View viewProgressBottom,
      @NonNull View viewProgressTop) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.clCheckDetails = clCheckDetails;
    this.clCheckInHeader = clCheckInHeader;
    this.cvCheckIc = cvCheckIc;
    this.editCheckinIv = editCheckinIv;
    this.ivDot = ivDot;
    this.rvImages = rvImages;
    this.rvValues = rvValues;
    this.tvCheckIn = tvCheckIn;
    this.tvDate = tvDate;
    this.tvDueIn = tvDueIn;
    this.tvOverdue = tvOverdue;
    this.tvWeek = tvWeek;
    this.viewEditCheckin = viewEditCheckin;
    this.viewProgress = viewProgress;
    this.viewProgressBottom = viewProgressBottom;
    this.viewProgressTop = viewProgressTop;
  }

  /**
   * Returns the exact root view that bind received, which is the view to attach or hand to
   * whatever hosts this layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so the layout root's own width and height attributes are
   * not turned into layout params. Use the three-argument overload when a container's params
   * matter.
   */
  @NonNull
  public static ItemCheckInDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attaching, even when attachToParent is true. The parent is
   * used only to build layout params, and the view is added by hand afterwards. If attachToParent
   * is true, parent must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static ItemCheckInDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_check_in_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if an id is missing, the exception is thrown with the root
    // already attached to parent.
    return bind(root);
  }

  /**
   * Example: if the layout lacks tv_date, the nine earlier lookups succeed, the break fires with
   * id equal to R.id.tv_date, and the message ends with id/tv_date. The lookups after it are never
   * attempted.
   */
  @NonNull
  public static ItemCheckInDetailBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block and reports its id below.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still names the view that was
      // not found. Because the checks run in this order, only the first absent id is reported,
      // even when several are missing.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.cl_check_details;
      ConstraintLayout clCheckDetails = ViewBindings.findChildViewById(rootView, id);
      if (clCheckDetails == null) {
        break missingId;
      }

      id = R.id.cl_check_in_header;
      ConstraintLayout clCheckInHeader = ViewBindings.findChildViewById(rootView, id);
      if (clCheckInHeader == null) {
        break missingId;
      }

      id = R.id.cv_check_ic;
      CardView cvCheckIc = ViewBindings.findChildViewById(rootView, id);
      if (cvCheckIc == null) {
        break missingId;
      }

      id = R.id.edit_checkin_iv;
      AppCompatImageView editCheckinIv = ViewBindings.findChildViewById(rootView, id);
      if (editCheckinIv == null) {
        break missingId;
      }

      id = R.id.iv_dot;
      AppCompatImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.rv_images;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.rv_values;
      RecyclerView rvValues = ViewBindings.findChildViewById(rootView, id);
      if (rvValues == null) {
        break missingId;
      }

      id = R.id.tv_check_in;
      AppCompatTextView tvCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckIn == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_due_in;
      AppCompatTextView tvDueIn = ViewBindings.findChildViewById(rootView, id);
      if (tvDueIn == null) {
        break missingId;
      }

      id = R.id.tv_overdue;
      AppCompatTextView tvOverdue = ViewBindings.findChildViewById(rootView, id);
      if (tvOverdue == null) {
        break missingId;
      }

      id = R.id.tv_week;
      AppCompatTextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      id = R.id.viewEditCheckin;
      View viewEditCheckin = ViewBindings.findChildViewById(rootView, id);
      if (viewEditCheckin == null) {
        break missingId;
      }

      id = R.id.view_progress;
      View viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      id = R.id.view_progress_bottom;
      View viewProgressBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressBottom == null) {
        break missingId;
      }

      id = R.id.view_progress_top;
      View viewProgressTop = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressTop == null) {
        break missingId;
      }

      // Every local is non-null here, since each null case left the block earlier. That matches
      // the constructor's @NonNull contract.
      return new ItemCheckInDetailBinding((ConstraintLayout) rootView, barrier, clCheckDetails,
          clCheckInHeader, cvCheckIc, editCheckinIv, ivDot, rvImages, rvValues, tvCheckIn, tvDate,
          tvDueIn, tvOverdue, tvWeek, viewEditCheckin, viewProgress, viewProgressBottom,
          viewProgressTop);
    }
    // Reached only by a break, because success returns inside the block. getResourceName turns the
    // numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
