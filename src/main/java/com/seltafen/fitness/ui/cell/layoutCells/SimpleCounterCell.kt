package com.seltafen.fitness.ui.cell.layoutCells

import androidx.annotation.ColorRes
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell

/** A form row counting [value] up and down between [min] and [max]; [key] names what it counts. */
data class SimpleCounterCell(
    val key: String,
    val title: String?,
    val min: Int,
    val max: Int,
    var value: Int,
    @ColorRes val color: Int = R.color.white,
) : Cell {
    val minValue: Int get() = min
    val maxValue: Int get() = max
}
