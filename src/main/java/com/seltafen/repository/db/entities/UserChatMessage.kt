package com.seltafen.repository.db.entities

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import java.util.Date

// A chat message kept on the device (the chat's local, paged copy); chatId is the path of the chat's messages.
// downloadingStatus / downloadingPercent are the device's own state of the message's file.
@Entity(tableName = "user_chat_message")
@TypeConverters(ChatDateConverter::class)
data class UserChatMessage(
    @PrimaryKey var id: String = "",
    var chatId: String? = null,
    var authorId: String? = null,
    var staffId: String = "",
    var body: String? = null,
    var type: String = "",
    var date: Date = Date(0),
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

// An attachment of a chat message: the file's name in storage (identifier) and its folder there (baseUrl),
// a small base64 preview (imageData), whether its upload is complete, width / height, length in seconds, bytes.
data class ChatMedia(
    var identifier: String? = null,
    var baseUrl: String? = null,
    var imageData: String? = null,
    var completed: Boolean = false,
    var aspect: String? = null,
    var duration: Long? = null,
    var size: Long? = null,
    var type: String? = null,
)

// Dates of chat messages are stored as milliseconds.
class ChatDateConverter {
    @TypeConverter
    fun toDate(millis: Long?): Date? = millis?.let { Date(it) }

    @TypeConverter
    fun toMillis(date: Date?): Long? = date?.time
}
