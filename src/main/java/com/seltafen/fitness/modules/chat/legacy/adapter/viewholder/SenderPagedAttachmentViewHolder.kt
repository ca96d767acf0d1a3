/*
 * Renders one outgoing file-attachment row in a chat list and passes taps on it back through the
 * interaction listener. bind does the work: it sets the optional date header and caps the bubble
 * width, then picks a transfer state by whether the media is marked completed, before filling in
 * the icon, name, size, time and sent marker. Completed media goes through checkFileStatus and
 * then checkDownloadingStatus; other media goes through checkUploadingStatus. A recycled holder
 * keeps the visibility its previous message left, so most branches set the icons and progress bars
 * explicitly. updateSeen toggles the seen marker apart from bind.
 */
package com.seltafen.fitness.modules.chat.legacy.adapter.viewholder

import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.modules.chat.legacy.adapter.ChatPagedAdapter
import com.seltafen.fitness.modules.chat.legacy.local.DownloadingStatus
import com.seltafen.fitness.modules.chat.legacy.utils.ChatAttachmentType
import com.seltafen.fitness.modules.chat.legacy.utils.ChatUtils
import com.seltafen.fitness.support.extension.getScreenWidth
import com.seltafen.fitness.support.extension.getTimeInFormat
import com.seltafen.fitness.support.utils.FileUtils
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.databinding.ListitemSenderAttachmentBinding
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.seltafen.repository.db.entities.UserChatMessage

