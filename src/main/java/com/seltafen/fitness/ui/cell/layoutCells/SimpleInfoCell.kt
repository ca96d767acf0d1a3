package com.seltafen.fitness.ui.cell.layoutCells

import com.seltafen.fitness.ui.cell.Cell

/** A form row showing [value] under [title]; with [showArrow] it opens a picker when tapped. */
data class SimpleInfoCell(
    val key: String,
    val title: String? = null,
    var value: String? = null,
    val showArrow: Boolean = false,
    val isOptional: Boolean? = true,
    val etEnabled: Boolean = true,
    val hideSeparator: Boolean = false,
) : Cell {
    val label: String? get() = title
    val hasDropDownSelector: Boolean get() = showArrow
}
