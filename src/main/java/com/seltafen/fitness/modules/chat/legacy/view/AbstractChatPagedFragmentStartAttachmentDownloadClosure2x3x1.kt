/*
 * Returns the message's attachment to DOWNLOADING_NOT_STARTED in the fragment's view model,
 * through the same setter used for the downloading and completed states. The coroutine scope
 * passed in is not used.
 */
package com.seltafen.fitness.modules.chat.legacy.view

import com.seltafen.fitness.modules.chat.legacy.local.DownloadingStatus
import com.seltafen.repository.db.entities.UserChatMessage
import kotlinx.coroutines.CoroutineScope

internal class AbstractChatPagedFragmentStartAttachmentDownloadClosure2x3x1(
    private val fragment: AbstractChatPagedFragment<*>,
    private val userChatMessage: UserChatMessage,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.setDownloadingStatusFor(
            userChatMessage,
            DownloadingStatus.DOWNLOADING_NOT_STARTED
        )
    }
}
