package com.seltafen.fitness.ui.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.modules.chat.legacy.utils.ChatUtils
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.support.utils.firstAndLastInitials
import com.seltafen.fitness.ui.databinding.ItemChatGroupBinding
import com.seltafen.fitness.ui.databinding.ItemChatGroupHeaderBinding
import com.seltafen.fitness.ui.extension.loadImage
import com.seltafen.repository.db.entities.UserChatMessage
import kotlin.math.min

/** A row of the chat list: a section's title, or a chat ([groupId] "" is the direct chat with the coach) with its newest message. */
sealed class ChatListRow {
    data class Title(val title: String) : ChatListRow()
    data class Chat(val groupId: String, val name: String, val image: String?, val newest: UserChatMessage?, val unread: Long) : ChatListRow()
}

/** The chat list's rows; a tap on a chat hands its group id to [onPicked]. */
class ChatGroupsAdapter(private val onPicked: (String) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var rows: List<ChatListRow> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = rows.size

    override fun getItemViewType(position: Int) = if (rows[position] is ChatListRow.Title) TITLE else CHAT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TITLE) TitleViewHolder(ItemChatGroupHeaderBinding.inflate(inflater, parent, false))
        else ChatViewHolder(ItemChatGroupBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val row = rows[position]) {
            is ChatListRow.Title -> (holder as TitleViewHolder).binding.groupChatsHeaderTv.text = row.title
            is ChatListRow.Chat -> (holder as ChatViewHolder).bind(row)
        }
    }

    class TitleViewHolder(val binding: ItemChatGroupHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    inner class ChatViewHolder(private val binding: ItemChatGroupBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(row: ChatListRow.Chat) = with(binding) {
            groupNameTv.text = row.name
            headerSubtitleTv.text = row.newest?.body.orEmpty()
            timestamp.text = row.newest?.let { ChatUtils.getChatDate(it.date, "dd MMM") }.orEmpty()
            ivPic.loadImage(row.image)
            Visibility(row.image.isNullOrEmpty(), placeholderInitials)
            Visibility(!row.image.isNullOrEmpty(), ivPic)
            placeholderInitials.text = row.name.firstAndLastInitials()
            Visibility(row.unread > 0, badgeTv)
            badgeTv.text = min(row.unread, 99).toString()
            Visibility(false, mutedIcon)
            root.setOnClickListener { onPicked(row.groupId) }
        }
    }

    private companion object {
        const val TITLE = 0
        const val CHAT = 1
    }
}
