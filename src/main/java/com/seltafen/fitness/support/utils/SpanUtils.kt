package com.seltafen.fitness.support.utils

import android.graphics.Paint
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan

/** A span drawing its text in [newType] (a font loaded from resources). */
class CustomTypefaceSpan(family: String, private val newType: Typeface) : TypefaceSpan(family) {

    override fun updateDrawState(ds: TextPaint) = applyCustomTypeFace(ds, newType)

    override fun updateMeasureState(paint: TextPaint) = applyCustomTypeFace(paint, newType)

    private fun applyCustomTypeFace(paint: Paint, typeface: Typeface) {
        val oldStyle = paint.typeface?.style ?: 0
        // keep the bold / italic asked for by other spans when the font lacks it
        val fake = oldStyle and typeface.style.inv()
        if (fake and Typeface.BOLD != 0) paint.isFakeBoldText = true
        if (fake and Typeface.ITALIC != 0) paint.textSkewX = -0.25f
        paint.typeface = typeface
    }
}

fun String.toSpannableString(): SpannableString = SpannableString(this)

/** Makes the text from [start] to [end] [style] (a [Typeface] style such as BOLD). */
fun SpannableString.setStyle(style: Int, start: Int, end: Int): SpannableString = apply {
    setSpan(StyleSpan(style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

/** Scales the text from [start] to [end] by [proportion]. */
fun SpannableString.setFontSize(proportion: Float, start: Int, end: Int): SpannableString = apply {
    setSpan(RelativeSizeSpan(proportion), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

/** Colours the text from [start] to [end] with [color] (a colour value, not a resource). */
fun SpannableString.setColor(color: Int, start: Int, end: Int): SpannableString = apply {
    setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

/** Each word with its first letter upper case and the rest lower case: "2 MONTHS" → "2 Months". */
fun String.camelCase(): String =
    split(" ").joinToString(" ") { word -> word.lowercase().replaceFirstChar { it.titlecase() } }

/** The first letters of the first [count] words of a name, upper case: "John Ronald Smith" → "JRS". */
fun initials(name: String?, count: Int): String =
    name.orEmpty().trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
        .take(count).joinToString("") { it.first().uppercase() }

/** The first letters of the first two words of this name: "John Smith" → "JS". */
fun String?.initials(): String = initials(this, 2)

/** The first letters of the first and last words of this name: "John Ronald Smith" → "JS". */
fun String.firstAndLastInitials(): String {
    val words = trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
    return when (words.size) {
        0 -> ""
        1 -> words.first().first().uppercase()
        else -> (words.first().first().toString() + words.last().first()).uppercase()
    }
}

