package com.seltafen.fitness.support.helper

import java.util.Calendar
import java.util.Date

/** The day [days] days after [date] (before, when negative), at the same time of day. */
fun addDays(date: Date, days: Int): Date =
    Calendar.getInstance().apply {
        time = date
        add(Calendar.DAY_OF_YEAR, days)
    }.time

@JvmName("addDaysTo")
fun Date.addDays(days: Int): Date = addDays(this, days)