class SenderPagedAttachmentViewHolder(
    view: View,
    val interactionListener: ChatPagedAdapter.ChatInteractionListener,
    private val listitemSenderAttachmentBinding: ListitemSenderAttachmentBinding = ListitemSenderAttachmentBinding.bind(
        view
    )
) : RecyclerView.ViewHolder(view) {
    private val timeFormat = "hh:mm a"

    /**
     * A null message hides the whole row; otherwise the fields below are rewritten and the row is
     * made visible.
     */
    fun bind(chat: UserChatMessage?, shouldShowDate: Boolean) {
        if (chat != null) {
            if (shouldShowDate) {
                listitemSenderAttachmentBinding.tvMessageDate.visibility = View.VISIBLE
                listitemSenderAttachmentBinding.tvMessageDate.text =
                    ChatUtils.getChatDate(chat.date, "dd MMM yyyy")
            } else {
                listitemSenderAttachmentBinding.tvMessageDate.visibility = View.GONE
            }
            val layoutParam =
                listitemSenderAttachmentBinding.messageView.layoutParams as ConstraintLayout.LayoutParams
            // The bubble may grow to 80% of the screen width, e.g. a width of 1080 gives a cap of
            // 864; the params object is changed in place.
            layoutParam.matchConstraintMaxWidth = (getScreenWidth() * 0.8).toInt()

            // Only media flagged completed is treated as downloadable; anything else is shown
            // through the upload states.
            if (chat.media?.completed == true) {
                checkFileStatus(listitemSenderAttachmentBinding, chat)
            } else {
                checkUploadingStatus(listitemSenderAttachmentBinding, chat)
                Visibility(false, listitemSenderAttachmentBinding.saveFile)
            }

            // The icon comes from the media identifier's extension; a missing identifier becomes
            // an empty string, which has no dot and so gets the generic icon.
            listitemSenderAttachmentBinding.ivAttachmentType.setImageResource(
                when (getExtensionType(
                    chat.media?.identifier ?: ""
                )) {
                    ChatAttachmentType.PDF -> R.drawable.ic_attachment_pdf
                    ChatAttachmentType.DOC, ChatAttachmentType.DOCX -> R.drawable.ic_attachment_doc
                    ChatAttachmentType.XLS, ChatAttachmentType.XLSX -> R.drawable.ic_attachment_xls
                    ChatAttachmentType.PPT, ChatAttachmentType.PPTX -> R.drawable.ic_attachment_ppt
                    else -> R.drawable.ic_attachment_other
                }
            )
            // The message body is preferred as the shown name, falling back to the media
            // identifier; a missing size is passed on as -1.
            listitemSenderAttachmentBinding.fileName.text =
                chat.body ?: chat.media?.identifier
            listitemSenderAttachmentBinding.fileSize.text =
                FileUtils.humanReadableByteCountSI(chat.media?.size ?: -1L)
            listitemSenderAttachmentBinding.tvMessageTime.text =
                chat.date.getTimeInFormat(timeFormat)
            // The status icon stays visible until the message is marked sent.
            if (chat.isSent) listitemSenderAttachmentBinding.ivMessageStatus.visibility = View.GONE
            else listitemSenderAttachmentBinding.ivMessageStatus.visibility =
                View.VISIBLE

            listitemSenderAttachmentBinding.messageView.setOnClickListener {
                interactionListener.onAttachmentClicked(chat)
            }
            listitemSenderAttachmentBinding.saveFile.setSafeOnClickListener {
                // adapterPosition is read when the save button is tapped, not at bind time, so it
                // gives the row's position at that moment.
                interactionListener.onSaveClicked(chat, adapterPosition)
            }
            itemView.visibility = View.VISIBLE
        } else {
            itemView.visibility = View.GONE
        }
    }

    /**
     * Takes the text after the first dot, strips dots and compares it, ignoring case, with each
     * ChatAttachmentType extension; e.g. "Plan.PDF" gives ".PDF", then "PDF", which matches an
     * entry whose extension is "pdf". Returns null when nothing matches.
     */
    private fun getExtensionType(fileName: String): ChatAttachmentType? {
        val dotIndex = fileName.indexOf(".")
        // No extension to match against
        if (dotIndex < 0) return null
        val ext = fileName.substring(dotIndex, fileName.length)
        return ChatAttachmentType.values().firstOrNull {
            it.extension.equals(ext.replace(".", ""), true)
        }
    }

    /**
     * With a local copy, the transfer icons and both bars are hidden and the name may wrap over
     * several lines; without one, the download status decides. Visibility is called with false for
     * the save button in both branches.
     */
    private fun checkFileStatus(binding: ListitemSenderAttachmentBinding, chat: UserChatMessage) {
        if (ChatUtils.isAttachmentLocalCopyAvailable(chat)) {
            binding.ivDownloadIcon.visibility = View.GONE
            binding.ivUploadIcon.visibility = View.GONE
            binding.downloadingProgress.visibility = View.GONE
            binding.uploadingProgress.visibility = View.GONE
            binding.fileName.isSingleLine = false
            Visibility(false, binding.saveFile)
        } else {
            checkDownloadingStatus(binding, chat)
            Visibility(false, binding.saveFile)
        }
    }

    private fun checkDownloadingStatus(
        binding: ListitemSenderAttachmentBinding,
        chat: UserChatMessage
    ) {
        // While downloading, only the download bar shows, filled to downloadingPercent with null
        // read as 0; any other status shows the download icon instead. Either way the name is held
        // to one line with its middle elided.
        if (chat.downloadingStatus == DownloadingStatus.DOWNLOADING.value) {
            binding.ivDownloadIcon.visibility = View.GONE
            binding.ivUploadIcon.visibility = View.GONE
            binding.uploadingProgress.visibility = View.GONE
            if (binding.downloadingProgress.visibility != View.VISIBLE) {
                binding.downloadingProgress.visibility = View.VISIBLE
            }
            binding.downloadingProgress.progress = chat.downloadingPercent ?: 0
            binding.fileName.isSingleLine = true
            binding.fileName.ellipsize = TextUtils.TruncateAt.MIDDLE
        } else {
            binding.fileName.isSingleLine = true
            binding.fileName.ellipsize = TextUtils.TruncateAt.MIDDLE
            binding.ivUploadIcon.visibility = View.GONE
            binding.downloadingProgress.visibility = View.GONE
            binding.uploadingProgress.visibility = View.GONE
            binding.ivDownloadIcon.visibility = View.VISIBLE
        }
    }

    /**
     * UPLOADING with a percent up to 5 (null counts as 0), e.g. 3, shows uploadingProgress; above
     * 5, e.g. 40, it switches to downloadingProgress set to 40. UPLOADING_FAILED shows only the
     * upload icon. Any other status leaves the icons and bars as the previous bind set them.
     */
    private fun checkUploadingStatus(
        binding: ListitemSenderAttachmentBinding,
        chat: UserChatMessage
    ) {
        binding.fileName.isSingleLine = true
        binding.fileName.ellipsize = TextUtils.TruncateAt.MIDDLE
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

    fun updateSeen(shouldShow: Boolean) {
        listitemSenderAttachmentBinding.layoutSeen.visibility =
            if (shouldShow) {
                View.VISIBLE
            } else View.GONE
    }

}
