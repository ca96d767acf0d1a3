package com.seltafen.fitness.modules.chat.legacy.local

// A video or document about to be sent: its kind, the name it was picked with, its name in storage, the path of
// the device's copy, bytes, length in seconds (videos) and a base64 preview with width / height (videos).
data class AttachmentPreview(
    val type: MessageType,
    val fileName: String,
    val identifier: String,
    val localPath: String,
    val size: Long,
    val mimeType: String?,
    val duration: Long? = null,
    val imageData: String? = null,
    val aspect: Float? = null,
)
