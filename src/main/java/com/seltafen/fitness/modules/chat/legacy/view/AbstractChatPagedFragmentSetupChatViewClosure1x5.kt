package com.seltafen.fitness.modules.chat.legacy.view

import com.seltafen.repository.db.entities.UserChatMessage

// Message callback that intentionally does nothing.
internal object AbstractChatPagedFragmentSetupChatViewClosure1x5 : (UserChatMessage) -> Unit {
    /**
     * It holds no state, so one shared instance serves every caller.
     */
    override fun invoke(message: UserChatMessage) {
    }
}
