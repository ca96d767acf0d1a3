/*
 * Binds a sent image message into a chat row: it shows an optional date header, sizes the image
 * view from the media aspect ratio and the screen width, then picks an image source by upload
 * state. Completed media loads through LocalStorageFile keyed by a storage ref, with the blur hash
 * as placeholder, and afterwards a second load is started and the local copy is removed.
 * Unfinished media shows the local file if present, or else a decoded blur hash, plus an upload
 * spinner for the first minute.
 */
package com.seltafen.fitness.modules.chat.legacy.adapter.viewholder

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.modules.chat.legacy.adapter.ChatPagedAdapter
import com.seltafen.fitness.modules.chat.legacy.utils.ChatUtils
import com.seltafen.fitness.support.extension.getScreenWidth
import com.seltafen.fitness.support.extension.getTimeInFormat
import com.seltafen.fitness.support.glide.GlideApp
import com.seltafen.fitness.support.glide.LocalStorageFile
import com.seltafen.fitness.support.imageCompression.ImageCompressionUtil
import com.seltafen.fitness.support.utils.UploadFileSource
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.databinding.ListitemSenderImageBinding
import com.seltafen.fitness.ui.extension.loadImage
import com.seltafen.repository.db.entities.UserChatMessage
import com.google.android.material.shape.CornerFamily
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.util.Date
import kotlin.math.min
import kotlin.math.roundToInt

class SenderPagedImageViewHolder(
    view: View,
    val interactionListener: ChatPagedAdapter.ChatInteractionListener,
    private val listitemSenderImageBinding: ListitemSenderImageBinding = ListitemSenderImageBinding.bind(
        view
    )
) : RecyclerView.ViewHolder(view) {

    /**
     * Pattern for the per-message time label, for example 02:05 PM; the date header uses its own
     * day-month-year pattern.
     */
    private val timeFormat = "hh:mm a"
    private val multiplier: Double by lazy { 10.0 / 3.0 }

    fun bind(chat: UserChatMessage?, shouldShowDate: Boolean) {

        // A null message hides the whole row; otherwise every view is configured and the row is
        // shown.
        itemView.isVisible = if (chat != null) {
            if (shouldShowDate) {
                listitemSenderImageBinding.tvMessageDate.isVisible = true
                listitemSenderImageBinding.tvMessageDate.text =
                    (ChatUtils.getChatDate(chat.date, "dd MMM yyyy"))
            } else {
                listitemSenderImageBinding.tvMessageDate.isVisible = false
            }

            with(listitemSenderImageBinding) {
                val layoutParams = ivMessage.layoutParams as ConstraintLayout.LayoutParams
                // 70% of the screen width caps both the height and the width of the image
                val maxWidth = getScreenWidth() * 0.7

                // Width-to-height ratio of the media, 0.64 when it is missing; both sizes below
                // are derived from it.
                val aspectRatio = chat.media?.aspect?.toFloat() ?: 0.64f

                // Example: screen width 1000 gives maxWidth 700; with ratio 0.64 this is
                // 3.333*700/3.28 ≈ 711, so the height is capped at 700 and the width becomes
                // min(711*0.64, 700) ≈ 455; with ratio 1 both come out near 583.
                val maxHeightUsingRatio = multiplier * maxWidth / (2 * (1 + aspectRatio))

                val height = min(maxHeightUsingRatio, maxWidth)
                layoutParams.height = height.roundToInt()

                layoutParams.width = min(maxHeightUsingRatio * aspectRatio, maxWidth).roundToInt()

                var blurHash = chat.media?.imageData ?: ""

                if (chat.media?.completed == true) {
                    val chatFileName = chat.media?.identifier.orEmpty()
                    // Storage ref used as the key for the first load; the ref built after loading
                    // differs only in the boolean flag.
                    val fileKey = ChatUtils.getDownloadStorageRef(
                        chatFileName,
                        false,
                        UploadFileSource.CHAT,
                        chat.media?.baseUrl.orEmpty()
                    )
                    // Clears the previous drawable so a recycled holder does not briefly show
                    // another message's image.
                    ivMessage.setImageDrawable(null)
                    val filePath = ChatUtils.getChatImagePath(chatFileName)

                    ivMessage.loadImage(LocalStorageFile(filePath, fileKey), blurHash) {
                        // Once loaded, fetch the image from storage in the background and remove the local copy
                        with(File(filePath)) {
                            if (exists()) {
                                val imageIdentifier = ChatUtils.getDownloadStorageRef(
                                    chatFileName,
                                    true, UploadFileSource.CHAT, chat.media?.baseUrl.orEmpty()
                                )
                                // Runs off the main thread: it requests the image with the second
                                // ref through Glide, then deletes the local file.
                                CoroutineScope(Dispatchers.Default).launch {
                                    GlideApp.with(ivMessage)
                                        .load(LocalStorageFile(filePath, imageIdentifier))
                                        .submit()
                                    delete()
                                }
                            }
                        }
                    }

                    // Finished uploads show neither the progress indicator nor the pending status
                    // icon.
                    uploadingProgress.isVisible = false
                    ivMessageStatus.isVisible = false
                } else {
                    val chatFile = ChatUtils.getChatImagePath(
                        chat.media?.identifier.orEmpty()
                    )
                    when {
                        // Prefers the local file still on the device; without it, the decoded blur
                        // hash is shown as a preview.
                        File(chatFile).exists() -> {
                            ivMessage.loadImage(chatFile)
                        }

                        else -> {
                            blurHash = chat.media?.imageData.orEmpty()
                            ivMessage.loadImage(ImageCompressionUtil.decode(blurHash))
                        }
                    }

                    // The spinner shows only while the message is under 60 seconds old: a message
                    // stamped 30 s ago shows it, one stamped 90 s ago does not.
                    if (chat.date.time + 60 * 1000 > Date().time) {
                        uploadingProgress.isVisible = true
                    } else {
                        uploadingProgress.isVisible = false
                    }
                    // Incomplete media always shows the status icon, whatever its age.
                    ivMessageStatus.isVisible = true
                }

                tvMessageTime.text = (getTimeInFormat(
                    chat.date,
                    timeFormat
                ))

                // Set on every bind so the click reports the message currently bound to this
                // recycled holder.
                ivMessage.setOnClickListener {
                    interactionListener.onImageClicked(chat)
                }

                // Three corners use the larger radius and the bottom-right uses the smaller one;
                // the model is rebuilt from the current one so other shape settings are kept.
                val smallRadius =
                    root.resources.getDimension(R.dimen.dimen_0)
                val largeRadius =
                    root.resources.getDimension(R.dimen.dimen_10)
                val shapeAppearanceModel = ivMessage.shapeAppearanceModel
                    .toBuilder()
                    .setTopRightCorner(CornerFamily.ROUNDED, largeRadius)
                    .setTopLeftCorner(CornerFamily.ROUNDED, largeRadius)
                    .setBottomLeftCorner(CornerFamily.ROUNDED, largeRadius)
                    .setBottomRightCorner(CornerFamily.ROUNDED, smallRadius)
                    .build()
                ivMessage.shapeAppearanceModel = shapeAppearanceModel
            }
            true
        } else {
            false
        }
    }

    fun updateSeen(shouldShow: Boolean) {
        // Kept apart from bind so the seen marker can change without rebinding the message.
        listitemSenderImageBinding.layoutSeen.isVisible = shouldShow
    }
}
