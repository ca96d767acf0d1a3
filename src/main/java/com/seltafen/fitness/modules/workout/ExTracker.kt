package com.seltafen.fitness.modules.workout

import android.content.Context
import android.text.SpannableString
import com.seltafen.fitness.support.extension.format
import com.seltafen.fitness.ui.R
import com.seltafen.repository.components.localUnit
import com.seltafen.repository.data.ExLogs
import com.seltafen.repository.data.ExerciseMax
import com.seltafen.repository.data.ExerciseMeta
import kotlin.math.abs

/**
 * What an exercise tracks (reps, weight, duration, distance) and how its targets and logs read.
 * An exercise meta's type is "<primary>" or "<primary>_w_<secondary>" (e.g. "reps_w_weight"); its value
 * (and value2 for the secondary) holds the targets of its sets. A logged set keeps the primary count as value1
 * and the secondary as value2 (a weight read alone from a type is the secondary).
 */
class ExTracker(
    private val context: Context,
    val type: String,
    private val targets: List<String>,
    private val secondary: Boolean = type == ExerciseType.WEIGHT.value,
) {

    // the unit shown after a value
    val unit: String
        get() = when (type) {
            ExerciseType.WEIGHT.value -> "weight".localUnit()
            ExerciseType.DURATION.value -> context.getString(R.string.secs)
            DISTANCE -> "distance".localUnit()
            else -> context.getString(R.string.reps)
        }

    // a value in this tracker's notation: reps whole (above 999 read "X"), weight and distance in the user's units
    fun format(value: Double): String = when (type) {
        ExerciseType.WEIGHT.value -> value.localUnit("weight").format(1).removeSuffix(".0")
        DISTANCE -> value.localUnit("distance").format(2).removeSuffix(".00")
        ExerciseType.DURATION.value -> value.format(0)
        else -> ExTrackerRepsClosure(value)
    }

    // the targets of all sets: one value, or "12 - 10 - 8", with the unit
    fun groupDisplayValue(): Pair<String?, String?> {
        val values = targets.mapNotNull { it.trim().toDoubleOrNull() }
        if (values.isEmpty()) return Pair(null, unit)
        val text = if (values.distinct().size == 1) format(values.first()) else values.joinToString(" - ") { format(it) }
        return Pair(text, unit)
    }

    // the target of one set (the last target serves the sets after it)
    fun getSingleDisplayValue(set: Int): Pair<String, String>? {
        val values = targets.mapNotNull { it.trim().toDoubleOrNull() }
        val value = values.getOrNull(set) ?: values.lastOrNull() ?: return null
        return Pair(format(value), unit)
    }

    // what was logged, set by set
    fun getLoggedDisplayPairs(logs: List<ExLogs>?): List<Pair<String, String>> = logs.orEmpty().map { getValueFromHistory(it) }

    fun getValueFromHistory(log: ExLogs): Pair<String, String> =
        Pair((if (secondary) log.value2 else log.value1)?.let { format(it) } ?: "-", unit)

    // An exercise's best logged value of a day as the progress screens show it: (value, value, "12 reps")
    fun getTrackerValueSpanForExProgression(max: ExerciseMax): Triple<Double, Double, SpannableString> {
        val value = progressValue(max)
        return Triple(value, value, SpannableString(progressText(value)))
    }

    // The first and the latest best values, and the change between them as text
    fun getTrackerChangeInValueSpanForExProgression(start: ExerciseMax, end: ExerciseMax): Triple<Double, Double, SpannableString> {
        val first = progressValue(start)
        val latest = progressValue(end)
        return Triple(first, latest, SpannableString(progressText(abs(latest - first))))
    }

    // weight is the second value of a reps-and-weight log, every other type the first
    private fun progressValue(max: ExerciseMax): Double =
        (if (type == ExerciseType.WEIGHT.value) max.value2 else max.value1) ?: 0.0

    private fun progressText(value: Double): String = when (type) {
        ExerciseType.DURATION.value -> {
            val seconds = value.toInt()
            if (seconds >= 60) "${seconds / 60} m ${seconds % 60} s" else "$seconds s"
        }
        else -> "${format(value)} $unit"
    }

    companion object {
        const val DISTANCE = "distance"
        private const val SEPARATOR = "_w_"

        fun getPrimaryType(exMeta: ExerciseMeta?): String =
            exMeta?.type?.split(SEPARATOR)?.firstOrNull()?.takeIf { it.isNotEmpty() } ?: ExerciseType.REPS.value

        fun getSecondaryType(exMeta: ExerciseMeta?): String? = exMeta?.type?.split(SEPARATOR)?.getOrNull(1)

        fun getTrackerType(context: Context, type: String, targets: List<String>? = null): ExTracker =
            ExTracker(context, type, targets.orEmpty())

        fun getExTrackerPrimary(context: Context, exMeta: ExerciseMeta?): ExTracker =
            ExTracker(context, getPrimaryType(exMeta), exMeta?.value.orEmpty(), secondary = false)

        fun getExTrackerSecondary(context: Context, exMeta: ExerciseMeta?): ExTracker? =
            getSecondaryType(exMeta)?.let { ExTracker(context, it, exMeta?.secondaryValue.orEmpty(), secondary = true) }
    }
}
