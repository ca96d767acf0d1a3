package com.seltafen.repository.db.entities

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

// A chat message kept on the device (the chat's local, paged copy).
@Entity(tableName = "user_chat_message")
data class UserChatMessage(
    @PrimaryKey var id: String = "",
    var chatId: String? = null,
    var authorId: String? = null,
    var staffId: String = "",
    var body: String? = null,
    var date: Long = 0,
    var senderName: String? = null,
    var senderImage: String? = null,
    var senderImageData: String? = null,
    var isGroupChatMessage: Boolean = false,
    var isSent: Boolean = false,
    var showImage: Boolean = false,
    var deepLink: String? = null,
    var downloadingPercent: Int = 0,
    var downloadingStatus: Int = 0,
    @Embedded(prefix = "media_") var media: ChatMedia? = null,
)

// An attachment of a chat message.
data class ChatMedia(
    var identifier: String? = null,
    var baseUrl: String? = null,
    var imageData: String? = null,
    var completed: Boolean? = null,
    var aspect: Float? = null,
    var duration: Long? = null,
    var size: Long? = null,
    var type: String? = null,
)
