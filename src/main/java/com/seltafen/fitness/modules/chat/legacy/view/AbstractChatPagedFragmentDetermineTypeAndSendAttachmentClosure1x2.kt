/*
 * Shows a toast saying the attachment exceeds the size limit. The fragment's maxAttachmentSize is
 * cut to a whole number by toInt, so a limit of 10.9 reads as 10.
 */
package com.seltafen.fitness.modules.chat.legacy.view

import com.seltafen.fitness.ui.R
import kotlinx.coroutines.CoroutineScope

internal class AbstractChatPagedFragmentDetermineTypeAndSendAttachmentClosure1x2<T>(
    private val fragment: AbstractChatPagedFragment<T>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val string =
            fragment.getString(
                R.string.attachment_file_size_exceed,
                fragment.maxAttachmentSize.toInt().toString()
            )
        fragment.showToast(string)
    }
}
