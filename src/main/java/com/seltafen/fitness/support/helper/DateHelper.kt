package com.seltafen.fitness.support.helper

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.floor

/**
 * Dates as the app stores and shows them. Stored dates are texts in a pattern, mostly
 * "yyyyMMdd" (days, plans, check-ins); shown dates use patterns such as "dd MMM yyyy".
 * Patterns are read and written with English month and day names, so stored texts are the same
 * on every device.
 */
object DateHelper {

    private val LOCALE: Locale = Locale.ENGLISH

    fun getFormatter(pattern: String): SimpleDateFormat = SimpleDateFormat(pattern, LOCALE)

    /** Today (now) written in [dateFormat]. */
    fun getCurrentDate(dateFormat: String): String = getFormatter(dateFormat).format(Date())

    /** [date] written in [pattern]. */
    fun format(pattern: String, date: Date, locale: Locale = LOCALE): String =
        SimpleDateFormat(pattern, locale).format(date)

    /** [date] written in [pattern], in [timeZone] when given (else the device's zone). */
    fun format(date: Date, pattern: String, timeZone: TimeZone? = null): String =
        getFormatter(pattern).apply { if (timeZone != null) this.timeZone = timeZone }.format(date)

    /** [date] written in [pattern]; "" without a date. */
    fun parseDate(date: Date?, pattern: String): String = date?.let { getFormatter(pattern).format(it) } ?: ""

    /** The date in [date] written in [pattern]; throws [ParseException] when it holds none. */
    fun parse(pattern: String, date: String?): Date =
        date?.let { getFormatter(pattern).parse(it) } ?: throw ParseException("No date in '$date' for $pattern", 0)

    /** The date in [date] written in [pattern]; today when the text holds no date (e.g. ""). */
    fun getDate(date: String?, pattern: String): Date = try {
        parse(pattern, date)
    } catch (e: ParseException) {
        Date()
    }

    /** The date written in [fromPattern] rewritten in [toPattern]; "" when it holds no date. */
    fun formatDate(fromPattern: String, toPattern: String, date: String?): String = try {
        getFormatter(toPattern).format(parse(fromPattern, date))
    } catch (e: ParseException) {
        ""
    }

    /**
     * Whole days from [toDate] to [fromDate] (positive when [fromDate] is later), both written in
     * [pattern]; 0 when either holds no date. Both are read as UTC wall-clock times, so a change
     * to or from summer time does not shift the count.
     */
    fun getDaysDifference(fromDate: String?, toDate: String?, pattern: String): Int {
        val formatter = getFormatter(pattern).apply { timeZone = TimeZone.getTimeZone("UTC") }
        return try {
            val from = formatter.parse(fromDate ?: return 0) ?: return 0
            val to = formatter.parse(toDate ?: return 0) ?: return 0
            floor((from.time - to.time).toDouble() / TimeUnit.DAYS.toMillis(1)).toInt()
        } catch (e: ParseException) {
            0
        }
    }

    /** The day [days] days after [date] (written "yyyyMMdd"). */
    fun addDays(date: String, days: Int): Date = addDays(getDate(date, "yyyyMMdd"), days)

    /** Sets [calendar] to the start (00:00:00.000) of its day. */
    fun setToMidnight(calendar: Calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
    }

    fun isToday(timeInMillis: Long): Boolean =
        isDateSame(Calendar.getInstance().apply { this.timeInMillis = timeInMillis }, Calendar.getInstance())

    /** True when both fall on the same calendar day. */
    fun isDateSame(first: Calendar, second: Calendar): Boolean =
        first.get(Calendar.ERA) == second.get(Calendar.ERA) &&
            first.get(Calendar.YEAR) == second.get(Calendar.YEAR) &&
            first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR)

    fun isDateSame(first: Date, second: Date): Boolean =
        isDateSame(Calendar.getInstance().apply { time = first }, Calendar.getInstance().apply { time = second })

    /**
     * The time of today given as a 24-hour clock text ("1430" or "14:30"), in milliseconds;
     * the start of today when the text is no time.
     */
    fun format24hr(time: String): Long {
        val digits = time.filter { it.isDigit() }.padStart(4, '0')
        val calendar = Calendar.getInstance()
        setToMidnight(calendar)
        val hour = digits.dropLast(2).toIntOrNull()
        val minute = digits.takeLast(2).toIntOrNull()
        if (hour != null && minute != null && hour in 0..23 && minute in 0..59) {
            calendar.set(Calendar.HOUR_OF_DAY, hour)
            calendar.set(Calendar.MINUTE, minute)
        }
        return calendar.timeInMillis
    }

    /** A calendar set to the time in [time] written in [pattern] (on today), else to now. */
    fun getCalender(pattern: String, time: String?): Calendar {
        val calendar = Calendar.getInstance()
        val parsed = try {
            parse(pattern, time)
        } catch (e: ParseException) {
            return calendar
        }
        val read = Calendar.getInstance().apply { this.time = parsed }
        if (!pattern.contains('y')) {
            calendar.set(Calendar.HOUR_OF_DAY, read.get(Calendar.HOUR_OF_DAY))
            calendar.set(Calendar.MINUTE, read.get(Calendar.MINUTE))
            calendar.set(Calendar.SECOND, read.get(Calendar.SECOND))
            calendar.set(Calendar.MILLISECOND, 0)
            return calendar
        }
        return read
    }

    /**
     * [today] or [yesterday] when the day [date] ("yyyyMMdd"; today when null) is one of them,
     * else the day written "EEE, dd MMM".
     */
    fun getFormattedDate(date: String?, today: String, yesterday: String): String {
        val day = if (date.isNullOrEmpty()) Date() else getDate(date, "yyyyMMdd")
        val yesterdayCal = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }
        return when {
            isToday(day.time) -> today
            isDateSame(Calendar.getInstance().apply { time = day }, yesterdayCal) -> yesterday
            else -> format(day, "EEE, dd MMM")
        }
    }

    /** A full ISO-8601 date-time ("2024-03-05T10:00:00.000Z") cut to its day, "05 Mar 2024"; null when unreadable. */
    fun parseAndTruncateFullDate(date: String?): String? {
        if (date.isNullOrBlank()) return null
        val patterns = listOf("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd", "yyyyMMdd")
        for (pattern in patterns) {
            val formatter = getFormatter(pattern).apply { isLenient = false }
            val position = java.text.ParsePosition(0)
            val parsed = formatter.parse(date, position)
            if (parsed != null && position.index == date.length) return format(parsed, "dd MMM yyyy")
        }
        return null
    }

    /** The [Calendar] day-of-week number of a day name ("Sun", "monday", "TUE" …), else [default]. */
    fun dayFromStringToInt(day: String, default: Int): Int = when (day.trim().lowercase(LOCALE).take(3)) {
        "sun" -> Calendar.SUNDAY
        "mon" -> Calendar.MONDAY
        "tue" -> Calendar.TUESDAY
        "wed" -> Calendar.WEDNESDAY
        "thu" -> Calendar.THURSDAY
        "fri" -> Calendar.FRIDAY
        "sat" -> Calendar.SATURDAY
        else -> default
    }
}
