package com.seltafen.fitness.ui.enums

/** The kinds of media an exercise or recipe carries; [value] is the type stored with the media. */
enum class MediaEnums(val value: String) {
    IMAGE("image"),
    VIMEO("vimeo"),
    YOUTUBE("youtube"),
    VIDEO("video"),
    LINK("link"),
}
