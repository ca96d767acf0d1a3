/*
 * Binds a received chat message that carries a file attachment into a RecyclerView row. It picks
 * an icon from the file extension and fills in the name, size and time. It then shows the download
 * state, which depends on whether a local copy exists. Bubble styling goes through three helpers:
 * setStaffView tints the bubble with the author colour from TrainerRepository, applyStaffView
 * shows the author label and pins the time to the bubble's end, and resetNonStaffView restores the
 * default look. bind calls these in order, so the later name check can override the earlier staff
 * decision. Taps, long-presses and save requests are passed to the ChatInteractionListener.
 */
package com.seltafen.fitness.modules.chat.legacy.adapter.viewholder

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.modules.chat.legacy.adapter.ChatPagedAdapter
import com.seltafen.fitness.modules.chat.legacy.local.DownloadingStatus
import com.seltafen.fitness.modules.chat.legacy.utils.ChatAttachmentType
import com.seltafen.fitness.modules.chat.legacy.utils.ChatUtils
import com.seltafen.fitness.support.extension.getScreenWidth
import com.seltafen.fitness.support.extension.getTimeInFormat
import com.seltafen.fitness.support.imageCompression.ImageCompressionUtil
import com.seltafen.fitness.support.utils.FileUtils
import com.seltafen.fitness.support.utils.firstAndLastInitials
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.databinding.ListitemReceiverAttachmentBinding
import com.seltafen.fitness.ui.extension.loadImage
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.db.entities.UserChatMessage

/**
 * companyId is compared with each message's authorId to decide whether staff styling applies; by
 * default the binding is created from the same view handed to the ViewHolder.
 */
