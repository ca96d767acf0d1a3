/*
 * Binds one received text chat message into a list row: the date divider, the body with tappable
 * links, the time, a sender avatar or initials, and the author name. Everything runs from bind. It
 * first picks staff or plain styling from the author and staff ids, then the name step runs last
 * and can reapply or undo that styling. setStaffView, applyStaffView and resetNonStaffView all
 * write the same views: the message background and tint, the author label, and the time label's
 * end constraint in the parent ConstraintLayout. Because of that, their order inside bind decides
 * how the row finally looks. Link and action-button taps reach the interaction listener as deep
 * links, and long presses reach it as message long presses.
 */
package com.seltafen.fitness.modules.chat.legacy.adapter.viewholder

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.util.Linkify
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.modules.chat.legacy.adapter.ChatPagedAdapter
import com.seltafen.fitness.modules.chat.legacy.utils.ChatUtils
import com.seltafen.fitness.support.extension.getScreenWidth
import com.seltafen.fitness.support.extension.getTimeInFormat
import com.seltafen.fitness.support.imageCompression.ImageCompressionUtil
import com.seltafen.fitness.support.utils.firstAndLastInitials
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.databinding.ListitemReceiverTextBinding
import com.seltafen.fitness.ui.extension.loadImage
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.db.entities.UserChatMessage
import me.saket.bettermovementmethod.BetterLinkMovementMethod

/**
 * companyId is compared with each message's authorId to separate staff and platform messages from
 * client messages. The binding defaults to one bound from the given view.
 */
