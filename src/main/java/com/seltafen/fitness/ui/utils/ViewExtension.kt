/*
 * Builds SpannableStrings for value/label pairs shown in a TextView, restyling the label (or the
 * first value when it is rest time) with a loaded font, a relative size and a colour resource, and
 * optionally replacing the last trailing space with a tinted icon. Both public overloads load the
 * same font and do nothing beyond building the plain text when it fails to load. Both delegate
 * icon creation to getSpannableIcon, which sizes and insets the drawable per ExerciseSizeMode.
 */
package com.seltafen.fitness.ui.utils

import android.content.Context
import android.graphics.drawable.InsetDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.seltafen.fitness.support.utils.CustomTypefaceSpan
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.enums.ExerciseSizeMode

/**
 * textColor is a colour resource id resolved through ContextCompat.getColor, not a colour int.
 */
fun TextView.getRepsWeightSpannableString(
    firstValue: String,
    secondValue: String,
    textColor:Int = R.color.text_dark,
    textRelativeSize: Float = 0.45f,
    isRestTime: Boolean = false,
    showRight: Boolean = false,
    rightMarginPx: Int = 0,
    selectedSizeMode: ExerciseSizeMode = ExerciseSizeMode.SMALL
): SpannableString {
    val font = ResourcesCompat.getFont(context, R.font.montserratmedium)
    val firstValueLength = firstValue.length
    // This is the full text length including the trailing space. For "12" and "kg" the text is "12
    // kg " (length 6), so the styled range is 2 to 5 (" kg") and the icon occupies 5 to 6.
    val secondValueLength = "$firstValue $secondValue ".length
    val core = SpannableString("$firstValue $secondValue ")

    if (font != null) {
        // With isRestTime the first value (0 until its length) is styled instead of the space and
        // second value.
        core.setSpan( CustomTypefaceSpan("",font) ,
            if (isRestTime) 0 else firstValueLength,
            if(isRestTime) firstValueLength else secondValueLength-1 ,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        core.setSpan(
            RelativeSizeSpan(textRelativeSize),
            if (isRestTime) 0 else firstValueLength,
            if(isRestTime) firstValueLength else secondValueLength-1 ,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        context?.let {
            core.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        it, textColor
                    )
                ),
                if (isRestTime) 0 else firstValueLength,
                if(isRestTime) firstValueLength else secondValueLength-1 ,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            if (showRight) {
                // The span covers only the trailing space, so the icon replaces that character
                // when drawn.
                core.setSpan(
                    getSpannableIcon(context, selectedSizeMode,textColor,rightMarginPx,false), secondValueLength-1, "$firstValue $secondValue ".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    return core
}

/**
 * The third value is never styled, and the fourth value's spans ignore isRestTime.
 */
fun TextView.getRepsWeightSpannableString(
    firstValue: String,
    secondValue: String,
    thirdValue: String,
    fourthValue: String,
    textColor: Int = R.color.text_dark,
    textRelativeSize: Float = 0.45f,
    isRestTime: Boolean = false,
    showRight: Boolean = false,
    rightMarginPx: Int = 0,
    selectedSizeMode: ExerciseSizeMode = ExerciseSizeMode.SMALL
): SpannableString {
    val font = ResourcesCompat.getFont(context, R.font.montserratmedium)
    val firstValueLength = firstValue.length
    val secondValueLength = "$firstValue $secondValue".length
    // The two pairs are separated by two spaces, and the text ends in a space that holds the icon.
    // For "10", "reps", "20" and "kg" the length is 15, the first range is 2 to 7 (" reps") and
    // the fourth range is 12 to 15 ("kg ").
    val text = "$firstValue $secondValue  $thirdValue $fourthValue "
    val core = SpannableString(text)

    if (font != null) {
        core.setSpan( CustomTypefaceSpan("",font) ,
            if (isRestTime) 0 else firstValueLength,
            if(isRestTime) firstValueLength else secondValueLength,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        // Starting at length minus the fourth value's length minus 1 skips the trailing space, so
        // the range covers the fourth value plus that space.
        core.setSpan( CustomTypefaceSpan("",font) ,
            text.length-fourthValue.length-1,
            text.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        core.setSpan(RelativeSizeSpan(textRelativeSize), if(isRestTime) 0 else firstValueLength,
            if(isRestTime) firstValueLength else secondValueLength,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        core.setSpan(RelativeSizeSpan(textRelativeSize), text.length-fourthValue.length-1,
            text.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        context?.let {
            core.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        it, textColor
                    )
                ),
                if (isRestTime) 0 else firstValueLength,
                if (isRestTime) firstValueLength else secondValueLength,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            core.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        it, textColor
                    )
                ),
                text.length - fourthValue.length - 1,
                text.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            if (showRight) {
                // Passing true requests the taller icon with the larger bottom inset.
                core.setSpan(
                    getSpannableIcon(context, selectedSizeMode,textColor,rightMarginPx,true), text.length-1, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    return core
}

/**
 * All sizes are raw pixel values chosen per size mode. Any mode other than LARGE or MEDIUM falls
 * back to the smallest values.
 */
private fun getSpannableIcon(
    context: Context,
    selectedSizeMode: ExerciseSizeMode,
    textColor: Int,
    rightMarginPx: Int,
    enableBottomSpace: Boolean
): ImageSpan {
    val bottomMargin = when(selectedSizeMode) {
        ExerciseSizeMode.LARGE -> if(enableBottomSpace) 30 else 10
        ExerciseSizeMode.MEDIUM -> if(enableBottomSpace) 10 else 0
        else -> if(enableBottomSpace) 10 else 0
    }
    val imageWidth = when(selectedSizeMode) {
        ExerciseSizeMode.LARGE -> 115
        ExerciseSizeMode.MEDIUM -> 105
        else -> 100
    }
    val imageHeight = when(selectedSizeMode) {
        ExerciseSizeMode.LARGE -> if(enableBottomSpace) 90 else 70
        ExerciseSizeMode.MEDIUM -> if(enableBottomSpace) 70 else 60
        else -> if(enableBottomSpace) 65 else 55
    }
    val image = ContextCompat.getDrawable(context, R.drawable.ic_log_history_ui)

    // Left inset adds spacing before the icon, bottom inset lifts it above the baseline
    val wrappedDrawable = InsetDrawable(image, rightMarginPx, 0, 0, bottomMargin)
    // Tinting the InsetDrawable passes the tint through to the wrapped icon, matching it to the
    // styled text colour.
    DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(context, textColor))
    // Bounds must be set explicitly, because ImageSpan measures the drawable from its bounds. The
    // insets are taken from inside this box, so a larger bottom margin shrinks the visible icon.
    wrappedDrawable.setBounds(0, 0, imageWidth, imageHeight)
    return ImageSpan(wrappedDrawable, ImageSpan.ALIGN_BASELINE)
}
