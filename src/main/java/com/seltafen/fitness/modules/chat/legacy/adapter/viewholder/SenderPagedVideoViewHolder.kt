/*
 * Binds one outgoing video message row: a date header, a thumbnail sized from the media aspect
 * ratio, upload, download or play state, the send time, a sent-status icon and a "seen" marker.
 * bind picks the state path by whether media.completed is true. Completed media goes through
 * checkFileStatus, which either loads a thumbnail from the local file or falls to
 * checkDownloadingStatus. Otherwise checkUploadingStatus runs. Clicks on the thumbnail and the
 * save button are passed to the shared ChatInteractionListener.
 */
package com.seltafen.fitness.modules.chat.legacy.adapter.viewholder

import android.graphics.drawable.ColorDrawable
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.provider.MediaStore
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.modules.chat.legacy.adapter.ChatPagedAdapter
import com.seltafen.fitness.modules.chat.legacy.local.DownloadingStatus
import com.seltafen.fitness.modules.chat.legacy.utils.ChatUtils
import com.seltafen.fitness.support.extension.getScreenWidth
import com.seltafen.fitness.support.extension.getTimeInFormat
import com.seltafen.fitness.support.imageCompression.ImageCompressionUtil
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.databinding.ListitemSenderVideoBinding
import com.seltafen.fitness.ui.extension.loadImage
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.seltafen.repository.db.entities.UserChatMessage
import com.google.android.material.shape.CornerFamily
import kotlin.math.roundToInt

