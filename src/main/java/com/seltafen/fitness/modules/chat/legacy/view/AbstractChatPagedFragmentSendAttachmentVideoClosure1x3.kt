/*
 * Shows a toast saying the video file is too large. maxVideoAttachmentSize is formatted with
 * toInt, which drops any fraction, so 25.7 appears as 25.
 */
package com.seltafen.fitness.modules.chat.legacy.view

import com.seltafen.fitness.ui.R
import kotlinx.coroutines.CoroutineScope

internal class AbstractChatPagedFragmentSendAttachmentVideoClosure1x3<T>(
    private val fragment: AbstractChatPagedFragment<T>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val string =
            fragment.getString(
                R.string.attachment_video_size_exceed,
                fragment.maxVideoAttachmentSize.toInt().toString()
            )
        fragment.showToast(string)
    }
}
