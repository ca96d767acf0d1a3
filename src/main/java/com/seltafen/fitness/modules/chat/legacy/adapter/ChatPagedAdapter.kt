/*
 * Shows a paged chat conversation in a RecyclerView, using one of twelve view types chosen from
 * each message's type and from whether its author is the current user. getItemViewType classifies
 * the message at a position. onCreateViewHolder inflates the sender or receiver layout for that
 * type. The two-argument onBindViewHolder casts the holder back and binds the message, plus a
 * date-header flag from shouldAddDate. A Boolean payload skips the full bind and goes through
 * updateSeen, which only touches the user's own messages. Every lookup indexes snapshot().items by
 * adapter position, so all methods read the same loaded snapshot.
 */
package com.seltafen.fitness.modules.chat.legacy.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.modules.chat.legacy.adapter.viewholder.ReceivedPagedAttachmentViewHolder
import com.seltafen.fitness.modules.chat.legacy.adapter.viewholder.ReceivedPagedAudioViewHolder
import com.seltafen.fitness.modules.chat.legacy.adapter.viewholder.ReceivedPagedImageViewHolder
import com.seltafen.fitness.modules.chat.legacy.adapter.viewholder.ReceivedPagedTextViewHolder
import com.seltafen.fitness.modules.chat.legacy.adapter.viewholder.ReceivedPagedUnknownViewHolder
import com.seltafen.fitness.modules.chat.legacy.adapter.viewholder.ReceivedPagedVideoViewHolder
import com.seltafen.fitness.modules.chat.legacy.adapter.viewholder.SenderPagedAttachmentViewHolder
import com.seltafen.fitness.modules.chat.legacy.adapter.viewholder.SenderPagedAudioViewHolder
import com.seltafen.fitness.modules.chat.legacy.adapter.viewholder.SenderPagedImageViewHolder
import com.seltafen.fitness.modules.chat.legacy.adapter.viewholder.SenderPagedTextViewHolder
import com.seltafen.fitness.modules.chat.legacy.adapter.viewholder.SenderPagedUnknownViewHolder
import com.seltafen.fitness.modules.chat.legacy.adapter.viewholder.SenderPagedVideoViewHolder
import com.seltafen.fitness.modules.chat.legacy.local.MessageType
import com.seltafen.fitness.support.extension.getTimeInFormat
import com.seltafen.fitness.ui.R
import com.seltafen.repository.db.entities.UserChatMessage
import java.util.Locale

/**
 * The callback is the DiffUtil comparison handed to PagingDataAdapter. userUId is compared with
 * each message's authorId to pick the sender or receiver side. Only the received holders are given
 * companyId, while every holder gets interactionListener.
 */
