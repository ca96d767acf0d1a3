/*
 * Binds a received audio-attachment chat message into a RecyclerView row: date header, time,
 * duration, download state, and the sender's name, avatar and bubble style. bind is the entry
 * point. It first styles the bubble through setStaffView or resetNonStaffView, then may restyle it
 * again through applyStaffView or resetNonStaffView, depending on whether a display name could be
 * resolved. Each of these helpers also rewrites the ConstraintSet of tvMessageTime's parent, so
 * the last helper called decides whether the time is pinned to the bubble's end. Rows are
 * recycled, so each branch sets visibility and styling explicitly.
 */
package com.seltafen.fitness.modules.chat.legacy.adapter.viewholder

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.modules.chat.legacy.adapter.ChatPagedAdapter
import com.seltafen.fitness.modules.chat.legacy.local.DownloadingStatus
import com.seltafen.fitness.modules.chat.legacy.utils.ChatUtils
import com.seltafen.fitness.support.extension.getTimeInFormat
import com.seltafen.fitness.support.imageCompression.ImageCompressionUtil
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.support.utils.firstAndLastInitials
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.databinding.ListitemReceiverAudioAttachmentBinding
import com.seltafen.fitness.ui.extension.loadImage
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.db.entities.UserChatMessage

class ReceivedPagedAudioViewHolder(
    val companyId: String,
    view: View,
    val interactionListener: ChatPagedAdapter.ChatInteractionListener,
    private val listitemReceiverAudioAttachment: ListitemReceiverAudioAttachmentBinding = ListitemReceiverAudioAttachmentBinding.bind(
        view
    )
) :
    RecyclerView.ViewHolder(view) {

    /**
     * Passed to getTimeInFormat: "hh" is the 12-hour clock and "a" adds the AM/PM marker.
     */
    private val timeFormat = "hh:mm a"

    fun bind(chat: UserChatMessage?, shouldShowDate: Boolean) {
        // A null message hides the whole row (see the else branch), so nothing from the previous
        // binding is shown.
        if (chat != null) {

            // The else branch sets GONE so that a recycled row does not keep an earlier message's
            // date header.
            if (shouldShowDate)
                listitemReceiverAudioAttachment.apply {
                    tvMessageDate.visibility = View.VISIBLE
                    tvMessageDate.text = ChatUtils.getChatDate(chat.date, "dd MMM yyyy")
                }
            else
                listitemReceiverAudioAttachment.tvMessageDate.visibility = View.GONE


            listitemReceiverAudioAttachment.apply {
                tvMessageTime.text = getTimeInFormat(chat.date, timeFormat)

                // Listeners are replaced on every bind, so each click reports the message
                // currently bound, not an earlier one.
                messageView.setOnClickListener {
                    interactionListener.onAttachmentClicked(chat)
                }

                messageView.setOnLongClickListener {
                    interactionListener.onChatLongPress(chat)
                    true
                }

                // The value is shown as minutes:seconds. For example, 125 becomes "2:05", and a
                // missing media object or duration gives "0:00".
                val duration = chat.media?.duration ?: 0
                fileDuration.text = String.format("%01d:%02d", duration / 60, duration % 60)

                // A local copy hides both the download icon and the progress bar. Otherwise
                // checkDownloadingStatus picks which of the two to show.
                if (chat.media?.identifier != null) {
                    if (ChatUtils.isAudioLocalCopyAvailable(chat)) {
                        ivDownloadIcon.visibility = View.GONE
                        downloadingProgress.visibility = View.GONE
                    } else
                        checkDownloadingStatus(chat)
                }


                // Staff colouring applies only when the company account wrote the message and a
                // staffId is present. Every other case gets the default bubble.
                if (chat.authorId == companyId) {
                    if (chat.staffId.isNullOrEmpty()) {
                        resetNonStaffView()
                    } else {
                        setStaffView(chat)
                    }
                } else {
                    resetNonStaffView()
                }

                // pair holds the display name. senderName wins. Otherwise, when a staffId exists,
                // the name comes from the second element of the trainer's author-colour result.
                // Otherwise it is null.
                val pair = chat.senderName ?: if (!chat.staffId.isNullOrEmpty()) {
                    TrainerRepository.getTrainer()
                        ?.getChatAuthorColor(chat.isGroupChatMessage, chat.staffId ?: "")?.second
                } else null

                Visibility(chat.showImage, holderImage)

                // The avatar view is shown when either an image URL or encoded image data exists.
                // Initials are hidden only when a URL exists.
                Visibility(
                    !chat.senderImage.isNullOrEmpty() || !chat.senderImageData.isNullOrEmpty(),
                    ivPic
                )

                Visibility(chat.senderImage.isNullOrEmpty(), placeholderInitials)

                // A URL takes precedence, so the encoded data is decoded only when senderImage is
                // null.
                chat.senderImage?.let {
                    ivPic.loadImage(it)
                } ?: chat.senderImageData?.let {
                    ivPic.loadImage(ImageCompressionUtil.decode(it))
                }

                placeholderInitials.text = pair?.let { pair.firstAndLastInitials() }

                // This runs after the staff styling above. A resolved name shows the author label
                // and keeps any colours already applied. A null name resets the bubble to its
                // defaults, even if setStaffView just coloured it.
                if (pair != null) {
                    tvMessageAuthor.text = pair
                    applyStaffView()
                } else {
                    tvMessageAuthor.text = ""
                    resetNonStaffView()
                }

                root.setOnLongClickListener {
                    interactionListener.onChatLongPress(chat)
                    true
                }
            }
            itemView.visibility = View.VISIBLE
        } else {
            itemView.visibility = View.GONE
        }
    }

    /**
     * The result's first element is a colour string, the second is the author name, and the third
     * is the border flag.
     */
    private fun setStaffView(chat: UserChatMessage) {
        TrainerRepository.getTrainer()?.getChatAuthorColor(
            chat.isGroupChatMessage,
            chat.staffId ?: ""
        )
            ?.let { it ->
                applyStaffView()
                listitemReceiverAudioAttachment.tvMessageAuthor.text = it.second ?: ""

                // An unparseable colour string throws. It is caught and turned into -1, which
                // marks a failed parse and leads to the default style.
                val color = try {
                    Color.parseColor(it.first)
                } catch (e: Exception) {
                    e.printStackTrace()
                    -1
                }
                if (color != -1) {
                    listitemReceiverAudioAttachment.apply {
                        // A null flag counts as true, so only an explicit false selects the
                        // borderless drawable.
                        if (it.third != false)
                            messageView.background = ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.bg_receiver_text_border
                            )
                        else messageView.background =
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.bg_receiver_text_no_border
                            )

                        messageView.backgroundTintList = ColorStateList.valueOf(color)
                        tvMessageAuthor.setTextColor(color)
                    }
                } else {
                    resetNonStaffView()
                }
            }
    }

    /**
     * clone copies the parent's current constraints, so only the time's end connection changes
     * before applyTo writes them back. If the parent is not a ConstraintLayout, the constraints
     * stay as they are.
     */
    private fun applyStaffView() {
        Visibility(true, listitemReceiverAudioAttachment.tvMessageAuthor)
        //Adjust constraints
        val set = ConstraintSet()
        (listitemReceiverAudioAttachment.tvMessageTime.parent as? ConstraintLayout)?.let {
            set.clone(it)
            set.connect(
                R.id.tvMessageTime,
                ConstraintSet.END,
                R.id.messageView,
                ConstraintSet.END
            )
            set.applyTo(it)
        }
    }

    /**
     * Restores the default bubble drawable with an off_white tint, hides the author label in steel
     * colour, and clears the time's end constraint that applyStaffView adds.
     */
    private fun resetNonStaffView() {
        listitemReceiverAudioAttachment.apply {
            messageView.background =
                ContextCompat.getDrawable(itemView.context, R.drawable.bg_receiver_text)
            messageView.backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.off_white
                    )
                )
            Visibility(false, tvMessageAuthor)
            tvMessageAuthor.setTextColor(ContextCompat.getColor(itemView.context,R.color.steel))
        }
        val set = ConstraintSet()
        (listitemReceiverAudioAttachment.tvMessageTime.parent as? ConstraintLayout)?.let {
            set.clone(it)
            set.clear(R.id.tvMessageTime, ConstraintSet.END)
            set.applyTo(it)
        }
    }

    private fun checkDownloadingStatus(chat: UserChatMessage) {
        // Only the DOWNLOADING status shows progress, with a null percent treated as 0. Any other
        // status shows the download icon instead.
        if (chat.downloadingStatus == DownloadingStatus.DOWNLOADING.value) {
            listitemReceiverAudioAttachment.ivDownloadIcon.visibility = View.GONE
            // The check skips setting a visibility the view already has.
            if (listitemReceiverAudioAttachment.downloadingProgress.visibility != View.VISIBLE) {
                listitemReceiverAudioAttachment.downloadingProgress.visibility = View.VISIBLE
            }
            listitemReceiverAudioAttachment.downloadingProgress.setProgress(chat.downloadingPercent ?: 0)
        } else {
            listitemReceiverAudioAttachment.ivDownloadIcon.visibility = View.VISIBLE
            listitemReceiverAudioAttachment.downloadingProgress.visibility = View.GONE
        }
    }
}
