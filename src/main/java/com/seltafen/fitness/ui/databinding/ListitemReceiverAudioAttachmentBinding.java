/*
 * Inflates the listitem_receiver_audio_attachment layout resource and gathers fifteen of its child
 * views into typed final fields, so callers reach them without their own lookups. Both inflate
 * overloads funnel into bind, which can also wrap a view inflated by other code. bind looks each
 * view up by resource id in a fixed order and fails with a NullPointerException naming the first
 * id it cannot find, so a binding that is returned has every field set. Instances are immutable
 * after construction and hold the root view, which getRoot hands back.
 */
package com.seltafen.fitness.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.ui.R;
import com.dinuscxj.progressbar.CircleProgressBar;

/**
 * A view binding represents a reference from the app code to views defined in the XML layout.
 */
public final class ListitemReceiverAudioAttachmentBinding implements ViewBinding {
    /**
     * Holds the exact view passed to bind, cast to LinearLayout, and is only reachable through
     * getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found by R.id.downloadingProgress; bind assigns the looked-up view to this type, so the
     * layout must declare this progress bar class at that id or the assignment fails with a
     * ClassCastException.
     */
    @NonNull
    public final CircleProgressBar downloadingProgress;

    @NonNull
    public final AppCompatTextView fileDuration;

    @NonNull
    public final CardView holderImage;

    @NonNull
    public final AppCompatImageView ivAttachmentType;

    @NonNull
    public final AppCompatImageView ivDownloadIcon;

    @NonNull
    public final AppCompatImageView ivMessageStatus;

    @NonNull
    public final AppCompatImageView ivPic;

    @NonNull
    public final ConstraintLayout layoutLoaders;

    @NonNull
    public final ConstraintLayout messageView;

    /**
     * Bound from R.id.parent inside the item layout; unrelated to the ViewGroup named parent that
     * the inflate overload receives as a container.
     */
    @NonNull
    public final ConstraintLayout parent;

    @NonNull
    public final AppCompatTextView placeholderInitials;

    @NonNull
    public final AppCompatTextView tvMessageAuthor;

    /**
     * Looked up by R.id.tv_message_date; the field name is the camel-case form of that id, as
     * vLine is for R.id.v_line.
     */
    @NonNull
    public final AppCompatTextView tvMessageDate;

    @NonNull
    public final AppCompatTextView tvMessageTime;

    /**
     * Typed as plain View, so the lookup for R.id.v_line accepts any widget class the layout puts
     * there.
     */
    @NonNull
    public final View vLine;

    /**
     * Private, so bind is the only way to get an instance; bind has already checked every argument
     * for null, and the constructor stores them without further checks.
     */
    private ListitemReceiverAudioAttachmentBinding(LinearLayout rootView,
            CircleProgressBar downloadingProgress, AppCompatTextView fileDuration,
            CardView holderImage, AppCompatImageView ivAttachmentType,
            AppCompatImageView ivDownloadIcon, AppCompatImageView ivMessageStatus,
            AppCompatImageView ivPic, ConstraintLayout layoutLoaders,
            ConstraintLayout messageView, ConstraintLayout parent,
            AppCompatTextView placeholderInitials, AppCompatTextView tvMessageAuthor,
            AppCompatTextView tvMessageDate, AppCompatTextView tvMessageTime, View vLine) {
        this.rootView = rootView;
        this.downloadingProgress = downloadingProgress;
        this.fileDuration = fileDuration;
        this.holderImage = holderImage;
        this.ivAttachmentType = ivAttachmentType;
        this.ivDownloadIcon = ivDownloadIcon;
        this.ivMessageStatus = ivMessageStatus;
        this.ivPic = ivPic;
        this.layoutLoaders = layoutLoaders;
        this.messageView = messageView;
        this.parent = parent;
        this.placeholderInitials = placeholderInitials;
        this.tvMessageAuthor = tvMessageAuthor;
        this.tvMessageDate = tvMessageDate;
        this.tvMessageTime = tvMessageTime;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no container and no attachment; without a parent the root gets no LayoutParams
     * from a container, so the three-argument form is the one to use when a container is known.
     */
    @NonNull
    public static ListitemReceiverAudioAttachmentBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false and adds the view itself afterwards, so parent still
     * supplies the root's LayoutParams and the returned view stays the layout root; parent must be
     * non-null whenever attachToParent is true, since addView is called on it.
     */
    @NonNull
    public static ListitemReceiverAudioAttachmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.listitem_receiver_audio_attachment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any addView, so a missing child view throws only once the root is
        // already inside parent.
        return bind(root);
    }

    @NonNull
    public static ListitemReceiverAudioAttachmentBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then holds its resource id.
        int id;
        // The labelled block lets every failed lookup jump to the single throw after it; only the
        // return at its end leaves the method normally.
        missingId: {
            id = R.id.downloadingProgress;
            CircleProgressBar downloadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (downloadingProgress == null) {
                break missingId;
            }

            id = R.id.fileDuration;
            AppCompatTextView fileDuration = ViewBindings.findChildViewById(rootView, id);
            if (fileDuration == null) {
                break missingId;
            }

            id = R.id.holderImage;
            CardView holderImage = ViewBindings.findChildViewById(rootView, id);
            if (holderImage == null) {
                break missingId;
            }

            id = R.id.ivAttachmentType;
            AppCompatImageView ivAttachmentType = ViewBindings.findChildViewById(rootView, id);
            if (ivAttachmentType == null) {
                break missingId;
            }

            id = R.id.ivDownloadIcon;
            AppCompatImageView ivDownloadIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivDownloadIcon == null) {
                break missingId;
            }

            id = R.id.ivMessageStatus;
            AppCompatImageView ivMessageStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivMessageStatus == null) {
                break missingId;
            }

            id = R.id.ivPic;
            AppCompatImageView ivPic = ViewBindings.findChildViewById(rootView, id);
            if (ivPic == null) {
                break missingId;
            }

            id = R.id.layoutLoaders;
            ConstraintLayout layoutLoaders = ViewBindings.findChildViewById(rootView, id);
            if (layoutLoaders == null) {
                break missingId;
            }

            id = R.id.messageView;
            ConstraintLayout messageView = ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) {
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

            id = R.id.v_line;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeeded; the cast requires the layout's root
            // element to be a LinearLayout.
            return new ListitemReceiverAudioAttachmentBinding((LinearLayout) rootView,
                    downloadingProgress, fileDuration, holderImage, ivAttachmentType, ivDownloadIcon, ivMessageStatus, ivPic, layoutLoaders, messageView, parent, placeholderInitials, tvMessageAuthor, tvMessageDate, tvMessageTime, vLine);
        }
        // The label and this local share the name missingId without clashing, since Java keeps
        // labels in a separate namespace. Example: if ivPic and vLine were both absent, id still
        // holds R.id.ivPic because the block was left at that check, so only ivPic's resource name
        // appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the full resource name in the package:type/entry form that
        // getResourceName returns.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
