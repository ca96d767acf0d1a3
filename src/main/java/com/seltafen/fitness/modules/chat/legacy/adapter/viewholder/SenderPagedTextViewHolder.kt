/*
 * Binds a sent text message into a chat row: a null message hides the row, otherwise it shows an
 * optional date header, caps the bubble at 80% of the screen width, and sets the body and time. It
 * shows the pending icon until the message is sent. Links in the body are made clickable on every
 * bind and routed to the interaction listener, while updateSeen toggles the seen marker apart from
 * bind.
 */
package com.seltafen.fitness.modules.chat.legacy.adapter.viewholder

import android.text.util.Linkify
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.modules.chat.legacy.adapter.ChatPagedAdapter
import com.seltafen.fitness.modules.chat.legacy.utils.ChatUtils
import com.seltafen.fitness.support.extension.getScreenWidth
import com.seltafen.fitness.support.extension.getTimeInFormat
import com.seltafen.fitness.ui.databinding.ListitemSenderTextBinding
import com.seltafen.repository.db.entities.UserChatMessage
import me.saket.bettermovementmethod.BetterLinkMovementMethod

class SenderPagedTextViewHolder(
    view: View,
    val interactionListener: ChatPagedAdapter.ChatInteractionListener,
    private val listitemSenderTextBinding: ListitemSenderTextBinding = ListitemSenderTextBinding.bind(
        view
    )
) : RecyclerView.ViewHolder(view) {
    private val timeFormat = "hh:mm a"
    fun bind(chat: UserChatMessage?, shouldShowDate: Boolean) {
        itemView.isVisible = if (chat != null) {
            if (shouldShowDate) {
                listitemSenderTextBinding.tvMessageDate.isVisible = true
                listitemSenderTextBinding.tvMessageDate.text =
                    (ChatUtils.getChatDate(chat.date, "dd MMM yyyy"))
            } else {
                listitemSenderTextBinding.tvMessageDate.isVisible = false
            }

            (listitemSenderTextBinding.tvMessage.layoutParams as ConstraintLayout.LayoutParams).matchConstraintMaxWidth =
                (getScreenWidth() * 0.8).toInt()
            // The body is set before linkifyUrlInChat runs, since linkify scans the text already
            // in the view.
            listitemSenderTextBinding.tvMessage.text = chat.body
            // The status icon marks messages not yet sent and is hidden once isSent is true.
            if (chat.isSent) {
                listitemSenderTextBinding.ivMessageStatus.isVisible = false
            } else {
                listitemSenderTextBinding.ivMessageStatus.isVisible = true
            }

            linkifyUrlInChat()

            listitemSenderTextBinding.tvMessageTime.text =
                (getTimeInFormat(chat.date, timeFormat))
            true
        } else {
            false
        }
    }

    fun updateSeen(shouldShow: Boolean) {
        listitemSenderTextBinding.layoutSeen.isVisible = shouldShow
    }

    private fun linkifyUrlInChat() {
        // Each link tap goes to onChatDeepLinkAction with the tapped URL; returning true marks the
        // tap as handled, so the library does not open the URL itself.
        val linkClickListener =
            BetterLinkMovementMethod.OnLinkClickListener { textView, url ->
                interactionListener.onChatDeepLinkAction(url)
                true
            }
        // Linkify.ALL detects web, email, phone and map links; the movement method returned here
        // is the one that receives the click listener.
        BetterLinkMovementMethod.linkify(Linkify.ALL, listitemSenderTextBinding.tvMessage)
            .setOnLinkClickListener(linkClickListener)
    }
}
