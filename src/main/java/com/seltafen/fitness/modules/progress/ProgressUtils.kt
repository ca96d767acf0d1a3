package com.seltafen.fitness.modules.progress

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import com.seltafen.fitness.ui.data.HomeViewType
import kotlin.math.roundToInt

/** How progress and trends read: compliance levels with their colours, and spans of days. */
object ProgressUtils {

    /** A value with no progress reads "0"; a whole one without decimals. */
    fun checkZeroProgress(value: String): String {
        val number = value.replace(",", "").toDoubleOrNull() ?: return value
        return if (number == 0.0) "0" else value
    }

    fun checkZeroProgress(value: Double): String = if (value <= 0.0) "0" else value.roundToInt().toString()

    /** Compliance above 100 % counts as 100 % (-1 stays: no goal). */
    fun checkMaxCompliance(compliance: Double): Double = if (compliance > 100.0) 100.0 else compliance

    /** Eating over the goal lowers the compliance as much as eating under it: 120 % reads 80 %. */
    fun parabolicCompliance(compliance: Double): Double =
        if (compliance > 100.0) (200.0 - compliance).coerceAtLeast(0.0) else compliance

    /** The word and colour (hex, no '#') of a compliance level; null when there is nothing to rate. */
    fun getStatsStatusTextColor(compliance: Int, type: HomeViewType): Pair<String, String?>? = when {
        compliance <= 0 -> null
        compliance >= 90 -> Pair("Excellent", "1E9E5A")
        compliance >= 70 -> Pair("Good", "5AAE3C")
        compliance >= 40 -> Pair("Fair", "E8A317")
        else -> Pair(if (type == HomeViewType.ACTIVITY) "Low" else "Poor", "E5533D")
    }

    /** The pill behind a compliance word: its colour, faint. */
    fun getStatsStatusBackground(compliance: Int, color: String): Drawable = GradientDrawable().apply {
        cornerRadius = 48f
        val parsed = runCatching { Color.parseColor("#$color") }.getOrDefault(Color.GRAY)
        setColor(Color.argb(0x26, Color.red(parsed), Color.green(parsed), Color.blue(parsed)))
    }

    /** A span of [days] in words: "in 5 days", "in 3 weeks", "in 2 months". */
    fun getProgressionDayDurationValue(days: Int): String = when {
        days < 14 -> if (days == 1) "in 1 day" else "in $days days"
        days < 60 -> "in ${days / 7} weeks"
        else -> "in ${days / 30} months"
    }
}
