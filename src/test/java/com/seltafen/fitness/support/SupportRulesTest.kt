package com.seltafen.fitness.support

import com.seltafen.fitness.support.extension.addSeparator
import com.seltafen.fitness.support.extension.format
import com.seltafen.fitness.support.extension.localeDouble
import com.seltafen.fitness.support.extension.stringifyToThousands
import com.seltafen.fitness.support.extension.toDecimalOrIntString
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.support.utils.CurrencyUtil
import com.seltafen.fitness.support.utils.CustomWeekdayCalenderDayValidator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import java.math.RoundingMode
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * The rules of the support code the screens rest on: stored days ("yyyyMMdd") as they are read,
 * shown and counted; numbers and prices as they are written and read back in the user's locale.
 */
class SupportRulesTest {

    private val zone = TimeZone.getDefault()
    private val locale = Locale.getDefault()

    @After
    fun restore() {
        TimeZone.setDefault(zone)
        Locale.setDefault(locale)
    }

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

    @Test
    fun numbersRoundToTheAskedDigitsAndReadBack() {
        Locale.setDefault(Locale.US)
        assertEquals("2.3", 2.25.format(1))
        assertEquals("2", 2.04.format(1))
        assertEquals("2.3", 2.21.format(1, RoundingMode.CEILING))
        assertEquals("12345.5", 12345.5.format(1).localeDouble().format(1))
        assertEquals("12,345.5", 12345.5.format(1).localeDouble().addSeparator())
        assertEquals("72.5", 72.5.toDecimalOrIntString(1))
        assertEquals("72", 72.0.toDecimalOrIntString(1))
        assertEquals("1.3k", 1250.stringifyToThousands())
    }

    @Test
    fun germanUsersSeeAndTypeDecimalCommas() {
        Locale.setDefault(Locale.GERMANY)
        assertEquals("2,5", 2.5.format(1))
        assertEquals(2.5, "2,5".localeDouble(), 0.0)
        assertEquals(2.5, "2.5".localeDouble(), 0.0)
        assertEquals(0.0, "abc".localeDouble(), 0.0)
        assertEquals("12.345,5", 12345.5.addSeparator())
    }

    @Test
    fun pricesShowTheCurrencyAndCentsOnlyWhenThereAreAny() {
        Locale.setDefault(Locale.US)
        assertEquals("$12.50", CurrencyUtil.toLocaleCurrencyFormat("12.5", "usd", false))
        assertEquals("$12", CurrencyUtil.toLocaleCurrencyFormat("12", "USD", false))
        assertEquals("EUR 9.99", CurrencyUtil.toLocaleCurrencyFormat("9.99", "EUR", true))
    }
}
