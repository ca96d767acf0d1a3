/*
 * Binds a received chat message into a list row: it hides the row for a null message, shows an
 * optional date header, caps the bubble width and fills in the time, sender picture or initials,
 * and author name. bind chooses between two row styles. The staff style comes from setStaffView or
 * applyStaffView; it shows the author label and pins the time's end to the bubble's end.
 * resetNonStaffView restores the default off-white bubble, hides the author and clears that end
 * constraint. Long-pressing the row passes the message to the interaction listener.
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
import com.seltafen.fitness.modules.chat.legacy.utils.ChatUtils
import com.seltafen.fitness.support.extension.screenWidth
import com.seltafen.fitness.support.extension.getTimeInFormat
import com.seltafen.fitness.support.imageCompression.ImageCompressionUtil
import com.seltafen.fitness.support.utils.firstAndLastInitials
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.databinding.ListitemReceiverUnknownBinding
import com.seltafen.fitness.ui.extension.loadImage
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.db.entities.UserChatMessage

class ReceivedPagedUnknownViewHolder(
    val companyId: String,
    view: View,
    val interactionListener: ChatPagedAdapter.ChatInteractionListener,
    private val listitemReceiverUnknownBinding: ListitemReceiverUnknownBinding = ListitemReceiverUnknownBinding.bind(view)
) : RecyclerView.ViewHolder(view) {
    /**
     * Twelve-hour clock pattern with a marker, giving for example "03:45 PM".
     */
    private val timeFormat = "hh:mm a"

    fun bind(chat: UserChatMessage?, shouldShowDate: Boolean) {
        // A null message hides the whole row rather than leaving content from an earlier binding
        // visible.
        if (chat == null) {
            itemView.visibility = View.GONE
            return
        } else {
            itemView.visibility = View.VISIBLE
        }
        if (shouldShowDate) {
            listitemReceiverUnknownBinding.tvMessageDate.visibility = View.VISIBLE
            listitemReceiverUnknownBinding.tvMessageDate.text = ChatUtils.getChatDate(chat.date, "dd MMM yyyy")
        } else {
            listitemReceiverUnknownBinding.tvMessageDate.visibility = View.GONE
        }
        listitemReceiverUnknownBinding.let { binding ->
            (binding.tvMessage.layoutParams as ConstraintLayout.LayoutParams).apply {
                // The bubble may grow to at most 80% of the screen width, so a 1080 px wide screen
                // gives a limit of 864 px.
                matchConstraintMaxWidth = (screenWidth * 0.8).toInt()
            }

            binding.tvMessageTime.text = chat.date.getTimeInFormat(timeFormat)
            // Staff styling is tried only when the company is the author and the message carries a
            // staff id; every other case gets the default bubble.
            if (chat.authorId == companyId) {
                if (chat.staffId.isNullOrEmpty()) {
                    resetNonStaffView(binding, itemView)
                } else {
                    setStaffView(binding, chat, itemView)
                }
            } else {
                resetNonStaffView(binding, itemView)
            }
            // The name falls back from the message's own sender name to the second element of the
            // trainer's author triple for the staff id, and is null when neither is available.
            val senderName = chat.senderName
                ?: if (chat.staffId.isNullOrEmpty()) {
                    null
                } else {
                    TrainerRepository.trainer?.getChatAuthorColor(chat.isGroupChatMessage, chat.staffId ?: "")?.second
                }

            Visibility(chat.showImage, binding.holderImage)

            // The picture shows when either a URL or encoded image data exists, while the initials
            // show whenever the URL is empty, so data-only senders show both views.
            Visibility(!chat.senderImage.isNullOrEmpty() || !chat.senderImageData.isNullOrEmpty(), binding.ivPic)
            Visibility(chat.senderImage.isNullOrEmpty(), binding.placeholderInitials)

            // A URL takes precedence over encoded data, which is decoded before loading.
            chat.senderImage?.let {
                binding.ivPic.loadImage(it)
            } ?: kotlin.run {
                chat.senderImageData?.let {
                    binding.ivPic.loadImage(ImageCompressionUtil.decode(it))
                }
            }

            binding.placeholderInitials.text = senderName?.firstAndLastInitials()

            // This runs after the staff choice above and wins over it: a name always shows the
            // author label, and a missing name resets the row to the default style.
            if (senderName != null) {
                binding.tvMessageAuthor.text = senderName
                applyStaffView(binding, itemView)
            } else {
                binding.tvMessageAuthor.text = ""
                resetNonStaffView(binding, itemView)
            }
            binding.root.setOnLongClickListener {
                interactionListener.onChatLongPress(chat)
                true
            }
        }
    }

    private fun setStaffView(
        binding: ListitemReceiverUnknownBinding,
        chat: UserChatMessage,
        itemView: View
    ) {
        // The triple holds a colour string, an author name and a border flag; with no trainer or
        // no triple, the row is left unchanged.
        TrainerRepository.trainer?.getChatAuthorColor(chat.isGroupChatMessage, chat.staffId ?: "")?.let { triple ->
            applyStaffView(binding, itemView)
            binding.tvMessageAuthor.text = triple.second ?: ""
            // A colour string that fails to parse becomes -1, which sends the row to the default
            // style below.
            val staffColor = try {
                Color.parseColor(triple.first)
            } catch (e: Exception) {
                e.printStackTrace()
                -1
            }
            if (staffColor != -1) {

                // A null flag counts as true here, so only an explicit false chooses the
                // borderless background.
                if (triple.third != false) {
                    binding.tvMessage.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_receiver_text_border)
                } else {
                    binding.tvMessage.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_receiver_text_no_border)
                }
                binding.tvMessage.backgroundTintList = ColorStateList.valueOf(staffColor)
                binding.tvMessageAuthor.setTextColor(staffColor)
            } else {
                resetNonStaffView(binding, itemView)
            }
        }
    }

    private fun applyStaffView(
        binding: ListitemReceiverUnknownBinding,
        itemView: View
    ) {
        Visibility(true, binding.tvMessageAuthor)
        (binding.tvMessageTime.parent as? ConstraintLayout)?.let {
            // Cloning first copies the parent's existing constraints, so applyTo changes only the
            // time's end link and leaves the other children in place.
            ConstraintSet().apply {
                clone(it)
                connect(
                    R.id.tvMessageTime,
                    ConstraintSet.END,
                    R.id.tvMessage,
                    ConstraintSet.END
                )
                applyTo(it)
            }
        }
    }

    private fun resetNonStaffView(
        binding: ListitemReceiverUnknownBinding,
        itemView: View
    ) {
        binding.tvMessage.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_receiver_text)
        binding.tvMessage.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(itemView.context, R.color.off_white))
        Visibility(false, binding.tvMessageAuthor)
        (binding.tvMessageTime.parent as? ConstraintLayout)?.let {
            ConstraintSet().apply {
                clone(it)
                // With its end link removed, the time falls back to its remaining constraints in
                // the layout.
                clear(R.id.tvMessageTime, ConstraintSet.END)
                applyTo(it)
            }
        }
    }
}
