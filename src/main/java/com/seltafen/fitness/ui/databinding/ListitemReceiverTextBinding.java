/*
 * Inflates the listitem_receiver_text layout and collects nine of its child views, among them an
 * image button and several text views, into typed final fields. Every route to an instance ends in
 * bind, which looks each id up in turn and throws a NullPointerException naming the first missing
 * one. The two inflate overloads differ only in whether a container is supplied and whether the
 * new root is added to it.
 */
package com.seltafen.fitness.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.ui.R;

/**
 * A view binding represents a reference from the app code to views defined in the XML layout.
 */
public final class ListitemReceiverTextBinding implements ViewBinding {
    /**
     * Cast from the view given to bind; getRoot returns it unchanged.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView holderImage;

    /**
     * Bound from R.id.ib_action; the only AppCompatImageButton in this binding.
     */
    @NonNull
    public final AppCompatImageButton ibAction;

    @NonNull
    public final AppCompatImageView ivPic;

    /**
     * ConstraintLayout found by R.id.parent inside the item, not the container argument of
     * inflate.
     */
    @NonNull
    public final ConstraintLayout parent;

    @NonNull
    public final AppCompatTextView placeholderInitials;

    @NonNull
    public final AppCompatTextView tvMessage;

    @NonNull
    public final AppCompatTextView tvMessageAuthor;

    @NonNull
    public final AppCompatTextView tvMessageDate;

    @NonNull
    public final AppCompatTextView tvMessageTime;

    /**
     * Private; bind is the sole caller and passes only views it has already null-checked.
     */
    private ListitemReceiverTextBinding(LinearLayout rootView, CardView holderImage,
            AppCompatImageButton ibAction, AppCompatImageView ivPic, ConstraintLayout parent,
            AppCompatTextView placeholderInitials, AppCompatTextView tvMessage,
            AppCompatTextView tvMessageAuthor, AppCompatTextView tvMessageDate,
            AppCompatTextView tvMessageTime) {
        this.rootView = rootView;
        this.holderImage = holderImage;
        this.ibAction = ibAction;
        this.ivPic = ivPic;
        this.parent = parent;
        this.placeholderInitials = placeholderInitials;
        this.tvMessage = tvMessage;
        this.tvMessageAuthor = tvMessageAuthor;
        this.tvMessageDate = tvMessageDate;
        this.tvMessageTime = tvMessageTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListitemReceiverTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null container and no attachment, so the root gets no LayoutParams from
        // a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListitemReceiverTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
        // expects, while parent still supplies its LayoutParams.
        View root = inflater.inflate(R.layout.listitem_receiver_text, parent, false);
        if (attachToParent) {
            // Requires parent to be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListitemReceiverTextBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then holds its resource id.
        int id;
        // The labelled block has only two exits: the return at its end once all nine views are
        // found, or a break to the throw below.
        missingId: {
            id = R.id.holderImage;
            CardView holderImage = ViewBindings.findChildViewById(rootView, id);
            if (holderImage == null) {
                break missingId;
            }

            id = R.id.ib_action;
            AppCompatImageButton ibAction = ViewBindings.findChildViewById(rootView, id);
            if (ibAction == null) {
                break missingId;
            }

            id = R.id.ivPic;
            AppCompatImageView ivPic = ViewBindings.findChildViewById(rootView, id);
            if (ivPic == null) {
                break missingId;
            }

            id = R.id.parent;
            ConstraintLayout parent = ViewBindings.findChildViewById(rootView, id);
            if (parent == null) {
                break missingId;
            }

            id = R.id.placeholderInitials;
            AppCompatTextView placeholderInitials = ViewBindings.findChildViewById(rootView, id);
            if (placeholderInitials == null) {
                break missingId;
            }

            id = R.id.tvMessage;
            AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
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

            // Reached only when all nine lookups returned a view; fails with a ClassCastException
            // if the layout root is not a LinearLayout.
            return new ListitemReceiverTextBinding((LinearLayout) rootView, holderImage,
                    ibAction, ivPic, parent, placeholderInitials, tvMessage, tvMessageAuthor, tvMessageDate, tvMessageTime);
        }
        // Example: if tvMessage is absent but the later views exist, id holds R.id.tvMessage and
        // the later lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
