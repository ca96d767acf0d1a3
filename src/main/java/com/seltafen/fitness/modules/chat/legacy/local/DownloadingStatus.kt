package com.seltafen.fitness.modules.chat.legacy.local

// The device's state of a message's file (UserChatMessage.downloadingStatus holds the value).
enum class DownloadingStatus(val value: Int) {
    DOWNLOADING_NOT_STARTED(0),
    DOWNLOADING(1),
    DOWNLOADING_COMPLETED(2),
    UPLOADING(3),
    UPLOADING_FAILED(4),
}
