package com.seltafen.fitness.modules.home.cell

import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.repository.components.BookingWrap
import java.io.Serializable
import java.util.Calendar

// A week of the booking pager: its first and last day and its title ("12 May - 18 May").
data class BookSessionWeekCell(
    val start: Calendar,
    val end: Calendar,
    val title: String,
) : Cell, Serializable {

    fun contains(day: Calendar): Boolean = !day.before(start) && !day.after(end)
}

// A day with the times the coach is free on it.
data class BookSessionDayCell(
    val date: Calendar,
    val timeList: List<BookSessionTimeCell>,
) : Cell

// A free time of the coach: the backend's slot id, its start and its length in minutes; the one the user picks
// is selected.
class BookSessionTimeCell(
    val slotId: String,
    val date: Calendar,
    val duration: Int,
) : Cell, Serializable {

    private var selected = false

    fun isSelected(): Boolean = selected

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }
}

// A booking in the user's call history.
data class LiveSessionBookingCell(
    val booking: BookingWrap,
) : Cell
