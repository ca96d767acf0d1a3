/*
 * Binds a received video chat message into a RecyclerView row: it sizes and rounds the thumbnail,
 * shows either a frame from the local file or the download state, and styles the bubble for staff
 * or other senders. bind is the only entry point and calls the private helpers. setStaffView or
 * resetNonStaffView runs first, then applyStaffView or resetNonStaffView runs again depending on
 * whether a sender name was resolved, so the later call decides author visibility and the time
 * constraint. Rows are recycled, so each branch sets views both shown and hidden, and listeners
 * are reattached on every bind to capture the current message.
 */
package com.seltafen.fitness.modules.chat.legacy.adapter.viewholder

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.provider.MediaStore
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.modules.chat.legacy.adapter.ChatPagedAdapter
import com.seltafen.fitness.modules.chat.legacy.local.DownloadingStatus
import com.seltafen.fitness.modules.chat.legacy.utils.ChatUtils
import com.seltafen.fitness.support.extension.getScreenWidth
import com.seltafen.fitness.support.extension.getTimeInFormat
import com.seltafen.fitness.support.imageCompression.ImageCompressionUtil
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.support.utils.firstAndLastInitials
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.databinding.ListitemReceiverVideoBinding
import com.seltafen.fitness.ui.extension.loadImage
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.db.entities.UserChatMessage
import com.google.android.material.shape.CornerFamily
import kotlin.math.roundToInt

