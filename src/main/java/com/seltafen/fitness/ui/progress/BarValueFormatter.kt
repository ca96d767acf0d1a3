package com.seltafen.fitness.ui.progress

import com.github.mikephil.charting.formatter.ValueFormatter
import kotlin.math.roundToInt

/** Bar and point values as whole numbers; nothing for zero. */
class BarValueFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String = if (value == 0f) "" else value.roundToInt().toString()
}

/** The x axis of a stats graph: the label of each day, by its index. */
class DayAxisValueFormatter(private val labels: List<String>) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String = labels.getOrNull(value.roundToInt()) ?: ""
}
