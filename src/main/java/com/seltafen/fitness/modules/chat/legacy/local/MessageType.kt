package com.seltafen.fitness.modules.chat.legacy.local

// The kinds of chat messages, as the message documents name them ("type").
enum class MessageType(val value: String) {
    TEXT("text"),
    IMAGE("image"),
    VIDEO("video"),
    AUDIO("audio"),
    ATTACHMENT("attachment"),
}
