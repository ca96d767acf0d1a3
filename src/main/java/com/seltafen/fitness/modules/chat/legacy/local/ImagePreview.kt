package com.seltafen.fitness.modules.chat.legacy.local

// A picture about to be sent: its base64 preview, its kind, its file name (in the chat's image folder and in
// storage) and its width / height.
data class ImagePreview(
    val imageData: String,
    val type: MessageType,
    val identifier: String,
    val aspect: Float,
)