class ReceivedPagedTextViewHolder(
    val companyId: String,
    view: View,
    val interactionListener: ChatPagedAdapter.ChatInteractionListener,
    private val listitemReceiverTextBinding: ListitemReceiverTextBinding = ListitemReceiverTextBinding.bind(
        view
    )
) :
    RecyclerView.ViewHolder(view) {

    private val timeFormat = "hh:mm a"

    /**
     * A null chat hides the whole row. shouldShowDate only toggles the date divider.
     */
    fun bind(chat: UserChatMessage?, shouldShowDate: Boolean) {
        if (chat != null) {
            // show date divider
            if (shouldShowDate) {
                listitemReceiverTextBinding.tvMessageDate.visibility = View.VISIBLE
                listitemReceiverTextBinding.tvMessageDate.text =
                    ChatUtils.getChatDate(chat.date, "dd MMM yyyy")
            } else {
                listitemReceiverTextBinding.tvMessageDate.visibility = View.GONE
            }

            // Message
            listitemReceiverTextBinding.tvMessage.layoutParams.let {
                (it as ConstraintLayout.LayoutParams).matchConstraintMaxWidth =
                    (getScreenWidth() * 0.8).toInt()
            }
            // The text must be set before linkifyUrlInChat runs, because links are found in
            // whatever text the view holds at that moment.
            listitemReceiverTextBinding.tvMessage.text = chat.body
            listitemReceiverTextBinding.tvMessageTime.text =
                getTimeInFormat(chat.date, timeFormat)
            // A null deep link becomes an empty string, which hides the action button and removes
            // the message click handler.
            onChatDeepLinkAction(listitemReceiverTextBinding, chat, chat.deepLink ?: "")
            linkifyUrlInChat(listitemReceiverTextBinding, chat)

            // Staff styling applies only when the author is the company and a staff id is present.
            // Every other case gets the plain style.
            if (chat.authorId == companyId) {
                // i.e. author is Coach/Staff => could be NO staff id

                //Staff message
                if (!chat.staffId.isNullOrEmpty()){
                    setStaffView(listitemReceiverTextBinding, chat, itemView)
                }
                // Platform message
                else {
                    resetNonStaffView(listitemReceiverTextBinding, itemView)
                }
            } else {
                // general user / clients message
                resetNonStaffView(listitemReceiverTextBinding, itemView)
            }

            // When senderName is null, the name falls back to the second value that the trainer's
            // author lookup returns for this staff id. The result stays null if there is no
            // trainer or the lookup gives nothing.
            var senderName = chat.senderName
            // if sender name is not available, get staff/author name by id
            if (senderName == null && !chat.staffId.isNullOrEmpty()) {
                senderName = TrainerRepository.getTrainer()?.getChatAuthorColor(
                    chat.isGroupChatMessage,
                    chat.staffId ?: ""
                )?.second
            }

            Visibility(shown = chat.showImage, view = listitemReceiverTextBinding.holderImage)
            // The avatar shows if either an image reference or inline image data exists. The
            // initials show whenever senderImage is empty, so with only senderImageData present,
            // both views are visible.
            Visibility(!chat.senderImage.isNullOrEmpty() || !chat.senderImageData.isNullOrEmpty(),  listitemReceiverTextBinding.ivPic)
            Visibility(chat.senderImage.isNullOrEmpty() == true,  listitemReceiverTextBinding.placeholderInitials)

            //IMG
            chat.senderImage?.let { listitemReceiverTextBinding.ivPic.loadImage(it) }
            ?: run { chat.senderImageData?.let { listitemReceiverTextBinding.ivPic.loadImage(ImageCompressionUtil.decode(it))} }

            //Image initials
            listitemReceiverTextBinding.placeholderInitials.text =
                senderName ?.firstAndLastInitials()

            // set name
            senderName?.let {
                // This overwrites any name setStaffView wrote. applyStaffView then shows the label
                // and pins the time's end, but it keeps whichever background was chosen earlier.
                listitemReceiverTextBinding.tvMessageAuthor.text = it
                applyStaffView(listitemReceiverTextBinding, itemView)
            } ?: run {
                listitemReceiverTextBinding.tvMessageAuthor.text = ""
                // With no name, the plain style is applied again. This undoes any staff tint and
                // border that setStaffView set earlier in this same bind.
                resetNonStaffView(listitemReceiverTextBinding, itemView)
            }
            // This covers the row outside the message text. The text view gets its own long-press
            // handler in onChatDeepLinkAction.
            listitemReceiverTextBinding.root.setOnLongClickListener {
                interactionListener.onChatLongPress(chat)
                return@setOnLongClickListener true
            }
            itemView.visibility = View.VISIBLE
        } else {
            itemView.visibility = View.GONE
        }
    }

    private fun setStaffView(
        binding: ListitemReceiverTextBinding,
        chat: UserChatMessage,
        itemView: View
    ) {
        // get author / staff name and color
        val messageAuthor = TrainerRepository.getTrainer()?.getChatAuthorColor(
             chat.isGroupChatMessage,
             chat.staffId ?: ""
        )
        // If no author info comes back, this method leaves the views as they are.
        if (messageAuthor != null) {
            // set author name
            binding.tvMessageAuthor.text = messageAuthor.second ?: ""

            // A colour string such as "#E53935" tints the bubble and the name. An unparsable
            // string falls back to white, and white, whether parsed or fallen back to, leads to
            // the plain style instead.
            val color = try {
                Color.parseColor(messageAuthor.first)
            } catch (e: Exception) {
                e.printStackTrace()
                Color.WHITE
            }

            if (color != Color.WHITE) {
                // A third value of true or null gives the bordered background. Only an explicit
                // false gives the borderless one.
                if (messageAuthor.third != false) {
                    binding.tvMessage.background = ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.bg_receiver_text_border
                    )
                } else {
                    binding.tvMessage.background = ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.bg_receiver_text_no_border
                    )
                }

                // set message background tint
                binding.tvMessage.backgroundTintList = ColorStateList.valueOf(color)

                // set name color
                binding.tvMessageAuthor.setTextColor(color)

                // update message time constraint
                applyStaffView(binding, itemView)
            }
            else
                resetNonStaffView(binding, itemView)
        }
    }

    /**
     * The safe cast means nothing changes if the time label's parent is not a ConstraintLayout.
     */
    private fun applyStaffView(binding: ListitemReceiverTextBinding, itemView: View) {
        Visibility(shown = true, view = binding.tvMessageAuthor)
        // The current constraints are cloned first, so applyTo changes only the end link of the
        // time label and keeps every other constraint.
        ConstraintSet().let { propChange ->
            (binding.tvMessageTime.parent as? ConstraintLayout)?.let {
                propChange.clone(it)
                // align time end to message end
                propChange.connect(
                    R.id.tvMessageTime, ConstraintSet.END,
                    R.id.tvMessage, ConstraintSet.END
                )
                propChange.applyTo(it)
            }
        }
    }

    /**
     * This restores the plain bubble, with no tint, the steel name colour, a hidden author label,
     * and the time label no longer tied to the message end.
     */
    private fun resetNonStaffView(binding: ListitemReceiverTextBinding, itemView: View) {
        binding.tvMessage.background = ContextCompat.getDrawable(
            itemView.context,
            R.drawable.bg_receiver_text
        )
        // The tint is cleared so a tint left from an earlier staff binding does not colour the
        // plain background.
        binding.tvMessage.backgroundTintList = null

        // set name color
        binding.tvMessageAuthor.setTextColor(
            ContextCompat.getColor(
                itemView.context, R.color.steel
            )
        )
        ColorStateList.valueOf(
            ContextCompat.getColor(
                itemView.context, R.color.off_white
            )
        )
        Visibility(shown = false, view = binding.tvMessageAuthor)
        // Clearing END undoes the connection that applyStaffView adds, so the time position
        // follows the style.
        ConstraintSet().let { propChange ->
            (binding.tvMessageTime.parent as? ConstraintLayout)?.let {
                propChange.clone(it)
                //remove right to right constraint
                propChange.clear(R.id.tvMessageTime, ConstraintSet.END)
                propChange.applyTo(it)
            }
        }
    }

    /**
     * Linkify links in the message body; a click opens the link,
     * a long click acts as a long press on the message.
     */
    private fun linkifyUrlInChat(
        binding: ListitemReceiverTextBinding,
        chat: UserChatMessage,
    ) {
        binding.tvMessage.let {
            // Linkify.ALL detects web URLs, email addresses and phone numbers. Every detected link
            // goes to the listener as a deep link instead of opening directly.
            BetterLinkMovementMethod.linkify(Linkify.ALL, it)
                .setOnLinkClickListener { _, url ->
                    interactionListener.onChatDeepLinkAction(url)
                    return@setOnLinkClickListener true
                }.setOnLinkLongClickListener { _, _ ->
                    interactionListener.onChatLongPress(chat)
                    // Returning true consumes the long click, so a long press on a link does not
                    // also count as a click.
                    return@setOnLinkLongClickListener true
                }
        }
    }

    private fun onChatDeepLinkAction(
        binding: ListitemReceiverTextBinding,
        chat: UserChatMessage,
        deepLinkUrl: String
    ) {
        //deep link present, show action button
        if (deepLinkUrl.isNotBlank()) {
            // The action button and a tap on the text both send the same deep link.
            Visibility(shown = true, view = binding.ibAction)
            binding.ibAction.setOnClickListener {
                interactionListener.onChatDeepLinkAction(deepLinkUrl)
            }
            binding.tvMessage.setOnClickListener {
                interactionListener.onChatDeepLinkAction(deepLinkUrl)
            }
        } else {
            Visibility(shown = false, view = binding.ibAction)
            // The handler is cleared so a recycled row does not keep the previous message's deep
            // link.
            binding.tvMessage.setOnClickListener(null)
        }
        // This is set in both branches, so a long press on the text always reports this message.
        binding.tvMessage.setOnLongClickListener {
            interactionListener.onChatLongPress(chat)
            return@setOnLongClickListener true
        }
    }
}
