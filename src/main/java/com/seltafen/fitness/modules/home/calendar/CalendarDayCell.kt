/*
 * Wraps a CalendarDayModel as a Cell, with value-based equality from the data class.
 */
package com.seltafen.fitness.modules.home.calendar

import com.seltafen.fitness.ui.cell.Cell

data class CalendarDayCell(val calendarHeader: CalendarDayModel) : Cell
