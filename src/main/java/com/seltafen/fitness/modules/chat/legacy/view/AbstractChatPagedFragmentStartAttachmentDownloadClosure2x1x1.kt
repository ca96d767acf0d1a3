/*
 * Reports attachment download progress for a message to the fragment's view model as a
 * whole-number percentage of the expected size.
 */
package com.seltafen.fitness.modules.chat.legacy.view

import com.seltafen.repository.db.entities.UserChatMessage
import com.google.firebase.storage.FileDownloadTask
import kotlinx.coroutines.CoroutineScope

internal class AbstractChatPagedFragmentStartAttachmentDownloadClosure2x1x1(
    private val fragment: AbstractChatPagedFragment<*>,
    private val message: UserChatMessage,
    private val taskSnapshot: FileDownloadTask.TaskSnapshot,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Prefer the media size known from the message over the task's reported total
        val size = message.media?.size ?: taskSnapshot.totalByteCount
        // The division is done in Double and truncated only at the end, so 1,500 of 4,000 bytes
        // gives 37.5 and reports 37.
        fragment.viewModel.updateDownloadProgress(
            message,
            ((taskSnapshot.bytesTransferred.toDouble() / size) * 100).toInt()
        )
    }
}
