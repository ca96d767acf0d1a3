package com.seltafen.repository.components

// The three check-in photo positions; `key` is the photo's field in the check-in document.
enum class CheckInImageType(val key: String) {
    FRONT("front"),
    SIDE("side"),
    BACK("back");

    fun localeName(): String = name.lowercase().replaceFirstChar { it.uppercase() }

    val displayText: String
        get() = localeName()
}
