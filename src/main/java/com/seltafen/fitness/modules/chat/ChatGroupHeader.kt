package com.seltafen.fitness.modules.chat

// What the chat screen's header shows: the chat's name and picture, whether it is the direct chat with the
// coach, and the unread messages of the user's other chats.
data class ChatGroupHeader(
    val groupName: String,
    val groupImage: String?,
    val isMainTrainer: Boolean,
    val showGroupsCTA: Boolean,
    val totalUnreadCount: Int,
    val showImage: Boolean,
    val showBackButton: Boolean,
)
