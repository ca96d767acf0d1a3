/*
 * Payload asking CalendarDateDelegate to restyle only a cell's selection.
 */
package com.seltafen.fitness.modules.home.calendar.delegates

data class DateSelectionData(
    val isSelected: Boolean
)
