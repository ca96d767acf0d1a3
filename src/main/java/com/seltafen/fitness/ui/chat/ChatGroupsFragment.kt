package com.seltafen.fitness.ui.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.seltafen.fitness.modules.chat.legacy.view.AbstractChatPagedFragmentSpecialInlinedSharedViewModelDefaultClosure
import com.seltafen.fitness.modules.chat.legacy.viewmodel.ChatPagedFragmentViewModel
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.core.BaseBottomSheetDialogFragment
import com.seltafen.fitness.ui.databinding.FragmentChatGroupsBinding
import com.seltafen.repository.components.ChatWrap
import com.seltafen.repository.components.GroupChatsWrap
import com.seltafen.repository.core.ChatRepository
import com.seltafen.repository.core.TrainerRepository

/**
 * The user's chats, opened by the chat screen's groups button: the direct chat with the coach, then the group
 * chats, each with its newest message and unread count. The chat picked shows on the chat screen.
 */
class ChatGroupsFragment : BaseBottomSheetDialogFragment<ChatPagedFragmentViewModel, FragmentChatGroupsBinding>() {

    override val viewModel: ChatPagedFragmentViewModel by lazy(LazyThreadSafetyMode.NONE) {
        AbstractChatPagedFragmentSpecialInlinedSharedViewModelDefaultClosure(this, null, null)() as ChatPagedFragmentViewModel
    }

    override fun getBindingView(inflater: LayoutInflater, container: ViewGroup?): FragmentChatGroupsBinding =
        FragmentChatGroupsBinding.inflate(inflater, container, false)

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        val binding = _binding ?: return
        binding.groupChatsHeaderTv.text = getString(R.string.chat_list_title)
        val adapter = ChatGroupsAdapter { groupId ->
            viewModel.selectChat(groupId)
            dismiss()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        viewModel.groupChats.observe(viewLifecycleOwner) { adapter.rows = rows(it) }
    }

    private fun rows(groups: Map<GroupChatsWrap, List<ChatWrap>>): List<ChatListRow> {
        val trainer = TrainerRepository.getTrainer()?.trainer
        val coach = ChatListRow.Chat(
            "", trainer?.profile?.name ?: trainer?.name.orEmpty(), trainer?.profile?.image,
            ChatRepository.observeMessages().value?.data()?.firstOrNull()?.message, ChatRepository.unreadCount(),
        )
        return listOf(ChatListRow.Title(getString(R.string.chat_list_coach)), coach, ChatListRow.Title(getString(R.string.chat_list_groups))) +
            groups.map { (group, messages) ->
                ChatListRow.Chat(group.id, group.name, group.image, messages.firstOrNull()?.message, ChatRepository.unreadCount(group.id))
            }
    }

    companion object {
        const val TAG = "ChatGroupsFragment"
    }
}
