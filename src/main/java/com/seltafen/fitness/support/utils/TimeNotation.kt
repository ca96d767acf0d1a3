package com.seltafen.fitness.support.utils

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import com.seltafen.fitness.R
import java.util.Locale

/*
 * Durations given in seconds, written for people: "1:05:09", "1 hr 20 mins", "1 min 30 secs".
 * Unit words come from the string resources hr/hrs, min/mins, sec/secs.
 */

private fun unit(context: Context, count: Long, one: Int, many: Int) = context.getString(if (count == 1L) one else many)

/** Seconds as a clock: "05:09" under an hour, "1:05:09" from an hour on. */
fun getMinuteSecond(seconds: Int): String {
    val total = seconds.coerceAtLeast(0)
    val hours = total / 3600
    val minutes = (total % 3600) / 60
    val secs = total % 60
    return if (hours > 0) String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, secs)
    else String.format(Locale.getDefault(), "%02d:%02d", minutes, secs)
}

/** Whole minutes of this many seconds. */
fun Int.getMinutes(): Int = this / 60

/** Seconds in hours and minutes: "1 hr 20 mins ", "45 mins " (seconds are dropped). */
fun Int?.getHourMinuteNotation(): String {
    val context = AppContext.app
    val total = (this ?: 0).coerceAtLeast(0).toLong()
    val hours = total / 3600
    val minutes = (total % 3600) / 60
    val text = StringBuilder()
    if (hours > 0) text.append("$hours ${unit(context, hours, R.string.hr, R.string.hrs)} ")
    if (minutes > 0 || hours == 0L) text.append("$minutes ${unit(context, minutes, R.string.min, R.string.mins)} ")
    return text.toString()
}

/** Seconds in minutes and seconds: "1 min 30 secs", "45 secs", "2 mins". */
fun getMinuteSecondNotation(seconds: Int?): String {
    val context = AppContext.app
    val total = (seconds ?: 0).coerceAtLeast(0).toLong()
    val minutes = total / 60
    val secs = total % 60
    val parts = mutableListOf<String>()
    if (minutes > 0) parts += "$minutes ${unit(context, minutes, R.string.min, R.string.mins)}"
    if (secs > 0 || minutes == 0L) parts += "$secs ${unit(context, secs, R.string.sec, R.string.secs)}"
    return parts.joinToString(" ")
}

/**
 * Seconds as three texts, hours / minutes / seconds ("1 hr ", "20 mins ", "5 secs"), each with
 * its number bold and [sizeMultiplier] times the text size; a part that is zero is empty
 * (minutes are kept between hours and seconds).
 */
fun getMinuteSecondNotationSpannableValue(
    duration: Int?,
    sizeMultiplier: Float,
    context: Context
): Triple<CharSequence, CharSequence, CharSequence> {
    val total = (duration ?: 0).coerceAtLeast(0).toLong()
    val hours = total / 3600
    val minutes = (total % 3600) / 60
    val secs = total % 60

    fun part(count: Long, one: Int, many: Int, trailingSpace: Boolean): CharSequence {
        val number = SpannableString(count.toString()).apply {
            setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(RelativeSizeSpan(sizeMultiplier), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return TextUtils.concat(number, " ", unit(context, count, one, many), if (trailingSpace) " " else "")
    }

    val hourPart: CharSequence = if (hours > 0) part(hours, R.string.hr, R.string.hrs, true) else ""
    val minutePart: CharSequence =
        if (minutes > 0 || (hours > 0 && secs > 0)) part(minutes, R.string.min, R.string.mins, secs > 0) else ""
    val secondPart: CharSequence = if (secs > 0) part(secs, R.string.sec, R.string.secs, false) else ""
    return Triple(hourPart, minutePart, secondPart)
}

@JvmName("getMinuteSecondNotationSpannableValueOf")
fun Int?.getMinuteSecondNotationSpannableValue(sizeMultiplier: Float, context: Context) =
    getMinuteSecondNotationSpannableValue(this, sizeMultiplier, context)
