package com.seltafen.fitness.explore.cell

import com.seltafen.fitness.ui.cell.Cell

/** A week heading of a schedule ("Week 2"), followed by the week's own title [text] unless [showWText] is false. */
data class ScheduleDetailHeaderCell(val title: String?, val text: String?, val showWText: Boolean?) : Cell
