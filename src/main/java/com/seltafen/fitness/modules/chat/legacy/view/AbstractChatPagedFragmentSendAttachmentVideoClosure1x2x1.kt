/*
 * Shows a toast saying the video is too long. maxVideoAttachmentDuration is formatted with toInt,
 * which drops any fraction, so 60.5 appears as 60.
 */
package com.seltafen.fitness.modules.chat.legacy.view

import com.seltafen.fitness.ui.R
import kotlinx.coroutines.CoroutineScope

internal class AbstractChatPagedFragmentSendAttachmentVideoClosure1x2x1<T>(
    private val fragment: AbstractChatPagedFragment<T>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val string =
            fragment.getString(
                R.string.attachment_video_duration_exceed,
                fragment.maxVideoAttachmentDuration.toInt().toString()
            )
        fragment.showToast(string)
    }
}
