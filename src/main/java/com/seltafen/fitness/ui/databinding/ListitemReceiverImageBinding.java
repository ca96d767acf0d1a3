/*
 * Inflates the listitem_receiver_image layout and exposes thirteen of its child views through
 * typed final fields. Both inflate overloads end in bind, which can also wrap a view inflated
 * elsewhere. bind resolves each id in a fixed order and throws a NullPointerException naming the
 * first one absent, so a binding that is returned has no null fields. getRoot returns the
 * LinearLayout root for placing the item in a container.
 */
package com.seltafen.fitness.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.ui.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * A view binding represents a reference from the app code to views defined in the XML layout.
 */
public final class ListitemReceiverImageBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot; it is the same object that was passed to bind,
     * cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout fakeView;

    @NonNull
    public final CardView holderImage;

    @NonNull
    public final ShapeableImageView ivMessage;

    @NonNull
    public final AppCompatImageView ivPic;

    /**
     * The field name layout_2 differs from the id it is bound from, R.id.layout, so code refers to
     * layout_2 while the XML uses the id layout.
     */
    @NonNull
    public final ConstraintLayout layout_2;

    @NonNull
    public final CardView message;

    @NonNull
    public final ConstraintLayout parent;

    /**
     * Declared only as View, so any widget class at R.id.parentFakeView satisfies the lookup.
     */
    @NonNull
    public final View parentFakeView;

    @NonNull
    public final AppCompatTextView placeholderInitials;

    @NonNull
    public final AppCompatTextView tvMessageAuthor;

    @NonNull
    public final AppCompatTextView tvMessageDate;

    @NonNull
    public final AppCompatTextView tvMessageTime;

    /**
     * Found by R.id.uploadingProgress; it is the last lookup in bind, so it is checked only after
     * the twelve others have succeeded.
     */
    @NonNull
    public final ProgressBar uploadingProgress;

    /**
     * Private constructor: instances come only from bind, whose checks already ensure each
     * argument is non-null.
     */
    private ListitemReceiverImageBinding(LinearLayout rootView, ConstraintLayout fakeView,
            CardView holderImage, ShapeableImageView ivMessage, AppCompatImageView ivPic,
            ConstraintLayout layout_2, CardView message, ConstraintLayout parent, View parentFakeView,
            AppCompatTextView placeholderInitials, AppCompatTextView tvMessageAuthor,
            AppCompatTextView tvMessageDate, AppCompatTextView tvMessageTime,
            ProgressBar uploadingProgress) {
        this.rootView = rootView;
        this.fakeView = fakeView;
        this.holderImage = holderImage;
        this.ivMessage = ivMessage;
        this.ivPic = ivPic;
        this.layout_2 = layout_2;
        this.message = message;
        this.parent = parent;
        this.parentFakeView = parentFakeView;
        this.placeholderInitials = placeholderInitials;
        this.tvMessageAuthor = tvMessageAuthor;
        this.tvMessageDate = tvMessageDate;
        this.tvMessageTime = tvMessageTime;
        this.uploadingProgress = uploadingProgress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListitemReceiverImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root has no container to take LayoutParams
        // from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListitemReceiverImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when attaching, so the inflater returns the
        // layout's own root rather than parent, which is the view bind needs.
        View root = inflater.inflate(R.layout.listitem_receiver_image, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, since addView is called on
            // it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListitemReceiverImageBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then holds its resource id.
        int id;
        // The lookups do not depend on one another; reordering them changes only which id is
        // reported when several views are missing.
        missingId: {
            id = R.id.fakeView;
            ConstraintLayout fakeView = ViewBindings.findChildViewById(rootView, id);
            if (fakeView == null) {
                break missingId;
            }

            id = R.id.holderImage;
            CardView holderImage = ViewBindings.findChildViewById(rootView, id);
            if (holderImage == null) {
                break missingId;
            }

            id = R.id.ivMessage;
            ShapeableImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
            if (ivMessage == null) {
                break missingId;
            }

            id = R.id.ivPic;
            AppCompatImageView ivPic = ViewBindings.findChildViewById(rootView, id);
            if (ivPic == null) {
                break missingId;
            }

            id = R.id.layout;
            ConstraintLayout layout2 = ViewBindings.findChildViewById(rootView, id);
            if (layout2 == null) {
                break missingId;
            }

            id = R.id.message;
            CardView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.parent;
            ConstraintLayout parent = ViewBindings.findChildViewById(rootView, id);
            if (parent == null) {
                break missingId;
            }

            id = R.id.parentFakeView;
            View parentFakeView = ViewBindings.findChildViewById(rootView, id);
            if (parentFakeView == null) {
                break missingId;
            }

            id = R.id.placeholderInitials;
            AppCompatTextView placeholderInitials = ViewBindings.findChildViewById(rootView, id);
            if (placeholderInitials == null) {
                break missingId;
            }

            id = R.id.tvMessageAuthor;
            AppCompatTextView tvMessageAuthor = ViewBindings.findChildViewById(rootView, id);
            if (tvMessageAuthor == null) {
                break missingId;
            }

            id = R.id.tv_message_date;
            AppCompatTextView tvMessageDate = ViewBindings.findChildViewById(rootView, id);
            if (tvMessageDate == null) {
                break missingId;
            }

            id = R.id.tvMessageTime;
            AppCompatTextView tvMessageTime = ViewBindings.findChildViewById(rootView, id);
            if (tvMessageTime == null) {
                break missingId;
            }

            id = R.id.uploadingProgress;
            ProgressBar uploadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (uploadingProgress == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameter list exactly, because several
            // parameters share a type; swapping two ConstraintLayouts or two AppCompatTextViews
            // would still compile.
            return new ListitemReceiverImageBinding((LinearLayout) rootView, fakeView,
                    holderImage, ivMessage, ivPic, layout2, message, parent, parentFakeView, placeholderInitials, tvMessageAuthor, tvMessageDate, tvMessageTime, uploadingProgress);
        }
        // Example: a layout lacking both message and uploadingProgress leaves the block at the
        // message check, so only that id's name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
