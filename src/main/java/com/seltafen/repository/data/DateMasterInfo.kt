package com.seltafen.repository.data

// The master scheduled on a date and the day index inside it.
data class DateMasterInfo(
    val id: String,
    val dayIndex: Int,
    val restricted: String? = null,
    val hidden: String? = null,
) {
    val isHidden: Boolean
        get() = !hidden.isNullOrEmpty()
}
