package com.seltafen.fitness.modules.workout

import com.seltafen.fitness.ui.cell.Cell

// Heart rate of a cardio card: a range (left) and an average (right), each with its title.
data class CardioCardHeartRateCell(
    val leftHeartRateValue: String?,
    val leftHeartRateTitle: String?,
    val rightHeartRateValue: String?,
    val rightHeartRateTitle: String?,
    val footer: Boolean,
) : Cell {
    val heartRate get() = leftHeartRateValue
    val heartSuffix get() = leftHeartRateTitle
    val avgHr get() = rightHeartRateValue
    val avgSuffix get() = rightHeartRateTitle
    val hideVerticalBar get() = footer
}
