/*
 * Opens the audio chat screen on the given fragment when invoked.
 */
package com.seltafen.fitness.modules.chat.legacy.view

internal class AbstractChatPagedFragmentSetupBottomSheetClosure4x1<T>(
    private val fragment: AbstractChatPagedFragment<T>,
) : () -> Unit {
    override fun invoke() {
        fragment.openAudioChatFragment()
    }
}
