/*
 * Accepts a map from chat groups to their chats and ignores it, so invoking it has no effect.
 */
package com.seltafen.fitness.modules.chat.legacy.view

import com.seltafen.repository.components.ChatWrap
import com.seltafen.repository.components.GroupChatsWrap

internal object AbstractChatPagedFragmentSetupChatViewClosure1x2 : (Map<GroupChatsWrap, List<ChatWrap>>) -> Unit {
    override fun invoke(map: Map<GroupChatsWrap, List<ChatWrap>>) {
        // No-op listener
    }
}
