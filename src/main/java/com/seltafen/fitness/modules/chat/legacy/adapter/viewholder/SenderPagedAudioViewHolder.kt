/*
 * Renders one outgoing audio message row: the optional date header, the transfer state, the
 * duration, the time and the sent marker, with taps on the bubble passed to the interaction
 * listener. bind picks the transfer branch by whether the media is marked completed. Completed
 * media goes through checkFileStatus and then checkDownloadingStatus; other media goes through
 * checkUploadingStatus. No width cap, file icon or save button is set here. updateSeen toggles the
 * seen marker apart from bind.
 */
package com.seltafen.fitness.modules.chat.legacy.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.modules.chat.legacy.adapter.ChatPagedAdapter
import com.seltafen.fitness.modules.chat.legacy.local.DownloadingStatus
import com.seltafen.fitness.modules.chat.legacy.utils.ChatUtils
import com.seltafen.fitness.support.extension.getTimeInFormat
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.databinding.ListitemSenderAudioAttachmentBinding
import com.seltafen.repository.db.entities.UserChatMessage

/**
 * View Holder for Sender Audio Chat Communication
 */

class SenderPagedAudioViewHolder(
    view: View,
    val interactionListener: ChatPagedAdapter.ChatInteractionListener,
    private val listitemSenderAudioAttachmentBinding: ListitemSenderAudioAttachmentBinding = ListitemSenderAudioAttachmentBinding.bind(
        view
    )
) : RecyclerView.ViewHolder(view) {

    private val timeFormat = "hh:mm a"

    /**
     * On bind view holder.
     */
    fun bind(chat: UserChatMessage?, shouldShowDate: Boolean) {
        // A null message hides the row; otherwise the row is rebound and made visible.
        if (chat != null) {
            if (shouldShowDate) {
                listitemSenderAudioAttachmentBinding.tvMessageDate.visibility = View.VISIBLE
                listitemSenderAudioAttachmentBinding.tvMessageDate.text =
                    ChatUtils.getChatDate(chat.date, "dd MMM yyyy")
            } else {
                listitemSenderAudioAttachmentBinding.tvMessageDate.visibility = View.GONE
            }
            // Completed media is checked for a local copy; anything else goes through the upload
            // states.
            if (chat.media?.completed == true) {
                checkFileStatus(listitemSenderAudioAttachmentBinding, chat)
            } else {
                checkUploadingStatus(listitemSenderAudioAttachmentBinding, chat)
            }
            // A missing duration counts as 0. The value is split by 60 into minutes and a
            // two-digit remainder, e.g. 125 gives "2:05" and 0 gives "0:00".
            val duration = (chat.media?.duration ?: 0)
            listitemSenderAudioAttachmentBinding.fileDuration.text =
                String.format("%01d:%02d", duration / 60, duration % 60)
            listitemSenderAudioAttachmentBinding.tvMessageTime.text =
                chat.date.getTimeInFormat(timeFormat)
            // The status icon stays visible until the message is marked sent.
            if (chat.isSent) listitemSenderAudioAttachmentBinding.ivMessageStatus.visibility =
                View.GONE
            else listitemSenderAudioAttachmentBinding.ivMessageStatus.visibility =
                View.VISIBLE

            listitemSenderAudioAttachmentBinding.messageView.setOnClickListener {
                interactionListener.onAttachmentClicked(chat)
            }
            itemView.visibility = View.VISIBLE
        } else {
            itemView.visibility = View.GONE
        }
    }

    private fun checkFileStatus(binding: ListitemSenderAudioAttachmentBinding, chat: UserChatMessage) {
        // When a local audio copy exists, both transfer icons and both bars are hidden; otherwise
        // the download status decides what shows.
        if (ChatUtils.isAudioLocalCopyAvailable(chat)) {
            binding.ivDownloadIcon.visibility = View.GONE
            binding.ivUploadIcon.visibility = View.GONE
            binding.downloadingProgress.visibility = View.GONE
            binding.uploadingProgress.visibility = View.GONE
        } else {
            checkDownloadingStatus(binding, chat)
        }
    }

    private fun checkDownloadingStatus(
        binding: ListitemSenderAudioAttachmentBinding,
        chat: UserChatMessage
    ) {
        // While downloading, only the download bar shows, at downloadingPercent with null read as
        // 0; any other status shows only the download icon.
        if (chat.downloadingStatus == DownloadingStatus.DOWNLOADING.value) {
            binding.ivDownloadIcon.visibility = View.GONE
            binding.ivUploadIcon.visibility = View.GONE
            binding.uploadingProgress.visibility = View.GONE
            if (binding.downloadingProgress.visibility != View.VISIBLE) {
                binding.downloadingProgress.visibility = View.VISIBLE
            }
            binding.downloadingProgress.progress = chat.downloadingPercent ?: 0
        } else {
            binding.ivUploadIcon.visibility = View.GONE
            binding.downloadingProgress.visibility = View.GONE
            binding.uploadingProgress.visibility = View.GONE
            binding.ivDownloadIcon.visibility = View.VISIBLE
        }
    }

    private fun checkUploadingStatus(
        binding: ListitemSenderAudioAttachmentBinding,
        chat: UserChatMessage
    ) {
        // A percent up to 5 (null counts as 0) shows uploadingProgress; above 5, e.g. 60, it shows
        // downloadingProgress set to 60. UPLOADING_FAILED shows only the upload icon, and other
        // statuses leave the views as previously bound.
        if (chat.downloadingStatus == DownloadingStatus.UPLOADING.value) {
            Visibility(false, binding.ivDownloadIcon, binding.ivUploadIcon)
            if ((chat.downloadingPercent ?: 0) <= 5) {
                Visibility(false, binding.downloadingProgress)
                Visibility(true, binding.uploadingProgress)
            } else {
                Visibility(false, binding.uploadingProgress)
                if (binding.downloadingProgress.visibility != View.VISIBLE) {
                    binding.downloadingProgress.visibility = View.VISIBLE
                }
                binding.downloadingProgress.progress = chat.downloadingPercent ?: 0
            }
        } else if (chat.downloadingStatus == DownloadingStatus.UPLOADING_FAILED.value) {
            Visibility(
                false,
                binding.downloadingProgress,
                binding.uploadingProgress,
                binding.ivDownloadIcon
            )
            Visibility(true, binding.ivUploadIcon)
        }
    }

    /**
     * Shows or hides the seen layout without rebinding the row.
     */
    fun updateSeen(shouldShow: Boolean) {
        listitemSenderAudioAttachmentBinding.layoutSeen.visibility =
            if (shouldShow) {
                View.VISIBLE
            } else View.GONE
    }
}
