package com.seltafen.fitness.ui.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.seltafen.fitness.modules.chat.legacy.view.AbstractChatPagedFragment
import com.seltafen.fitness.ui.databinding.FragmentChatMessagesBinding

/**
 * The chat tab (HomeActivity) and ChatActivity's screen. Without arguments it shows the chat chosen in the
 * preferences (selectedGroupChat); ChatActivity names the chat and shows the back button.
 */
class ChatPagedFragment : AbstractChatPagedFragment<FragmentChatMessagesBinding>() {

    override fun getBindingView(inflater: LayoutInflater, container: ViewGroup?): FragmentChatMessagesBinding =
        FragmentChatMessagesBinding.inflate(inflater, container, false)

    override fun viewInitialization(view: View) {
        val arguments = arguments
        if (arguments?.containsKey(KEY_GROUP_ID) == true) {
            viewModel.openChat(arguments.getString(KEY_GROUP_ID).orEmpty())
        } else {
            viewModel.openChat()
        }
        viewModel.showBackButton = arguments?.getBoolean(KEY_SHOW_BACK) == true
        super.viewInitialization(view)
    }

    companion object {
        private const val KEY_GROUP_ID = "group_id"
        private const val KEY_SHOW_BACK = "show_back"

        fun newInstance(groupId: String, showBackButton: Boolean) = ChatPagedFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_GROUP_ID, groupId)
                putBoolean(KEY_SHOW_BACK, showBackButton)
            }
        }
    }
}
