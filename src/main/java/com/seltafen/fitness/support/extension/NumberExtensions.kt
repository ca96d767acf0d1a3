package com.seltafen.fitness.support.extension

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParsePosition
import kotlin.math.abs
import kotlin.math.roundToLong

/*
 * Numbers shown to the user. [format] writes a number with at most `decimal` fraction digits in
 * the user's locale and without grouping; [localeDouble] reads such a text (or a plain Kotlin
 * number text) back; [addSeparator] and [toCommaReadableValue] write numbers with grouping.
 */

private fun plainFormat(decimal: Int, roundingMode: RoundingMode): DecimalFormat =
    (NumberFormat.getNumberInstance() as DecimalFormat).apply {
        isGroupingUsed = false
        minimumFractionDigits = 0
        maximumFractionDigits = decimal.coerceAtLeast(0)
        this.roundingMode = roundingMode
    }

/** This number with at most [decimal] fraction digits (trailing zeros dropped), e.g. 2.25 → "2.3". */
fun Double.format(decimal: Int = 2, roundingMode: RoundingMode = RoundingMode.HALF_UP): String =
    plainFormat(decimal, roundingMode).format(this)

fun Float.format(decimal: Int = 2, roundingMode: RoundingMode = RoundingMode.HALF_UP): String =
    toDouble().format(decimal, roundingMode)

/** This whole number in the user's locale digits, without grouping. */
fun Int.format(): String = plainFormat(0, RoundingMode.HALF_UP).format(this)

fun Long.format(): String = plainFormat(0, RoundingMode.HALF_UP).format(this)

@JvmName("formatDouble")
fun format(value: Double, decimal: Int = 2, roundingMode: RoundingMode = RoundingMode.HALF_UP): String =
    value.format(decimal, roundingMode)

@JvmName("formatInt")
fun format(value: Int): String = value.format()

/**
 * The number in this text: a plain number ("12.5") or one written in the user's locale
 * ("12,5" in German); 0.0 when the text holds no number.
 */
fun String.localeDouble(): Double {
    val text = trim()
    text.toDoubleOrNull()?.let { return it }
    val position = ParsePosition(0)
    val parsed = NumberFormat.getNumberInstance().parse(text, position)
    return if (parsed != null && position.index == text.length) parsed.toDouble() else 0.0
}

@JvmName("localeDoubleOf")
fun localeDouble(value: String): Double = value.localeDouble()

/** This number with the locale's grouping separators, e.g. 12345.5 → "12,345.5". */
fun Double.addSeparator(): String = NumberFormat.getNumberInstance().format(this)

@JvmName("addSeparatorTo")
fun addSeparator(value: Double): String = value.addSeparator()

/** This whole number with grouping separators, e.g. 12345 → "12,345". */
fun Int.toCommaReadableValue(): String = NumberFormat.getIntegerInstance().format(this)

/** Short form for large counts: 950 → "950", 1250 → "1.3k", 2500000 → "2.5M". */
fun Int.stringifyToThousands(): String {
    val value = abs(toLong())
    val sign = if (this < 0) "-" else ""
    return when {
        value >= 1_000_000 -> sign + (value / 1_000_000.0).format(1) + "M"
        value >= 1_000 -> sign + (value / 1_000.0).format(1) + "k"
        else -> toString()
    }
}

/** A whole number without fraction ("2"), else the number with at most [decimal] fraction digits. */
fun Double.toDecimalOrIntString(decimal: Int = 2): String =
    if (this % 1.0 == 0.0) roundToLong().toString() else format(decimal)

/** A whole number without fraction ("2"), else the number as it is ("2.5"). */
fun Double.toDoubleOrInt(): String = if (this % 1.0 == 0.0) roundToLong().toString() else toString()

/** This number rounded to [decimal] fraction digits (half up), e.g. 12.345 → 12.35. */
fun Double.floatRoundTo(decimal: Int): Double =
    if (isNaN() || isInfinite()) this else BigDecimal(toString()).setScale(decimal, RoundingMode.HALF_UP).toDouble()

/** This whole number written with at least [length] digits, zero padded: 5.roundTo(2) → "05". */
fun Int.roundTo(length: Int): String {
    val digits = abs(toLong()).toString().padStart(length, '0')
    return if (this < 0) "-$digits" else digits
}

/** The share of [total] this part makes, in percent (0 when there is no total). */
fun Double.percentage(total: Double): Double = if (total == 0.0) 0.0 else this * 100.0 / total

/** This value, or [other]'s when it is null or zero. */
fun Double?.ifZero(other: () -> Double): Double = if (this == null || this == 0.0) other() else this

@JvmName("ifZeroOf")
fun ifZero(value: Double?, other: () -> Double): Double = value.ifZero(other)

/** The whole number in this text ("12", " 12 ", "12.0"), else [defaultInt]. */
fun String?.toSafeInt(defaultInt: Int = 0): Int {
    val text = this?.trim() ?: return defaultInt
    return text.toIntOrNull() ?: text.toDoubleOrNull()?.toInt() ?: defaultInt
}

/** The whole number in this text, else 0. */
fun String?.toSafeLong(): Long {
    val text = this?.trim() ?: return 0L
    return text.toLongOrNull() ?: text.toDoubleOrNull()?.toLong() ?: 0L
}
