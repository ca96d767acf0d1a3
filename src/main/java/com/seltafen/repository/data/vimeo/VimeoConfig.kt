package com.seltafen.repository.data.vimeo

// The player configuration of a Vimeo video: the progressive files and the address that plays.
data class VimeoConfig(
    val videoId: String? = null,
    val files: List<VimeoFile> = emptyList(),
) {
    // the highest-resolution progressive file
    val playableLink: String?
        get() = files.maxByOrNull { it.height ?: 0 }?.url
}

data class VimeoFile(val url: String? = null, val height: Int? = null, val mime: String? = null)
