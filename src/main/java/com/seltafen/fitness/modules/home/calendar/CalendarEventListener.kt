package com.seltafen.fitness.modules.home.calendar

/** The screen above the home calendar: it hears the day picked and the week paged to, and keeps its header up to date. */
interface CalendarEventListener {
    fun getPlanData()
    fun updateTotalMessages(unreadCount: Long)
    fun updateChatIconVisibility(chaticonVisibility: Boolean)
    fun onBookingCountUpdated(count: Int?)
    fun onDateSelected(index: Int, date: String)
    fun onWeekChanged(weekNumber: Int)
}
