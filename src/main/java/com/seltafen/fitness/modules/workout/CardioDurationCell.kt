package com.seltafen.fitness.modules.workout

import com.seltafen.fitness.ui.cell.Cell

// A duration of a cardio card in seconds (stringResName), shown as h/m/s with a suffix.
data class CardioDurationCell(val stringResName: Int, val footer: Boolean, val suffix: String? = null) : Cell {
    val duration get() = stringResName
    val hideVerticalBar get() = footer
}
