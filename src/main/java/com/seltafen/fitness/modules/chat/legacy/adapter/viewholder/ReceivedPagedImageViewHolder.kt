/*
 * Renders a received image message in a chat list row: it sizes the image from the media aspect
 * ratio, then loads either the full remote image (with the embedded preview as a thumbnail) or
 * only the embedded preview while the media is incomplete. Taps, long presses and retry requests
 * are forwarded to the interaction listener. The bubble background, author label and time label
 * constraint are shared state that setStaffView, applyStaffView and resetNonStaffView each
 * rewrite, so in bind the call made last decides how the row looks.
 */
package com.seltafen.fitness.modules.chat.legacy.adapter.viewholder

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.modules.chat.legacy.adapter.ChatPagedAdapter
import com.seltafen.fitness.modules.chat.legacy.utils.ChatUtils
import com.seltafen.fitness.support.extension.getTimeInFormat
import com.seltafen.fitness.support.extension.screenWidth
import com.seltafen.fitness.support.glide.GlideApp
import com.seltafen.fitness.support.imageCompression.ImageCompressionUtil
import com.seltafen.fitness.support.utils.firstAndLastInitials
import com.seltafen.fitness.support.utils.UploadFileSource
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.databinding.ListitemReceiverImageBinding
import com.seltafen.fitness.ui.extension.loadImage
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.db.entities.UserChatMessage
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.shape.CornerFamily
import kotlin.math.roundToInt