class ReceivedPagedVideoViewHolder(
    val companyId: String,
    view: View,
    val interactionListener: ChatPagedAdapter.ChatInteractionListener,
    private val listitemReceiverVideoBinding: ListitemReceiverVideoBinding = ListitemReceiverVideoBinding.bind(view)
) : RecyclerView.ViewHolder(view) {
    /**
     * 12-hour clock pattern with an AM/PM marker, passed to getTimeInFormat for the message time.
     */
    private val timeFormat = "hh:mm a"
    /**
     * Equals 10/3 (about 3.333) and scales the thumbnail height in bind.
     */
    private val multiplier by lazy {
        10.0 / 3
    }

    fun bind(chat: UserChatMessage?, shouldShowDate: Boolean) {
        // A null message hides the whole row; the end of bind sets it back to VISIBLE for real
        // messages.
        if (chat == null) {
            itemView.visibility = View.GONE
            return
        }

        if (shouldShowDate) {
            listitemReceiverVideoBinding.tvMessageDate.visibility = View.VISIBLE
            listitemReceiverVideoBinding.tvMessageDate.text =
                ChatUtils.getChatDate(chat.date, "dd MMM yyyy")
        } else {
            listitemReceiverVideoBinding.tvMessageDate.visibility = View.GONE
        }

        // size the video thumbnail from the media aspect ratio, capped at 70% of the screen width
        val layoutParam = listitemReceiverVideoBinding.ivMessage.layoutParams
        val constraintParam = layoutParam as ConstraintLayout.LayoutParams
        val screenWidth = getScreenWidth().toDouble() * 0.7
        // Worked example: a 1080 px screen gives screenWidth 756. The default aspect 0.64 gives
        // height 756 × 3.333 / 3.28 ≈ 768. An aspect of 1 gives 2520 / 4 = 630, and an aspect of 2
        // gives 2520 / 6 = 420.
        val height = screenWidth * multiplier / (2 * (1 + (chat.media?.aspect?.toFloatOrNull()
            ?: 0.64f)))
        // Width is height times aspect, capped at screenWidth. With aspect 0.64 it is about 492;
        // with aspect 2 it is 840, capped to 756.
        val width = (height * (chat.media?.aspect?.toFloatOrNull()
            ?: 0.64f)).coerceAtMost(screenWidth)
        // Height gets the same cap, so the default-aspect case becomes 756 × 492.
        constraintParam.height = screenWidth.coerceAtMost(height).roundToInt()
        constraintParam.width = width.roundToInt()
        listitemReceiverVideoBinding.tvMessageTime.text = getTimeInFormat(chat.date, timeFormat)

        // Only imageData that is present and empty gets the black placeholder; a null imageData
        // falls through to the decode branch.
        if (chat.media?.imageData?.isEmpty() == true) {
            listitemReceiverVideoBinding.ivMessage.loadImage(ColorDrawable(ContextCompat.getColor(listitemReceiverVideoBinding.root.context, R.color.black)))
        } else {
            listitemReceiverVideoBinding.ivMessage.loadImage(ImageCompressionUtil.decode(chat.media?.imageData ?: ""))
        }

        listitemReceiverVideoBinding.ivMessage.setOnClickListener {
            interactionListener.onAttachmentClicked(chat)
        }

        listitemReceiverVideoBinding.ivMessage.setOnLongClickListener {
            interactionListener.onChatLongPress(chat)
            true
        }

        // Without a media identifier this block is skipped, and the play, save, download icon and
        // progress views keep whatever state they had.
        chat.media?.identifier?.let { key ->
            if (ChatUtils.isVideoLocalCopyAvailable(chat)) {
                loadLocalThumbnail(listitemReceiverVideoBinding, key, chat)
                Visibility(
                    false,
                    listitemReceiverVideoBinding.ivDownloadIcon,
                    listitemReceiverVideoBinding.downloadingProgress
                )
                Visibility(true, listitemReceiverVideoBinding.play)
                Visibility(false, listitemReceiverVideoBinding.saveFile)
            } else {
                checkDownloadingStatus(listitemReceiverVideoBinding, chat)
                Visibility(
                    false,
                    listitemReceiverVideoBinding.play,
                    listitemReceiverVideoBinding.saveFile
                )
            }
        }


        //set corners for video holder
        val topLeftRaduis = listitemReceiverVideoBinding.root.resources.getDimension(R.dimen.dimen_10)
        val topRightRaduis = listitemReceiverVideoBinding.root.resources.getDimension(R.dimen.dimen_10)
        // Bottom-left uses dimen_0, so it stays square while the other three corners use dimen_10.
        val bottomLeftRadius = listitemReceiverVideoBinding.root.resources.getDimension(R.dimen.dimen_0)
        val bottomRightRadius = listitemReceiverVideoBinding.root.resources.getDimension(R.dimen.dimen_10)

        // toBuilder starts from the view's current shape model, so settings other than these four
        // corners are kept.
        val shapeAppearanceModel = listitemReceiverVideoBinding.ivMessage.shapeAppearanceModel.toBuilder()
        shapeAppearanceModel.setTopLeftCorner(CornerFamily.ROUNDED, topLeftRaduis)
        shapeAppearanceModel.setTopRightCorner(CornerFamily.ROUNDED, topRightRaduis)
        shapeAppearanceModel.setBottomLeftCorner(CornerFamily.ROUNDED, bottomLeftRadius)
        shapeAppearanceModel.setBottomRightCorner(CornerFamily.ROUNDED, bottomRightRadius)

        listitemReceiverVideoBinding.ivMessage.shapeAppearanceModel = shapeAppearanceModel.build()


        // Staff colouring is tried only for messages authored by companyId that carry a staffId;
        // all others get the default bubble.
        if (chat.authorId == companyId) {
            if (chat.staffId.isNullOrEmpty()) resetNonStaffView(
                listitemReceiverVideoBinding,
                itemView
            ) else setStaffView(listitemReceiverVideoBinding, chat, itemView)
        } else {
            resetNonStaffView(listitemReceiverVideoBinding, itemView)
        }

        var name = chat.senderName
        // Falls back to the second element of the trainer's chat author entry for this staff id.
        // It stays null when there is no trainer or no entry.
        if (name == null && chat.staffId.isNullOrEmpty().not()) {
            name = TrainerRepository.getTrainer()?.getChatAuthorColor(
                chat.isGroupChatMessage,
                chat.staffId ?: ""
            )?.second
        }

        Visibility(chat.showImage, listitemReceiverVideoBinding.holderImage)
        Visibility(
            !chat.senderImage.isNullOrEmpty() || !chat.senderImageData.isNullOrEmpty(),
            listitemReceiverVideoBinding.ivPic
        )
        // Initials show whenever senderImage is null or empty, even if senderImageData supplies a
        // picture.
        Visibility(chat.senderImage.isNullOrEmpty(), listitemReceiverVideoBinding.placeholderInitials)
        // The senderImage string wins whenever it is non-null; senderImageData is decoded only
        // when senderImage is null.
        chat.senderImage?.let {
            listitemReceiverVideoBinding.ivPic.loadImage(it)
        } ?: chat.senderImageData?.let {
            listitemReceiverVideoBinding.ivPic.loadImage(ImageCompressionUtil.decode(it))
        }
        listitemReceiverVideoBinding.placeholderInitials.text = name?.firstAndLastInitials()

        // This overrides the earlier staff/non-staff layout. applyStaffView does not touch the
        // background, so a tint set by setStaffView survives. A null name resets the bubble to the
        // default look.
        if (name != null) {
            listitemReceiverVideoBinding.tvMessageAuthor.text = name
            applyStaffView(listitemReceiverVideoBinding, itemView)
        } else {
            listitemReceiverVideoBinding.tvMessageAuthor.text = ""
            resetNonStaffView(listitemReceiverVideoBinding, itemView)
        }

        listitemReceiverVideoBinding.root.setOnLongClickListener {
            interactionListener.onChatLongPress(chat)
            true
        }

        listitemReceiverVideoBinding.saveFile.setSafeOnClickListener {
            // bindingAdapterPosition is read when the click happens, not when bind runs.
            interactionListener.onSaveClicked(
                chat,
                bindingAdapterPosition
            )
        }

        itemView.visibility = View.VISIBLE
    }

    /**
     * Uses a three-part author entry: first is a colour string, second a display name, third a
     * border flag. When the trainer or entry is null, nothing here changes.
     */
    private fun setStaffView(
        binding: ListitemReceiverVideoBinding,
        chat: UserChatMessage,
        itemView: View
    ) {
        TrainerRepository.getTrainer()?.getChatAuthorColor(
            chat.isGroupChatMessage,
            chat.staffId ?: ""
        )
            ?.let {
                applyStaffView(binding, itemView)
                binding.tvMessageAuthor.text = it.second ?: ""
                // An unparseable colour falls back to WHITE, which the next check treats like a
                // real white: default styling.
                val color = try {
                    Color.parseColor(it.first)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Color.WHITE
                }

                if (color != Color.WHITE) {
                    // A null or true flag selects the bordered drawable; only an explicit false
                    // selects the borderless one.
                    if (it.third != false) {
                        binding.message.background =
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.bg_receiver_text_border
                            )
                    } else {
                        binding.message.background =
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.bg_receiver_text_no_border
                            )
                    }

                    // The tint recolours whichever bubble drawable was just set, and the author
                    // text uses the same colour.
                    binding.message.backgroundTintList = ColorStateList.valueOf(color)
                    binding.tvMessageAuthor.setTextColor(color)
                } else {
                    resetNonStaffView(binding, itemView)
                }
            }
    }

    /**
     * Shows the author label and pins the time's END to the bubble's END. resetNonStaffView clears
     * that link, so the two must stay paired.
     */
    private fun applyStaffView(binding: ListitemReceiverVideoBinding, itemView: View) {
        Visibility(true, binding.tvMessageAuthor)
        val constraintSet = ConstraintSet()
        (binding.tvMessageTime.parent as? ConstraintLayout)?.let {
            constraintSet.clone(it)
            constraintSet.connect(R.id.tvMessageTime, ConstraintSet.END, R.id.message, ConstraintSet.END)
            constraintSet.applyTo(it)
        }
    }

    /**
     * Restores everything setStaffView and applyStaffView change: the default drawable, the
     * off_white tint, the hidden author and the free time END. Recycled rows would otherwise keep
     * another sender's styling.
     */
    private fun resetNonStaffView(binding: ListitemReceiverVideoBinding, itemView: View) {
        binding.message.background = ContextCompat.getDrawable(
            itemView.context,
            R.drawable.bg_receiver_text
        )
        binding.message.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                itemView.context,
                R.color.off_white
            )
        )
        Visibility(false, binding.tvMessageAuthor)
        val constraintSet = ConstraintSet()
        (binding.tvMessageTime.parent as? ConstraintLayout)?.let {
            constraintSet.clone(it)
            constraintSet.clear(R.id.tvMessageTime, ConstraintSet.END)
            constraintSet.applyTo(it)
        }
    }

    private fun loadLocalThumbnail(
        binding: ListitemReceiverVideoBinding,
        it: String,
        chat: UserChatMessage
    ) {
        // The path is built from the media identifier and the message body; when the body is null,
        // the identifier is used for both.
        val file = ChatUtils.getChatVideoLocalPath(it, chat.body ?: it)

        val mediaMetadataRetriever = MediaMetadataRetriever()
        try {
            // Runs synchronously inside bind. The frame at time 0 is tried first, and a null frame
            // falls back to a MINI_KIND thumbnail from ThumbnailUtils.
            mediaMetadataRetriever.setDataSource(file)
            mediaMetadataRetriever.getFrameAtTime(0)
                ?.let { binding.ivMessage.loadImage(it) } ?: ThumbnailUtils.createVideoThumbnail(
                file, MediaStore.Video.Thumbnails.MINI_KIND
            )?.let { binding.ivMessage.loadImage(it) }
        } catch (e: Exception) {
            // Any failure while reading the file also falls back to the ThumbnailUtils thumbnail;
            // a null result leaves the earlier image in place.
            ThumbnailUtils.createVideoThumbnail(file, MediaStore.Video.Thumbnails.MINI_KIND)
                ?.let {
                binding.ivMessage.loadImage(it)
            }
        } finally {
            // Releases the retriever on every path, including after an exception.
            mediaMetadataRetriever.release()
        }
    }

    private fun checkDownloadingStatus(
        binding: ListitemReceiverVideoBinding,
        chat: UserChatMessage
    ) {
        // Only the DOWNLOADING value shows progress; every other status shows the download icon
        // instead.
        if (chat.downloadingStatus == DownloadingStatus.DOWNLOADING.value) {
            Visibility(false, binding.ivDownloadIcon)
            // Visibility is changed only when the bar is not already visible.
            if (binding.downloadingProgress.visibility != View.VISIBLE) {
                Visibility(true, binding.downloadingProgress)
            }
            // A null percentage shows as 0.
            binding.downloadingProgress.setProgress(chat.downloadingPercent ?: 0)
        } else {
            Visibility(true, binding.ivDownloadIcon)
            Visibility(false, binding.downloadingProgress)
        }
    }
}
