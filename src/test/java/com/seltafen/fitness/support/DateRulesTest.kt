package com.seltafen.fitness.support

import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.support.utils.CustomWeekdayCalenderDayValidator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Calendar
import java.util.TimeZone

/** Stored days ("yyyyMMdd") as the screens read, show and count them. */
class DateRulesTest {

    private val zone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    @Test
    fun storedDaysAreRewrittenForDisplayAndBack() {
        assertEquals("05 Mar 2024", DateHelper.formatDate("yyyyMMdd", "dd MMM yyyy", "20240305"))
        assertEquals("20240305", DateHelper.formatDate("dd MMM yyyy", "yyyyMMdd", "05 Mar 2024"))
        assertEquals("", DateHelper.formatDate("yyyyMMdd", "dd MMM yyyy", null))
    }

    @Test
    fun dayDifferenceCountsWholeDaysAcrossSummerTime() {
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"))
        assertEquals(2, DateHelper.getDaysDifference("20240401", "20240330", "yyyyMMdd"))
        assertEquals(-2, DateHelper.getDaysDifference("20240330", "20240401", "yyyyMMdd"))
        assertEquals(0, DateHelper.getDaysDifference(null, "20240401", "yyyyMMdd"))
    }

    @Test
    fun reminderTimesAreTodayAtThatClockTime() {
        val time = Calendar.getInstance().apply { timeInMillis = DateHelper.format24hr("14:30") }
        assertEquals(14, time.get(Calendar.HOUR_OF_DAY))
        assertEquals(30, time.get(Calendar.MINUTE))
        assertEquals(DateHelper.format24hr("1430"), time.timeInMillis)
        assertEquals(true, DateHelper.isToday(time.timeInMillis))
    }

    @Test
    fun scheduleStartsOnTheFirstChosenWeekdayFromTheStartDay() {
        // 3 Jan 2024 is a Wednesday: the first Monday from it is the 8th, a Wednesday start stays
        assertEquals("20240108", CustomWeekdayCalenderDayValidator.getFirstXDayOfMonth("20240103", listOf(Calendar.MONDAY)))
        assertEquals("20240103", CustomWeekdayCalenderDayValidator.getFirstXDayOfMonth("20240103", listOf(Calendar.WEDNESDAY)))
    }
}
