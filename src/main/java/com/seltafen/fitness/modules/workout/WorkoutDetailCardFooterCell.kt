/*
 * A list cell that carries a footer's rest text and its display flags.
 */
package com.seltafen.fitness.modules.workout

import com.seltafen.fitness.ui.cell.Cell

/**
 * shrinkHeight and extendedText are var, so they can change after construction. extendedText
 * starts empty.
 */
class WorkoutDetailCardFooterCell(
    val rest: String?,
    val showBelowBar: Boolean,
    var shrinkHeight: Boolean = false,
    var extendedText: String = ""
) : Cell