class ReceivedPagedAttachmentViewHolder(
    val companyId: String,
    view: View,
    val interactionListener: ChatPagedAdapter.ChatInteractionListener,
    private val listitemReceiverAttachmentBinding: ListitemReceiverAttachmentBinding = ListitemReceiverAttachmentBinding.bind(
        view
    )
) : RecyclerView.ViewHolder(view) {

    /**
     * 12-hour clock with an AM/PM marker, so a time renders like "02:05 PM".
     */
    private val timeFormat = "hh:mm a"
    /**
     * A null message hides the row, and a full bind makes it visible again at the end, so a
     * recycled holder that was once hidden does not stay hidden.
     */
    fun bind(chat: UserChatMessage?, shouldShowDate: Boolean) {
        if (chat == null) {
            itemView.visibility = View.GONE
            return
        }

        //show date if shouldShowDate is true
        if (shouldShowDate) {
            listitemReceiverAttachmentBinding.tvMessageDate.visibility = View.VISIBLE
            listitemReceiverAttachmentBinding.tvMessageDate.text =
                ChatUtils.getChatDate(chat.date, "dd MMM yyyy")
        } else {
            listitemReceiverAttachmentBinding.tvMessageDate.visibility = View.GONE
        }

        listitemReceiverAttachmentBinding.apply {
            val params = messageView.layoutParams as ConstraintLayout.LayoutParams
            // The bubble is capped at 80% of the screen width, e.g. 1080 px gives 864 px.
            params.matchConstraintMaxWidth = (getScreenWidth() * 0.8).toInt()

            ivAttachmentType.setImageResource(
                when (getExtensionType(chat.media?.identifier ?: "")) {
                    ChatAttachmentType.PDF -> R.drawable.ic_attachment_pdf
                    ChatAttachmentType.DOC, ChatAttachmentType.DOCX -> R.drawable.ic_attachment_doc
                    ChatAttachmentType.PPT, ChatAttachmentType.PPTX -> R.drawable.ic_attachment_ppt
                    ChatAttachmentType.XLS, ChatAttachmentType.XLSX -> R.drawable.ic_attachment_xls
                    else -> R.drawable.ic_attachment_other
                }
            )
            // The message body is shown as the file name when present; the media identifier is the
            // fallback.
            fileName.text = chat.body ?: chat.media?.identifier
            // A missing size is passed as -1L to the formatter.
            fileSize.text = FileUtils.humanReadableByteCountSI(chat.media?.size ?: -1L)
            tvMessageTime.text = getTimeInFormat(chat.date, timeFormat)

            messageView.setOnClickListener {
                interactionListener.onAttachmentClicked(chat)
            }

            messageView.setOnLongClickListener {
                interactionListener.onChatLongPress(chat)
                true
            }

            // With a local copy, the download icon and progress are hidden and the name may wrap
            // over several lines; otherwise checkDownloadingStatus chooses between icon and
            // progress. The save button is hidden in both cases.
            if (chat.media != null && chat.media?.identifier != null) {
                if (ChatUtils.isAttachmentLocalCopyAvailable(chat)) {
                    ivDownloadIcon.visibility = View.GONE
                    downloadingProgress.visibility = View.GONE
                    fileName.setSingleLine(false)
                    Visibility(false, saveFile)
                } else {
                    checkDownloadingStatus(this, chat)
                    Visibility(false, saveFile)
                }
            }

            // Reset or set view
            if (chat.authorId == companyId) {
                if (chat.staffId.isNullOrEmpty()) {
                    resetNonStaffView(this, itemView)
                } else {
                    setStaffView(this, chat, itemView)
                }
            } else {
                resetNonStaffView(this, itemView)
            }

            // Resolve name
            val name: String? = chat.senderName
                ?: if (!chat.staffId.isNullOrEmpty()) {
                    // Without senderName, the name falls back to the second element of the staff
                    // author triple, the same value setStaffView writes into tvMessageAuthor.
                    TrainerRepository.trainer?.getChatAuthorColor(
                        chat.isGroupChatMessage, chat.staffId ?: ""
                    )?.second
                } else null

            Visibility(chat.showImage, holderImage)
            // The avatar shows if either a URL or encoded image data exists. Initials show
            // whenever the URL is empty, so with only encoded data both views are visible.
            Visibility(!chat.senderImage.isNullOrEmpty() || !chat.senderImageData.isNullOrEmpty(), ivPic)
            Visibility(chat.senderImage.isNullOrEmpty(), placeholderInitials)

            val senderImage = chat.senderImage
            val senderImageData = chat.senderImageData
            // A URL takes precedence over embedded data, which is decoded first through
            // ImageCompressionUtil.
            if (senderImage != null) {
                ivPic.loadImage(senderImage)
            } else if (senderImageData != null) {
                ivPic.loadImage(ImageCompressionUtil.decode(senderImageData))
            }

            placeholderInitials.text = name?.firstAndLastInitials()

            // This runs after the staff branch. A null name therefore undoes any tint setStaffView
            // applied. A non-null name shows the label without changing the bubble colour, even
            // for non-staff messages.
            if (name != null) {
                tvMessageAuthor.text = name
                applyStaffView(this, itemView)
            } else {
                tvMessageAuthor.text = ""
                resetNonStaffView(this, itemView)
            }

            root.setOnLongClickListener {
                interactionListener.onChatLongPress(chat)
                true
            }

            // bindingAdapterPosition is read when the tap happens, not when the row is bound.
            saveFile.setSafeOnClickListener {
                interactionListener.onSaveClicked(
                    chat, bindingAdapterPosition
                )
            }

            itemView.visibility = View.VISIBLE
        }
    }

    /**
     * The author data is a triple of colour string, display name and border flag. If the trainer
     * or the triple is null, nothing here changes the row.
     */
    private fun setStaffView(
        binding: ListitemReceiverAttachmentBinding, chat: UserChatMessage, itemView: View
    ) {
        val authorData = TrainerRepository.trainer?.getChatAuthorColor(
            chat.isGroupChatMessage, chat.staffId ?: ""
        )

        authorData?.let { chatAuthor ->
            applyStaffView(binding, itemView)
            binding.tvMessageAuthor.text = chatAuthor.second ?: ""

            // An unparseable colour maps to -1. That is also the int value of opaque white, so a
            // white author colour takes the reset path as well.
            val color = try {
                Color.parseColor(chatAuthor.first)
            } catch (e: Exception) {
                e.printStackTrace()
                -1
            }

            if (color != -1) {
                // A null flag counts as true, so only an explicit false selects the borderless
                // background.
                if (chatAuthor.third != false) {
                    binding.messageView.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.bg_receiver_text_border)
                } else {
                    binding.messageView.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.bg_receiver_text_no_border)
                }

                // The tint is applied on top of whichever background drawable was just chosen.
                binding.messageView.setBackgroundTintList(ColorStateList.valueOf(color))
                binding.tvMessageAuthor.setTextColor(color)
            } else {
                resetNonStaffView(binding, itemView)
            }
        }
    }

    /**
     * Cloning the parent's current constraints before connecting keeps every other constraint and
     * only aligns the time's end with the bubble's end.
     */
    private fun applyStaffView(binding: ListitemReceiverAttachmentBinding, itemView: View) {
        Visibility(true, binding.tvMessageAuthor)
        (binding.tvMessageTime.parent as? ConstraintLayout)?.let { constraintLayout ->
            val constraintSet = ConstraintSet()
            constraintSet.clone(constraintLayout)
            constraintSet.connect(
                R.id.tvMessageTime,
                ConstraintSet.END,
                R.id.messageView,
                ConstraintSet.END
            )
            constraintSet.applyTo(constraintLayout)
        }
    }

    /**
     * The default look is an off-white bubble with a hidden, steel-coloured author label, undoing
     * anything setStaffView or applyStaffView set on a recycled row.
     */
    private fun resetNonStaffView(binding: ListitemReceiverAttachmentBinding, itemView: View) {
        binding.messageView.background =
            ContextCompat.getDrawable(itemView.context, R.drawable.bg_receiver_text)
        binding.messageView.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(itemView.context, R.color.off_white)
        )
        Visibility(false, binding.tvMessageAuthor)
        binding.tvMessageAuthor.setTextColor(
            ContextCompat.getColor(itemView.context, R.color.steel)
        )

        (binding.tvMessageTime.parent as? ConstraintLayout)?.let { constraintLayout ->
            val constraintSet = ConstraintSet()
            constraintSet.clone(constraintLayout)
            // Only the END constraint is removed, so the time stays positioned by its remaining
            // constraints.
            constraintSet.clear(R.id.tvMessageTime, ConstraintSet.END)
            constraintSet.applyTo(constraintLayout)
        }
    }

    private fun checkDownloadingStatus(
        binding: ListitemReceiverAttachmentBinding, chat: UserChatMessage
    ) {
        // Both branches force a single line with a middle ellipsis, so the extension stays
        // visible, e.g. "quarterly_report.pdf" becomes "quart…rt.pdf" when the name is too long. A
        // null percent shows as 0.
        if (chat.downloadingStatus == DownloadingStatus.DOWNLOADING.value) {
            binding.ivDownloadIcon.visibility = View.GONE
            if (binding.downloadingProgress.visibility != View.VISIBLE) {
                binding.downloadingProgress.visibility = View.VISIBLE
            }
            binding.downloadingProgress.setProgress(chat.downloadingPercent ?: 0)
            binding.fileName.setSingleLine(true)
            binding.fileName.ellipsize = TextUtils.TruncateAt.MIDDLE
        } else {
            binding.fileName.setSingleLine(true)
            binding.fileName.ellipsize = TextUtils.TruncateAt.MIDDLE
            binding.ivDownloadIcon.visibility = View.VISIBLE
            binding.downloadingProgress.visibility = View.GONE
        }
    }

    /**
     * The extension starts at the first dot, and every dot is stripped before comparison.
     * "notes.v2.pdf" yields "v2pdf", which matches no type and returns null. Matching ignores
     * case, so "SCAN.PDF" maps to PDF.
     */
    private fun getExtensionType(fileName: String): ChatAttachmentType? {
        val dotIndex = fileName.indexOf(".")
        // no extension to match
        if (dotIndex < 0) return null
        val extension = fileName.substring(dotIndex, fileName.length)
        for (value in ChatAttachmentType.values()) {
            if (value.extension.equals(extension.replace(".", ""), true)) {
                return value
            }
        }
        return null
    }
}
