package com.seltafen.fitness.modules.chat.legacy.utils

// Document attachments the chat shows with their own icon, by file extension.
enum class ChatAttachmentType(val extension: String) {
    PDF("pdf"),
    DOC("doc"),
    DOCX("docx"),
    PPT("ppt"),
    PPTX("pptx"),
    XLS("xls"),
    XLSX("xlsx"),
}

// The format voice messages are recorded in.
enum class ChatAudioType(val extension: String) {
    MP3("mp3"),
}

// The audio sheet either records a voice message to send, or plays a received one.
enum class AudioChatMode {
    RECORD_PLAY_SEND,
    DIRECT_AUDIO_PLAY,
}
