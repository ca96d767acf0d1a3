package com.seltafen.fitness.support.utils

import com.google.android.material.datepicker.CalendarConstraints
import com.seltafen.fitness.support.extension.CalendarExtension.materialCalenderMillis
import com.seltafen.fitness.support.helper.DateHelper
import kotlinx.parcelize.Parcelize
import java.text.ParseException
import java.util.Calendar
import java.util.TimeZone

/** Lets the date picker pick the days from [start] to [end] (UTC day starts, inclusive). */
@Parcelize
class SimpleCalenderDayValidator(private val start: Long, private val end: Long) : CalendarConstraints.DateValidator {

    constructor(start: Calendar, end: Calendar) : this(start.materialCalenderMillis(), end.materialCalenderMillis())

    override fun isValid(date: Long): Boolean = date in start..end
}

/**
 * Lets the date picker pick the days from [start] to [end] that fall on one of [weekdays]
 * ([Calendar.SUNDAY] … [Calendar.SATURDAY]).
 */
@Parcelize
class CustomWeekdayCalenderDayValidator(
    private val start: Long,
    private val end: Long,
    private val weekdays: List<Int>
) : CalendarConstraints.DateValidator {

    constructor(start: Calendar, end: Calendar, weekdays: List<Int>) :
        this(start.materialCalenderMillis(), end.materialCalenderMillis(), weekdays)

    override fun isValid(date: Long): Boolean {
        if (date !in start..end) return false
        val day = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = date }
        return day.get(Calendar.DAY_OF_WEEK) in weekdays
    }

    companion object {
        /**
         * The first day on or after [date] ("yyyyMMdd") that falls on one of [weekdays], "yyyyMMdd";
         * [date] itself when it holds no date or no weekday is given.
         */
        fun getFirstXDayOfMonth(date: String, weekdays: List<Int>): String {
            val calendar = Calendar.getInstance()
            calendar.time = try {
                DateHelper.parse("yyyyMMdd", date)
            } catch (e: ParseException) {
                return date
            }
            if (weekdays.none { it in Calendar.SUNDAY..Calendar.SATURDAY }) return date
            while (calendar.get(Calendar.DAY_OF_WEEK) !in weekdays) calendar.add(Calendar.DAY_OF_YEAR, 1)
            return DateHelper.format(calendar.time, "yyyyMMdd")
        }
    }
}
