package com.seltafen.repository.model.misc

import com.seltafen.repository.data.MediaModel

// The media of a workout whose files are wanted for offline use.
data class DownloadVideoRequest(val media: List<MediaModel>)

// Where each asked media can be downloaded: the media's url and the file to fetch.
data class MediaResponse(
    val url: String? = null,
    val type: String? = null,
    val downloadUrl: String? = null,
    val size: Long? = null,
)

data class DownloadVideoResponse(val media: List<MediaResponse> = emptyList())
