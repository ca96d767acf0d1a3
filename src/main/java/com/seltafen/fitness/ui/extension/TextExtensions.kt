package com.seltafen.fitness.ui.extension

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import com.seltafen.fitness.support.extension.format
import com.seltafen.fitness.support.utils.CustomTypefaceSpan
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** " • 35%" in bold: a share of the day's calories, after its [bullet] sign. */
fun Number.spannablePercentText(bullet: String): CharSequence {
    val percent = SpannableString(" $bullet ${format(toDouble(), 0)}%")
    percent.setSpan(StyleSpan(Typeface.BOLD), 0, percent.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return percent
}

/** The text with its numbers set in [font] (the rest keeps the view's font). */
fun String.toNumberBold(font: Typeface): CharSequence {
    val text = SpannableString(this)
    Regex("\\d+([.,]\\d+)?").findAll(this).forEach {
        text.setSpan(CustomTypefaceSpan("", font), it.range.first, it.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return text
}

/** The date an ISO 8601 time stamp ("2021-03-06T09:04:00.000-08:00", offset and millis optional) names, or null. */
fun String.convertISODate(): Date? {
    val patterns = listOf("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss")
    for (pattern in patterns) {
        try {
            return SimpleDateFormat(pattern, Locale.US).apply { isLenient = false }.parse(this)
        } catch (_: ParseException) {
        }
    }
    return null
}
