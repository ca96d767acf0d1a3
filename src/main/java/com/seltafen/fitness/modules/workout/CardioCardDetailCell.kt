package com.seltafen.fitness.modules.workout

import com.seltafen.fitness.ui.cell.Cell

// A value of a cardio card: a time or count with its suffix, or a distance (courseDouble), or a speed/pace,
// with an optional heart-rate range; footer: the last value of the card (no bar after it).
data class CardioCardDetailCell(
    val time: Int?,
    val timeSuffix: String?,
    val heartRate: String?,
    val heartSuffix: String?,
    val footer: Boolean,
    val speedPace: Number? = null,
    val courseDouble: Double? = null,
) : Cell {
    val distance get() = courseDouble
    val hideVerticalBar get() = footer
}
