package com.seltafen.fitness.support.utils

/** Units of a workout time as shown next to it. */
enum class TimeUnits(val value: String) {
    SEC("sec"),
    MIN("min"),
    MINS("mins")
}

/** Where a file is uploaded to (and downloaded from): its folder in storage. */
enum class UploadFileSource(val folder: String) {
    PROFILE("profile"),
    CHECK_IN("checkins"),
    CHAT("chat")
}

/** Payloads of partial adapter updates. */
enum class AdapterUpdateTypes {
    WORKOUT_HEADER_DL_PROGRESS_UPDATE
}
