/*
 * Applies a freshly loaded message list to the chat screen. The list goes into the fragment's
 * paged adapter, and then the views, loading state, placeholder text and scroll flag are set from
 * it. A null list means nothing has loaded yet, so loading stays shown. An empty list means
 * loading finished with no messages, so the placeholder comes up.
 */
package com.seltafen.fitness.modules.chat.legacy.view

import android.view.View
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import com.seltafen.fitness.modules.profile.utils.keyToString
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.databinding.FragmentChatMessagesBinding
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.db.entities.UserChatMessage
import kotlinx.coroutines.CoroutineScope

internal class AbstractChatPagedFragmentSetupChatViewClosure1x3x1(
    private val fragment: AbstractChatPagedFragment<*>,
    private val it: List<UserChatMessage>?,
    private val binding: FragmentChatMessagesBinding,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val adapter = fragment.chatPagedAdapter

        // A null list is submitted as empty, so the adapter is cleared in both cases.
        adapter.submitData(PagingData.from(it ?: emptyList()))

        Visibility(!it.isNullOrEmpty(), binding.rvChat)

        if (!it.isNullOrEmpty()) {
            fragment.setFloatingDate(fragment.chatPagedAdapter)
        } else {
            fragment._binding?.tvTopTime?.visibility = View.GONE
        }

        fragment.showLoading(it == null)

        // Only a non-null empty list sets this flag, so the placeholder stays off while loading is
        // shown.
        Visibility(it?.isEmpty() == true, binding.placeholderTv, binding.placeholderIv)

        if (it.isNullOrEmpty()) {
            binding.fab?.hide()
        }

        if (UserRepository.getCurrentUser()?.dmIsSupportChannel == true) {
            binding.placeholderTv?.text =
                fragment.context?.keyToString("noMessageInSupportChannel", R.string.noMessageInSupportChannel)
        } else {
            binding.placeholderTv?.text = fragment.getString(R.string.noMessagesToShowError)
        }
        val layoutManager = binding.rvChat?.layoutManager as? LinearLayoutManager
        // The safe cast gives null for a missing or non-linear layout manager, and the scroll flag
        // is then left unset.
        if (layoutManager?.findFirstCompletelyVisibleItemPosition() == 0) {
            fragment.viewModel.setScrollBottom(true)
        }
    }
}
