package com.seltafen.fitness.ui.data

/** The measurements a check-in share can lay over its photos, by the name measurements are shown with. */
enum class MeasurementViewType(private val displayText: String) {
    BODY_FAT("Body Fat"),
    WEIGHT("Weight"),
    ;

    fun getDisplayText(): String = displayText
}
