package com.seltafen.fitness.support

import com.seltafen.fitness.support.extension.addSeparator
import com.seltafen.fitness.support.extension.format
import com.seltafen.fitness.support.extension.localeDouble
import com.seltafen.fitness.support.extension.stringifyToThousands
import com.seltafen.fitness.support.extension.toDecimalOrIntString
import com.seltafen.fitness.support.utils.CurrencyUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import java.math.RoundingMode
import java.util.Locale

/** Numbers as the screens write them and read them back, in the user's locale. */
class NumberRulesTest {

    private val locale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(locale)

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