class SenderPagedVideoViewHolder(
    view: View,
    val interactionListener: ChatPagedAdapter.ChatInteractionListener,
    private val listitemSenderVideoBinding: ListitemSenderVideoBinding = ListitemSenderVideoBinding.bind(
        view
    )
) :
    RecyclerView.ViewHolder(view) {

    private val timeFormat = "hh:mm a"

    /**
     * Worth about 3.33. It scales the 70%-of-screen limit before the aspect division in bind.
     */
    private val multiplier by lazy {
        1000.0 / 300.0
    }

    fun bind(chat: UserChatMessage?, shouldShowDate: Boolean) {
        chat?.let { chatMessage ->

            with(listitemSenderVideoBinding) {
                if (shouldShowDate) {
                    tvMessageDate.visibility = View.VISIBLE
                    tvMessageDate.text =
                        ChatUtils.getChatDate(chatMessage.date, "dd MMM yyyy")
                } else {
                    tvMessageDate.visibility = View.GONE
                }

                (ivMessage.layoutParams as ConstraintLayout.LayoutParams).let { params ->
                    (getScreenWidth() * 0.7).let { max ->
                        ((multiplier * max) / (2 * (1 +
                                (chatMessage.media?.aspect?.toFloatOrNull() ?: 0.64f)))).let {
                            // With screen width 1080, max = 756 and multiplier × max = 2520. With
                            // no aspect, 0.64 is used and height = 2520 / (2 × 1.64) ≈ 768.3,
                            // capped to 756. Width = 768.3 × 0.64 ≈ 492. With aspect 1.0, both
                            // sides are 630.
                            params.height =
                                it.coerceAtMost(max).roundToInt()
                            // Width uses the uncapped height times the aspect, so capping height
                            // does not shrink width. Each side is capped at max on its own.
                            params.width =
                                (it * (chatMessage.media?.aspect?.toFloatOrNull() ?: 0.64f)).coerceAtMost(
                                    max
                                ).roundToInt()
                        }
                    }
                }

                val imageData = chatMessage.media?.imageData

                // Only a non-null but empty imageData gets the black fill. A null imageData
                // reaches the decode branch as "".
                if (imageData?.isEmpty() == true) {
                    ivMessage.loadImage(
                        ColorDrawable(
                            root.resources.getColor(
                                R.color.black
                            )
                        )
                    )
                } else {
                    ivMessage.loadImage(
                        ImageCompressionUtil.decode(
                            chatMessage.media?.imageData ?: ""
                        )
                    )
                }

                // Incomplete media always hides play and save. Its indicators come only from
                // checkUploadingStatus.
                if (chatMessage.media != null && chatMessage.media?.completed == true) {
                    // check file stored in at location or not
                    checkFileStatus(chatMessage)
                } else {
                    checkUploadingStatus(chatMessage)
                    Visibility(false, play, saveFile)
                }


                tvMessageTime.text = getTimeInFormat(chatMessage.date, timeFormat)

                // The status icon is shown while the message is not yet marked sent.
                if (chatMessage.isSent) {
                    ivMessageStatus.visibility = View.GONE
                } else {
                    ivMessageStatus.visibility = View.VISIBLE
                }

                ivMessage.setOnClickListener {
                    interactionListener.onAttachmentClicked(chatMessage)
                }

                // Three corners are rounded by dimen_10 and the bottom-right by dimen_0, which
                // gives the sender bubble its tail corner.
                val radius =
                    root.resources.getDimension(R.dimen.dimen_0)
                val margin = root.resources.getDimension(R.dimen.dimen_10)
                val shapeAppearanceModel =
                    ivMessage.shapeAppearanceModel
                        .toBuilder()
                        .setTopRightCorner(CornerFamily.ROUNDED, margin)
                        .setTopLeftCorner(CornerFamily.ROUNDED, margin)
                        .setBottomLeftCorner(CornerFamily.ROUNDED, margin)
                        .setBottomRightCorner(CornerFamily.ROUNDED, radius).build()
                ivMessage.shapeAppearanceModel = shapeAppearanceModel

                saveFile.setSafeOnClickListener {
                    // adapterPosition is read when the click happens, not when bind runs.
                    interactionListener.onSaveClicked(chatMessage, adapterPosition)
                }

                // Visibility is restored here because a null bind may have hidden this reused
                // holder.
                itemView.visibility = View.VISIBLE
            }
        } ?: run { itemView.visibility = View.GONE }
    }

    /**
     * With a local copy, the thumbnail is replaced by a frame from the file, every progress and
     * failure indicator is hidden, and play is shown. Without a local copy, download state decides
     * the indicators and play and save stay hidden.
     */
    private fun checkFileStatus(chat: UserChatMessage) {

        with(listitemSenderVideoBinding) {

            if (ChatUtils.isVideoLocalCopyAvailable(chat)) {
                // No thumbnail is loaded from the file when identifier is null, so the imageData
                // picture from bind stays.
                chat.media?.identifier?.let { loadLocalThumbnail(it, chat) }

                downloadingProgress.visibility = View.GONE
                uploadFailed.visibility = View.GONE
                ivDownloadIcon.visibility = View.GONE
                uploadingProgress.visibility = View.GONE

                Visibility(
                    false,
                    ivDownloadIcon,
                    downloadingProgress,
                    uploadFailed,
                    uploadingProgress
                )
                Visibility(true, play)
                Visibility(false, saveFile)
            } else {
                checkDownloadingStatus(chat)
                Visibility(false, play, saveFile)
            }
        }
    }

    /**
     * Only DOWNLOADING shows progress. Every other status shows the download icon instead.
     */
    private fun checkDownloadingStatus(chat: UserChatMessage) {

        with(listitemSenderVideoBinding) {

            when (chat.downloadingStatus) {

                DownloadingStatus.DOWNLOADING.value -> {
                    Visibility(false, ivDownloadIcon, uploadFailed, uploadingProgress)
                    if (!downloadingProgress.isVisible) {
                        Visibility(true, downloadingProgress)
                    }
                    // A null percent shows as 0.
                    downloadingProgress.progress = chat.downloadingPercent ?: 0
                }

                else -> {
                    Visibility(false, uploadFailed, downloadingProgress, uploadingProgress)
                    Visibility(true, ivDownloadIcon)
                }
            }
        }
    }

    /**
     * Upload progress at 5% or less shows uploadingProgress. Above 5% it switches to
     * downloadingProgress with the percent: 3% shows uploadingProgress, 40% shows
     * downloadingProgress at 40. Any status not listed changes none of these four views, so they
     * keep whatever an earlier bind set.
     */
    private fun checkUploadingStatus(chat: UserChatMessage) {

        with(listitemSenderVideoBinding) {

            when (chat.downloadingStatus) {
                DownloadingStatus.UPLOADING.value -> {
                    ivDownloadIcon.visibility = View.GONE
                    uploadFailed.visibility = View.GONE

                    if ((chat.downloadingPercent ?: 0) <= 5) {
                        downloadingProgress.visibility = View.GONE
                        uploadingProgress.visibility = View.VISIBLE
                    } else {
                        uploadingProgress.visibility = View.GONE
                        if (!downloadingProgress.isVisible) {
                            downloadingProgress.visibility = View.VISIBLE
                        }
                        downloadingProgress.progress = chat.downloadingPercent ?: 0
                    }
                }

                DownloadingStatus.DOWNLOADING_NOT_STARTED.value -> {
                    uploadingProgress.visibility = View.VISIBLE
                    downloadingProgress.visibility = View.GONE
                    uploadFailed.visibility = View.VISIBLE
                    ivDownloadIcon.visibility = View.GONE
                }

                DownloadingStatus.UPLOADING_FAILED.value -> {
                    downloadingProgress.visibility = View.GONE
                    uploadingProgress.visibility = View.GONE
                    ivDownloadIcon.visibility = View.GONE
                    uploadFailed.visibility = View.VISIBLE
                }
            }

            // Save is hidden for every upload status.
            Visibility(false, saveFile)
        }
    }

    private fun loadLocalThumbnail(identifier: String, chat: UserChatMessage) = with(listitemSenderVideoBinding) {
        // The path is built from the identifier and the message body, with the identifier used
        // again when body is null.
        val tempFile =
            ChatUtils.getChatVideoLocalPath(
                identifier,
                chat.body ?: identifier
            )

        val meta = MediaMetadataRetriever()
        // release runs in finally, so the retriever is freed even when setDataSource or
        // getFrameAtTime throws. The exception still leaves this method.
        val frame = try {
            meta.setDataSource(tempFile)
            meta.getFrameAtTime(0L)
        } finally {
            meta.release()
        }

        // If both the first frame and the fallback thumbnail are null, the image set earlier in
        // bind stays.
        if (frame != null) {
            ivMessage.loadImage(frame)
        } else {
            val thumbnail = ThumbnailUtils.createVideoThumbnail(
                tempFile,
                MediaStore.Images.Thumbnails.MINI_KIND
            )

            thumbnail?.let { ivMessage.loadImage(it) }
        }
    }

    /**
     * Only the seen layout changes, so this can be called after bind without rebinding the row.
     */
    fun updateSeen(shouldShow: Boolean) {
        listitemSenderVideoBinding.layoutSeen.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

}
