package com.seltafen.fitness.ui.cell.layoutCells

import androidx.annotation.ColorRes
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell

/** A form header with an [infoText] the user can open when [showInfoIcon]. */
data class SimpleHeaderInfoCell(
    val key: String? = null,
    val title: String? = null,
    val infoText: String? = null,
    val showInfoIcon: Boolean = false,
    @ColorRes val color: Int = R.color.transparent,
    val showSeparator: Boolean = false,
) : Cell {
    val subTitle: String? get() = infoText
    val isInfoEnabled: Boolean get() = showInfoIcon
}
