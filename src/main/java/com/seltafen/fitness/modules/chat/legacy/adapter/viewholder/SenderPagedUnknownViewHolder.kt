/*
 * Binds one outgoing chat row that shows only a date header, a send time and a "seen" marker, with
 * no body content. bind fills the row from a UserChatMessage or hides it when the message is null.
 * updateSeen toggles only the seen layout, so it can be called on its own after bind. The message
 * view's maximum width is capped at 80% of the screen width on every bind.
 */
package com.seltafen.fitness.modules.chat.legacy.adapter.viewholder

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.modules.chat.legacy.adapter.ChatPagedAdapter
import com.seltafen.fitness.modules.chat.legacy.utils.ChatUtils
import com.seltafen.fitness.support.extension.getScreenWidth
import com.seltafen.fitness.support.extension.getTimeInFormat
import com.seltafen.fitness.ui.databinding.ListitemSenderUnknownBinding
import com.seltafen.repository.db.entities.UserChatMessage

class SenderPagedUnknownViewHolder(
    view: View,
    val interactionListener: ChatPagedAdapter.ChatInteractionListener,
    private val listitemSenderUnknownBinding: ListitemSenderUnknownBinding = ListitemSenderUnknownBinding.bind(
        view
    )
) : RecyclerView.ViewHolder(view) {

    private val timeFormat = "hh:mm a"

    fun bind(chat: UserChatMessage?, shouldShowDate: Boolean) {
        chat?.let { chatMessage ->
            with(listitemSenderUnknownBinding) {
                // The date header shows only when the caller says so, formatted as day, short
                // month and year.
                if (shouldShowDate) {
                    tvMessageDate.visibility = View.VISIBLE
                    tvMessageDate.text =
                        ChatUtils.getChatDate(chatMessage.date, "dd MMM yyyy")
                } else {
                    tvMessageDate.visibility = View.GONE
                }

                (tvMessage.layoutParams as ConstraintLayout.LayoutParams)
                    .matchConstraintMaxWidth = (getScreenWidth() * 0.8).toInt()

                // The "hh:mm a" pattern gives a 12-hour time with an AM/PM marker.
                tvMessageTime.text = getTimeInFormat(chatMessage.date, timeFormat)

                // Visibility is set back to VISIBLE because a holder hidden by an earlier null
                // bind may be reused for a real message.
                itemView.visibility = View.VISIBLE
            }
        } ?: run { itemView.visibility = View.GONE }
    }

    fun updateSeen(shouldShow: Boolean) {
        listitemSenderUnknownBinding.layoutSeen.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

}