class ReceivedPagedImageViewHolder(
    val companyId: String, view: View,
    val interactionListener: ChatPagedAdapter.ChatInteractionListener,
    private val listitemReceiverImageBinding: ListitemReceiverImageBinding = ListitemReceiverImageBinding.bind(
        view
    ),
) : RecyclerView.ViewHolder(view) {

    /**
     * Ratio of 10/3 used in the image height formula in bind; it is computed once per holder.
     */
    private val multiplier by lazy {
        10.0 / 3
    }

    fun bind(chat: UserChatMessage?, shouldShowDate: Boolean) {

        // A null message hides the whole row; the visibility is restored at the end of every
        // non-null bind, because holders are recycled.
        if (chat == null) {
            itemView.visibility = View.GONE
            return
        }

        if (shouldShowDate) {
            listitemReceiverImageBinding.tvMessageDate.visibility = View.VISIBLE
            listitemReceiverImageBinding.tvMessageDate.text =
                ChatUtils.getChatDate(chat.date, "dd MMM yyyy")
        } else {
            listitemReceiverImageBinding.tvMessageDate.visibility = View.GONE
        }

        listitemReceiverImageBinding.apply {
            val params =
                ivMessage.layoutParams as ConstraintLayout.LayoutParams


            // Example with screenWidth 1080 and a null aspect (0.68): maxWidth is 756, height is
            // 756 × 3.333 / (2 × 1.68) = 750 and width is 750 × 0.68 = 510. With aspect 2, height
            // is 420 and width would be 840 but is capped at 756.
            val maxWidth = (screenWidth * 0.7)
            val height = (maxWidth * multiplier) / (2 * (1 + (chat.media?.aspect?.toFloat() ?: 0.68f)))
            params.height = height.coerceAtMost(maxWidth).roundToInt()
            params.width = (height * (chat.media?.aspect?.toFloat() ?: 0.68f)).coerceAtMost(maxWidth).roundToInt()

            // Completed media loads the remote file, and the decoded embedded image data serves as
            // the Glide thumbnail until the full bitmap arrives.
            if (chat.media!!.completed) {
                val requestBuilder = GlideApp.with(ivMessage).asBitmap().load(
                    ChatUtils.getDownloadStorageRef(
                        chat.media!!.identifier,
                        false,
                        UploadFileSource.CHAT,
                        chat.media?.baseUrl ?: ""
                    )
                )
                    .thumbnail(
                        GlideApp.with(ivMessage).asBitmap()
                            .load(
                                ImageCompressionUtil.decode(
                                    chat.media!!.imageData
                                )
                            )
                    )

                // The progress view stays visible and determinate while Glide loads; the listener
                // below hides it only on success.
                uploadingProgress.visibility = View.VISIBLE
                uploadingProgress.isIndeterminate = false

                requestBuilder.addListener(object : RequestListener<Bitmap> {
                    // On failure the progress view is kept and the listener is asked to retry with
                    // the current adapter position; returning false leaves Glide's normal failure
                    // handling in place.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        uploadingProgress.visibility = View.VISIBLE
                        interactionListener.onImageRetryClicked(
                            chat,
                            bindingAdapterPosition
                        )
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any?,
                        target: Target<Bitmap>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide still set the bitmap on ivMessage itself.
                        uploadingProgress.visibility = View.GONE
                        return false
                    }
                })
                    .into(ivMessage)
            } else {
                // Media that is not completed shows only the embedded preview, and the progress
                // view stays visible with no load listener to hide it.
                ivMessage.loadImage(
                    ImageCompressionUtil.decode(
                        chat.media!!.imageData
                    )
                )


                uploadingProgress.visibility = View.VISIBLE
            }


            tvMessageTime.text =
                chat.date.getTimeInFormat("hh:mm a")

            ivMessage.setOnClickListener {
                interactionListener.onImageClicked(
                    chat
                )
            }

            ivMessage.setOnLongClickListener {
                interactionListener.onChatLongPress(
                    chat
                )
                return@setOnLongClickListener true
            }

            // Tapping the progress view sends the same retry request as a failed load.
            uploadingProgress.setOnClickListener {
                interactionListener.onImageRetryClicked(
                    chat,
                    bindingAdapterPosition
                )
            }

            //setShapeAppearanceModel
            val defaultRadius =
                root.resources.getDimension(R.dimen.dimen_0)
            // Three corners use the dimen_10 radius; the bottom-left corner uses the dimen_0
            // radius instead.
            val coordinatedRadius =
                root.resources.getDimension(R.dimen.dimen_10)

            val shapeAppearanceModel =
                ivMessage.shapeAppearanceModel
                    .toBuilder()
                    .setTopLeftCorner(CornerFamily.ROUNDED, coordinatedRadius)
                    .setTopRightCorner(CornerFamily.ROUNDED, coordinatedRadius)
                    .setBottomLeftCorner(
                        CornerFamily.ROUNDED,
                        defaultRadius
                    )
                    .setBottomRightCorner(CornerFamily.ROUNDED, coordinatedRadius)
                    .build()

            ivMessage.shapeAppearanceModel = shapeAppearanceModel


            // Staff styling is tried only for messages authored by the company id that also carry
            // a staffId; every other case gets the default bubble.
            if (chat.authorId == companyId) {
                if (chat.staffId.isNullOrEmpty()) {
                    resetNonStaffView(listitemReceiverImageBinding, itemView)
                } else {
                    setStaffView(listitemReceiverImageBinding, chat, itemView)
                }
            } else {
                resetNonStaffView(listitemReceiverImageBinding, itemView)
            }

            // Uses senderName first. Otherwise it takes the second element of the trainer's
            // author-color triple for the staffId, and it is null when there is no staffId, no
            // trainer or no entry.
            var authorName = chat.senderName ?: run {
                if (chat.staffId.isNullOrEmpty()) {
                    null
                } else {
                    TrainerRepository.trainer?.getChatAuthorColor(
                        chat.isGroupChatMessage,
                        chat.staffId ?: ""
                    )?.second
                }
            }

            Visibility(
                chat.showImage,
                holderImage
            )

            // The avatar flag is true when either a URL or encoded image data exists. The initials
            // flag depends only on the URL, so both flags are true when only data exists.
            Visibility(
                chat.senderImage.isNullOrEmpty().and(chat.senderImageData.isNullOrEmpty())
                    .not(),
                ivPic
            )

            Visibility(
                chat.senderImage.isNullOrEmpty(),
                placeholderInitials
            )

            // A URL takes priority over the encoded sender image data.
            chat.senderImage?.let {
                ivPic.loadImage(it)
            } ?: chat.senderImageData?.let {
                ivPic.loadImage(ImageCompressionUtil.decode(it))
            }

            // Initials are cleared to null when no author name resolved.
            placeholderInitials.text = authorName?.firstAndLastInitials()

            // This runs after the staff branch above. A null name calls resetNonStaffView, which
            // overwrites any colors setStaffView applied, while a name only re-shows the label and
            // keeps the colors.
            authorName?.let {
                tvMessageAuthor.text = it
                applyStaffView(listitemReceiverImageBinding, itemView)
            } ?: run {
                tvMessageAuthor.text = ""
                resetNonStaffView(listitemReceiverImageBinding, itemView)
            }


            // The row root gets the same long-press handling as the image, so a long press
            // anywhere in the row reaches the listener.
            root.setOnLongClickListener {
                interactionListener.onChatLongPress(chat)
                return@setOnLongClickListener true
            }
        }

        // Undoes a GONE left by an earlier null bind on this recycled holder.
        itemView.visibility = View.VISIBLE
    }

    /**
     * Applies the staff color for the message's staffId. When the trainer or its triple is
     * missing, nothing is changed.
     */
    private fun setStaffView(
        binding: ListitemReceiverImageBinding,
        chat: UserChatMessage,
        itemView: View
    ) {
        TrainerRepository.trainer?.getChatAuthorColor(
            chat.isGroupChatMessage,
            chat.staffId ?: ""
        )
            ?.let { triple ->
                applyStaffView(binding, itemView)
                // The triple's second element is the author label text, and a null name becomes an
                // empty label.
                binding.tvMessageAuthor.text = triple.second ?: ""

                try {
                    // An unparseable color string makes Color.parseColor throw; this is caught and
                    // mapped to -1, which then triggers the default styling below.
                    val color: Int = try {
                        Color.parseColor(triple.first)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        -1
                    }

                    if (color != -1) {
                        // A null or true third element selects the bordered drawable; only an
                        // explicit false selects the borderless one.
                        if (triple.third != false) {
                            binding.fakeView.background =
                                ContextCompat.getDrawable(
                                    itemView.context,
                                    R.drawable.bg_receiver_text_border
                                )
                        } else {
                            binding.fakeView.background =
                                ContextCompat.getDrawable(
                                    itemView.context,
                                    R.drawable.bg_receiver_text_no_border
                                )
                        }
                        // The same parsed color tints the bubble and the author text.
                        binding.fakeView.backgroundTintList =
                            ColorStateList.valueOf(color)
                        binding.tvMessageAuthor.setTextColor(color)
                    } else {
                        resetNonStaffView(binding, itemView)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
    }

    /**
     * Shows the author label and pins the time label's end to fakeView's end. This happens only
     * when the time label's parent is a ConstraintLayout; otherwise the constraint step is
     * skipped.
     */
    private fun applyStaffView(
        binding: ListitemReceiverImageBinding,
        itemView: View
    ) {
        Visibility(true, binding.tvMessageAuthor)

        // Cloning the live layout keeps all other constraints, so applyTo changes only the
        // connection added here.
        val constraintSet = ConstraintSet()
        val constraintLayout =
            binding.tvMessageTime.parent as? ConstraintLayout
        constraintLayout?.let {
            constraintSet.clone(constraintLayout)
            constraintSet.connect(
                R.id.tvMessageTime,
                ConstraintSet.END,
                R.id.fakeView,
                ConstraintSet.END
            )
            constraintSet.applyTo(constraintLayout)
        }
    }

    /**
     * Restores the default bubble: the plain receiver drawable tinted off_white, a hidden author
     * label with steel text color, and no end constraint on the time label.
     */
    private fun resetNonStaffView(
        binding: ListitemReceiverImageBinding,
        itemView: View
    ) {
        binding.fakeView.background = ContextCompat.getDrawable(
            itemView.context,
            R.drawable.bg_receiver_text
        )
        binding.fakeView.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                itemView.context,
                R.color.off_white
            )
        )
        Visibility(false, binding.tvMessageAuthor)
        binding.tvMessageAuthor.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                R.color.steel
            )
        )

        val constraintSet = ConstraintSet()
        val constraintLayout =
            binding.tvMessageTime.parent as? ConstraintLayout
        constraintLayout?.let {
            constraintSet.clone(constraintLayout)
            // Clearing END undoes the connection applyStaffView makes, so a recycled holder does
            // not keep a staff row's time position.
            constraintSet.clear(R.id.tvMessageTime, ConstraintSet.END)
            constraintSet.applyTo(constraintLayout)
        }
    }
}
