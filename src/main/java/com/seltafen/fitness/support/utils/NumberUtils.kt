package com.seltafen.fitness.support.utils

import com.seltafen.fitness.support.extension.format
import com.seltafen.fitness.support.extension.localeDouble
import java.text.NumberFormat
import java.util.Currency

object NumberFormatter {

    /** A measurement for display and editing: at most two fraction digits, e.g. 72.456 → "72.46". */
    fun formatNumber(value: Double): String = value.format(2)

    /** A daily activity figure (steps, calories, metres) with grouping, e.g. 10000 → "10,000". */
    fun formatActivityReadable(value: Long): String = NumberFormat.getIntegerInstance().format(value)
}

object CurrencyUtil {

    /**
     * [amount] (a number text) as a price in the currency [currencyCode] ("USD", "EUR" …) in the
     * user's locale: "$12.50", "12,50 €"; whole amounts without cents ("$12"). With
     * [withCurrencyCode] the ISO code stands for the symbol ("USD 12.50").
     */
    fun toLocaleCurrencyFormat(amount: String, currencyCode: String, withCurrencyCode: Boolean): String {
        val value = amount.localeDouble()
        val currency = try {
            Currency.getInstance(currencyCode.trim().uppercase())
        } catch (e: IllegalArgumentException) {
            return "${currencyCode.trim()} ${value.format(2)}".trim()
        }
        val fractionDigits = if (value % 1.0 == 0.0) 0 else currency.defaultFractionDigits.coerceAtLeast(0)
        if (withCurrencyCode) {
            val number = NumberFormat.getNumberInstance().apply {
                minimumFractionDigits = fractionDigits
                maximumFractionDigits = fractionDigits
            }
            return "${currency.currencyCode} ${number.format(value)}"
        }
        return NumberFormat.getCurrencyInstance().apply {
            this.currency = currency
            minimumFractionDigits = fractionDigits
            maximumFractionDigits = fractionDigits
        }.format(value)
    }
}
