package com.seltafen.fitness.ui.cell.layoutCells

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell

/**
 * A section header of a form: [title] (smaller when [isSubHeading]), an optional [subTitle] and a
 * [ctaText] action; [textColor] is the colour of its row.
 */
data class SimpleHeaderCell(
    val key: String? = null,
    val title: String? = null,
    val subTitle: String? = null,
    val ctaText: String? = null,
    val isSubHeading: Boolean = false,
    @ColorRes val textColor: Int = R.color.transparent,
    val showSeparator: Boolean = false,
) : Cell {
    @get:ColorRes
    val color: Int get() = textColor

    @get:DimenRes
    val textSize: Int get() = if (isSubHeading) R.dimen.font_16 else R.dimen.font_20
}