class ChatPagedAdapter(
    callback: DiffUtil.ItemCallback<UserChatMessage>,
    val companyId: String,
    private val userUId: String,
    private val interactionListener: ChatInteractionListener
) :
    PagingDataAdapter<UserChatMessage, RecyclerView.ViewHolder>(callback) {
    /**
     * Each view type maps to one holder class and one layout, and this pairing must match the
     * casts in both onBindViewHolder and updateSeen or they throw ClassCastException. Received
     * holders take companyId as their first argument. Any viewType outside the twelve constants
     * gets a SenderPagedTextViewHolder inflated from the receiver unknown layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            LEFT_TEXT -> return ReceivedPagedTextViewHolder(
                companyId,
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.listitem_receiver_text, parent, false),
                interactionListener
            )

            RIGHT_TEXT -> return SenderPagedTextViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.listitem_sender_text, parent, false),
                interactionListener
            )

            LEFT_IMAGE -> return ReceivedPagedImageViewHolder(
                companyId, LayoutInflater.from(parent.context)
                    .inflate(R.layout.listitem_receiver_image, parent, false), interactionListener
            )

            RIGHT_IMAGE -> return SenderPagedImageViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.listitem_sender_image, parent, false),
                interactionListener
            )

            LEFT_AUDIO -> return ReceivedPagedAudioViewHolder(
                companyId, LayoutInflater.from(parent.context)
                    .inflate(R.layout.listitem_receiver_audio_attachment, parent, false),
                interactionListener
            )

            RIGHT_AUDIO -> return SenderPagedAudioViewHolder(
                LayoutInflater.from(
                    parent.context
                ).inflate(R.layout.listitem_sender_audio_attachment, parent, false),
                interactionListener
            )

            LEFT_VIDEO -> return ReceivedPagedVideoViewHolder(
                companyId, LayoutInflater.from(parent.context)
                    .inflate(R.layout.listitem_receiver_video, parent, false), interactionListener
            )

            RIGHT_VIDEO -> return SenderPagedVideoViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.listitem_sender_video, parent, false),
                interactionListener
            )

            LEFT_ATTACHMNET -> return ReceivedPagedAttachmentViewHolder(
                companyId, LayoutInflater.from(parent.context)
                    .inflate(R.layout.listitem_receiver_attachment, parent, false),
                interactionListener
            )

            RIGHT_ATTACHMENT -> return SenderPagedAttachmentViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.listitem_sender_attachment, parent, false),
                interactionListener
            )

            LEFT_UNKNOWN -> return ReceivedPagedUnknownViewHolder(
                companyId, LayoutInflater.from(parent.context)
                    .inflate(R.layout.listitem_receiver_unknown, parent, false), interactionListener
            )

            RIGHT_UNKNOWN -> return SenderPagedUnknownViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.listitem_sender_unknown, parent, false),
                interactionListener
            )

            else -> return SenderPagedTextViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.listitem_receiver_unknown, parent, false),
                interactionListener
            )
        }
    }

    // A Boolean payload only refreshes the "seen" state of the user's own messages.
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // When payloads are present, only the first one is read. A non-Boolean payload, or a
        // received-message type, leaves the holder as it was, with no full rebind. When the list
        // is empty, the call falls through to super, which goes to the two-argument bind.
        if (payloads.isNotEmpty()) {
            if (getItemViewType(position) == RIGHT_TEXT || getItemViewType(position) == RIGHT_IMAGE || getItemViewType(
                    position
                ) == RIGHT_ATTACHMENT || getItemViewType(position) == RIGHT_AUDIO || getItemViewType(
                    position
                ) == RIGHT_VIDEO || getItemViewType(position) == RIGHT_UNKNOWN
            ) {
                (payloads[0] as? Boolean)?.let {
                    // The Boolean is passed on as shouldShow for the seen indicator.
                    updateSeen(
                        it, position, holder
                    )
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * Re-reads the view type so it can cast the holder to the matching sender class. Received
     * types have no branch here, so this method changes nothing for them.
     */
    private fun updateSeen(
        shouldShow: Boolean, position: Int, holder: RecyclerView.ViewHolder
    ) {
        val type = getItemViewType(position)
        when (type) {
            RIGHT_TEXT -> (holder as SenderPagedTextViewHolder).updateSeen(shouldShow)
            RIGHT_IMAGE -> (holder as SenderPagedImageViewHolder).updateSeen(shouldShow)
            RIGHT_AUDIO -> (holder as SenderPagedAudioViewHolder).updateSeen(shouldShow)
            RIGHT_VIDEO -> (holder as SenderPagedVideoViewHolder).updateSeen(shouldShow)
            RIGHT_ATTACHMENT -> (holder as SenderPagedAttachmentViewHolder).updateSeen(shouldShow)
            RIGHT_UNKNOWN -> (holder as SenderPagedUnknownViewHolder).updateSeen(shouldShow)
        }
    }

    /**
     * Each branch binds the message at this position together with the date flag. A type with no
     * branch here leaves the holder unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            LEFT_TEXT -> (holder as ReceivedPagedTextViewHolder).bind(
                snapshot().items[position], shouldAddDate(position)
            )

            RIGHT_TEXT -> (holder as SenderPagedTextViewHolder).bind(
                snapshot().items[position],
                shouldAddDate(position)
            )

            LEFT_IMAGE -> (holder as ReceivedPagedImageViewHolder).bind(
                snapshot().items[position], shouldAddDate(position)
            )

            RIGHT_IMAGE -> (holder as SenderPagedImageViewHolder).bind(
                snapshot().items[position],
                shouldAddDate(position)
            )

            LEFT_AUDIO -> (holder as ReceivedPagedAudioViewHolder).bind(
                snapshot().items[position], shouldAddDate(position)
            )

            RIGHT_AUDIO -> (holder as SenderPagedAudioViewHolder).bind(
                snapshot().items[position],
                shouldAddDate(position)
            )

            LEFT_VIDEO -> (holder as ReceivedPagedVideoViewHolder).bind(
                snapshot().items[position], shouldAddDate(position)
            )

            RIGHT_VIDEO -> (holder as SenderPagedVideoViewHolder).bind(
                snapshot().items[position],
                shouldAddDate(position)
            )

            LEFT_ATTACHMNET -> (holder as ReceivedPagedAttachmentViewHolder).bind(
                snapshot().items[position], shouldAddDate(position)
            )

            RIGHT_ATTACHMENT -> (holder as SenderPagedAttachmentViewHolder).bind(
                snapshot().items[position], shouldAddDate(position)
            )

            LEFT_UNKNOWN -> (holder as ReceivedPagedUnknownViewHolder).bind(
                snapshot().items[position], shouldAddDate(position)
            )

            RIGHT_UNKNOWN -> (holder as SenderPagedUnknownViewHolder).bind(
                snapshot().items[position], shouldAddDate(position)
            )
        }
    }

    // A date header is shown unless the next item falls on the same day.
    private fun shouldAddDate(position: Int): Boolean {
        // The lookup of position + 1 goes past the end of the list at the last position and
        // throws. The catch block leaves nextMessage null, so the last item always gets a date
        // header.
        var nextMessage: UserChatMessage? = null
        try {
            nextMessage = snapshot().items[position + 1]
        } catch (ex: java.lang.Exception) {
        }
        // A null next entry (a placeholder) is handled like the end of the list and returns true.
        if (nextMessage != null) {
            val nextDateString = nextMessage.date.getTimeInFormat(CHAT_DATE_FORMAT)
            // Dates are compared as dd-MMM-yyyy strings, so only the calendar day counts. For
            // example, items 4 and 5 sent hours apart on the same day give equal strings, so item
            // 4 returns false. If item 5 falls on the next day, item 4 returns true. A null
            // current item gives null, which never equals the next string, so the result is true.
            val currentDateString = snapshot().items[position]?.date?.getTimeInFormat(
                CHAT_DATE_FORMAT
            )
            return nextDateString != currentDateString
        }
        return true
    }

    override fun getItemViewType(position: Int): Int {
        // A null snapshot entry falls back to the base adapter's default type 0, which is the same
        // value as RIGHT_TEXT.
        val item = snapshot().items[position] ?: return super.getItemViewType(position)
        // The type is lowercased with Locale.ROOT before matching, so the result does not depend
        // on the device locale. A case matches only when its MessageType value equals that
        // lowercased string.
        when (item.type.lowercase(Locale.ROOT)) {
            MessageType.TEXT.value -> {
                // Each case picks the RIGHT constant when the current user wrote the message and
                // the LEFT constant otherwise.
                return if (userUId == item.authorId){
                    RIGHT_TEXT
                } else LEFT_TEXT
            }
            MessageType.IMAGE.value -> {
               return if (userUId == item.authorId){
                    RIGHT_IMAGE
                } else LEFT_IMAGE
            }
            MessageType.VIDEO.value -> {
                return if (userUId == item.authorId){
                    RIGHT_VIDEO
                } else LEFT_VIDEO
            }
            MessageType.AUDIO.value -> {
                return if (userUId == item.authorId){
                    RIGHT_AUDIO
                } else LEFT_AUDIO
            }
            MessageType.ATTACHMENT.value -> {
                return if (userUId == item.authorId){
                    RIGHT_ATTACHMENT
                } else LEFT_ATTACHMNET
            }
            else -> {
                // A type that matches none of the known values still keeps its side: -2 if the
                // user wrote it and -1 otherwise. For example, an unrecognised type written by
                // another member returns LEFT_UNKNOWN, which is -1.
                return if (userUId == item.authorId){
                    RIGHT_UNKNOWN
                } else LEFT_UNKNOWN
            }
        }
    }


    /**
     * The holders call back through this interface for clicks, retries, saves, deep links and long
     * presses. onAttachmentClicked has a default of saveToStorage = false, so callers that leave
     * it out only open the attachment.
     */
    interface ChatInteractionListener {
        fun onImageClicked(userChatMessage: UserChatMessage)
        /**
         * The position is passed along so the listener can refer back to the affected row.
         */
        fun onImageRetryClicked(userChatMessage: UserChatMessage, position: Int)
        fun onAttachmentClicked(userChatMessage: UserChatMessage, saveToStorage: Boolean = false)
        fun onSaveClicked(userChatMessage: UserChatMessage, position: Int)
        fun onUnknownClicked(userChatMessage: UserChatMessage)
        fun onChatDeepLinkAction(clickedUrl: String?)
        fun onChatLongPress(userChatMessage: UserChatMessage)
    }

    /**
     * RecyclerView view type ids must be distinct. RIGHT types use 0, 2, 4, 6 and 8, LEFT types
     * use 1, 3, 5, 7 and 9, and the unknown pair is negative. RIGHT_TEXT equals the default type
     * given to null items.
     */
    companion object {
        private const val RIGHT_UNKNOWN = -2
        private const val LEFT_UNKNOWN = -1
        private const val RIGHT_TEXT = 0
        private const val LEFT_TEXT = 1
        private const val RIGHT_IMAGE = 2
        private const val LEFT_IMAGE = 3
        private const val RIGHT_ATTACHMENT = 4
        private const val LEFT_ATTACHMNET = 5
        private const val RIGHT_VIDEO = 6
        private const val LEFT_VIDEO = 7
        private const val RIGHT_AUDIO = 8
        private const val LEFT_AUDIO = 9

        /**
         * Both sides of the same-day comparison are formatted with this pattern, which has day,
         * month abbreviation and year but no time part.
         */
        private const val CHAT_DATE_FORMAT = "dd-MMM-yyyy"
    }
}
