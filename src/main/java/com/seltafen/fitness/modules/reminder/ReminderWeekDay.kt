package com.seltafen.fitness.modules.reminder

import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale

/** The days of the week a reminder can fall on. */
object ReminderWeekDay {

    /** A row for each day, Sunday first: its name, and its key ("Sun" …) as reminders store it. */
    fun makeCells(): List<DayOfWeekCell> {
        val names = DateFormatSymbols().weekdays
        val keys = DateFormatSymbols(Locale.ENGLISH).shortWeekdays
        return (Calendar.SUNDAY..Calendar.SATURDAY).map { day ->
            DayOfWeekCell(names[day], keys[day], "", keys[day])
        }
    }
}
