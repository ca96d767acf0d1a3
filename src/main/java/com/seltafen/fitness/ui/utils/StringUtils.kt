/*
 * Extension helpers that style a whole SpannableString, or a sub-range of it, with colour,
 * relative or absolute size, style or a custom typeface, plus a formatter that turns a count of
 * seconds into bold numbers followed by smaller unit labels. The formatter builds a number span
 * and a label span for seconds, minutes and hours, styles each with the helpers above, then joins
 * only the non-zero parts with single spaces through TextUtils.concat.
 */
package com.seltafen.fitness.ui.utils

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import androidx.annotation.ColorInt

import com.seltafen.fitness.support.utils.CustomTypefaceSpan
import com.seltafen.fitness.ui.R
import kotlin.math.min

/**
 * Covers the whole current text; INCLUSIVE_INCLUSIVE lets text later inserted at either edge take
 * the colour too.
 */
fun SpannableString.spanColor(color: Int) {
    setSpan(
        ForegroundColorSpan(color),
        0,
        this.length,
        Spanned.SPAN_INCLUSIVE_INCLUSIVE
    )
}

fun SpannableString.spanRelativeSize(size: Float) {
    setSpan(
        RelativeSizeSpan(size),
        0,
        this.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
}

fun SpannableString.spanStyle(typeface: Int) {
    setSpan(
        StyleSpan(typeface),
        0,
        this.length,
        Spanned.SPAN_INCLUSIVE_INCLUSIVE
    )
}

/**
 * The default end of Int.MAX_VALUE is clamped by min to the text length, so omitting it styles
 * from start to the end of the text.
 */
fun SpannableString.spanCustomTypeface(
    typeface: Typeface,
    start: Int = 0,
    end: Int = Int.MAX_VALUE
) {
    setSpan(
        CustomTypefaceSpan(
            "",
            typeface
        ),
        start,
        min(end, this.length),
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )
}

/**
 * Unlike spanCustomTypeface, end is not clamped, and the same instance is returned so calls can be
 * chained.
 */
fun SpannableString.setTypeface(
    newType: Typeface,
    start: Int,
    end: Int
): SpannableString {
    setSpan(
        CustomTypefaceSpan("", newType), start, end,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )
    return this
}

fun SpannableString.spanAbsSize(textSize: Int) {
    setSpan(
        AbsoluteSizeSpan(textSize),
        0,
        this.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
}

/**
 * The receiver is read as seconds, and colours here are colour ints rather than resources. Hours
 * are not wrapped at 24, so 90000 gives 25 hours.
 */
fun Long.toSpannedDurationFormat(
    context: Context,
    numberSize: Float = 1f,
    notationSize: Float = 0.8f,
    @ColorInt numberColor: Int = Color.BLACK,
    @ColorInt notationColor: Int = Color.BLACK
): CharSequence {
    // The singular label is used only when the seconds part is exactly 1, so 61 picks the singular
    // form and 60 the plural one.
    val sec = context.getString(if (this % 60 == 1L) R.string.sec else R.string.secs)
    val secSpannable = SpannableString(sec)
    with(secSpannable) {
        spanColor(notationColor)
        spanRelativeSize(notationSize)
    }
    val secNum = (this % 60).toString()
    val secNumSpannable = SpannableString(secNum)
    with(secNumSpannable) {
        spanColor(numberColor)
        spanStyle(Typeface.BOLD)
        spanRelativeSize(numberSize)
    }
    // Under a minute, only the seconds pair is returned, even for 0.
    if (this < 60) {
        return TextUtils.concat(secNumSpannable, " ", secSpannable)
    }

    // The minute value is taken modulo 60 so that it stays within 0 to 59 once hours are split
    // off, e.g. 3725 gives 2.
    val mins = (this / 60) % 60
    val minsString =
        context.getString(if (mins == 1L) R.string.min else R.string.mins)
    val minSpannable = SpannableString(minsString)
    with(minSpannable) {
        spanColor(notationColor)
        spanRelativeSize(notationSize)
    }
    val minNumString = mins.toString()
    val minNumSpannable = SpannableString(minNumString)
    with(minNumSpannable) {
        spanColor(numberColor)
        spanStyle(Typeface.BOLD)
        spanRelativeSize(numberSize)
    }
    // Under an hour, whole minutes drop the seconds part: 120 gives only the minutes pair, while
    // 125 gives minutes then seconds.
    if (this < 3600) {
        return when {
            this % 60 == 0L -> TextUtils.concat(minNumSpannable, " ", minSpannable)
            else -> TextUtils.concat(
                minNumSpannable,
                " ",
                minSpannable,
                " ",
                secNumSpannable,
                " ",
                secSpannable
            )
        }
    }

    val hour = this / 60 / 60
    val hourString = context.getString(if (hour == 1L) R.string.hr else R.string.hrs)
    val hourSpannable = SpannableString(hourString)
    with(hourSpannable) {
        spanColor(notationColor)
        spanRelativeSize(notationSize)
    }
    val hourNumString = hour.toString()
    val hourNumSpannable = SpannableString(hourNumString)
    with(hourNumSpannable) {
        spanColor(numberColor)
        spanStyle(Typeface.BOLD)
        spanRelativeSize(numberSize)
    }
    // Tracing this branch: 3600 matches both zero checks and gives hours only, 3660 gives hours
    // and minutes, 3605 gives hours and seconds, and 3725 gives all three.
    return when {
        this % 60 == 0L -> when {
            this % 3600 == 0L -> TextUtils.concat(hourNumSpannable, " ", hourSpannable)
            else -> TextUtils.concat(
                hourNumSpannable,
                " ",
                hourSpannable,
                " ",
                minNumSpannable,
                " ",
                minSpannable
            )
        }
        mins == 0L -> TextUtils.concat(
            hourNumSpannable,
            " ",
            hourSpannable,
            " ",
            secNumSpannable,
            " ",
            secSpannable
        )
        else -> TextUtils.concat(
            hourNumSpannable,
            " ",
            hourSpannable,
            " ",
            minNumSpannable,
            " ",
            minSpannable,
            " ",
            secNumSpannable,
            " ",
            secSpannable
        )
    }

}
