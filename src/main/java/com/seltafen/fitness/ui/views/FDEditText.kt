package com.seltafen.fitness.ui.views

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The app's text field. For numbers [setViewInputType] bounds what can be typed: at most
 * [digitsBeforeDecimal] digits before the decimal separator, [digitsAfterDecimal] after it, and a
 * whole part within a range.
 */
class FDEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle,
) : AppCompatEditText(context, attrs, defStyleAttr) {

    fun setViewInputType(
        type: Int,
        digitsBeforeDecimal: Int = DEFAULT_DIGITS_BEFORE_DECIMAL,
        digitsAfterDecimal: Int = DEFAULT_DIGITS_AFTER_DECIMAL,
        range: IntRange? = null,
    ) {
        inputType = type
        filters = if (type and InputType.TYPE_MASK_CLASS == InputType.TYPE_CLASS_NUMBER) {
            val decimals = if (type and InputType.TYPE_NUMBER_FLAG_DECIMAL != 0) digitsAfterDecimal else 0
            arrayOf(NumberFilter(digitsBeforeDecimal, decimals, range))
        } else {
            emptyArray()
        }
    }

    /** Refuses an edit whose result isn't a number of the allowed shape. */
    private class NumberFilter(
        private val digitsBefore: Int,
        private val digitsAfter: Int,
        private val range: IntRange?,
    ) : InputFilter {
        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
            val result = dest.substring(0, dstart) + source.subSequence(start, end) + dest.substring(dend)
            if (result.isEmpty()) return null
            val separator = result.indexOfFirst { it == '.' || it == ',' }
            val whole = if (separator < 0) result else result.substring(0, separator)
            val fraction = if (separator < 0) "" else result.substring(separator + 1)
            val valid = whole.all { it.isDigit() } && fraction.all { it.isDigit() } &&
                whole.length <= digitsBefore &&
                (separator < 0 || (digitsAfter > 0 && fraction.length <= digitsAfter)) &&
                (range == null || whole.isEmpty() || whole.toLong() <= range.last)
            return if (valid) null else ""
        }
    }

    companion object {
        private const val DEFAULT_DIGITS_BEFORE_DECIMAL = 5
        private const val DEFAULT_DIGITS_AFTER_DECIMAL = 2
    }
}
