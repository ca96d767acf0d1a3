package com.seltafen.fitness.modules.home.calendar

/** Hears the day picked in the calendar: its [index] in the week shown and its [date] (yyyyMMdd). */
interface DateSelectionListener {
    fun onDateSelected(index: Int, date: String)
}
