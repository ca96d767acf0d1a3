package com.seltafen.fitness.ui.cell.layoutCells

import com.seltafen.fitness.ui.cell.Cell

/** A free-text form field of [minLines] to [maxLines] lines, [placeHolder] shown while it is empty. */
data class SimpleEditorCell(
    val key: String,
    val placeHolder: String? = null,
    var text: String = "",
    val minLines: Int = 1,
    val maxLines: Int = 10,
    val showFullscreen: Boolean = false,
    var showError: Boolean = false,
    val hideSeparator: Boolean = false,
) : Cell {
    /** What the user typed. */
    var value: String
        get() = text
        set(value) {
            text = value
        }

    val label: String? get() = placeHolder
}
