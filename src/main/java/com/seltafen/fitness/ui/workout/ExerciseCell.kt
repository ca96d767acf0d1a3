package com.seltafen.fitness.ui.workout

import android.content.Context
import com.seltafen.fitness.modules.workout.ExTracker
import com.seltafen.fitness.modules.workout.ExerciseType
import com.seltafen.fitness.modules.workout.WorkoutDetailCardExerciseCell
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.repository.components.ExerciseWrap
import com.seltafen.repository.core.ExerciseData
import com.seltafen.repository.data.ExLogs
import com.seltafen.repository.data.ExerciseMeta
import com.seltafen.repository.data.WOGroup
import com.seltafen.repository.data.WorkoutSetType

/** One logged (or being logged) set of an exercise: its values in the exercise's trackers, and whether it is done. */
class ExerciseSetLog(val exMeta: ExerciseMeta, val log: ExLogs, var completed: Boolean = false)

/**
 * One set of one exercise in a guided workout: the exercise of group [groupIndex] at [exerciseIndex], done in its
 * set [currentSet] (an AMRAP group counts its rounds there). The user may do an alternative instead ([alternate]);
 * its targets are read from the exercise as placed in the group.
 */
class ExerciseCell(
    private val context: Context,
    val group: WOGroup,
    val groupIndex: Int,
    val exerciseIndex: Int,
    // how many exercises of the same ref come before it in its group (its log key tells them apart)
    val sameExIndex: Int,
    private val meta: ExerciseMeta,
    val exerciseWrap: ExerciseWrap?,
    var currentSet: Int,
) : Cell {

    var alternate: ExerciseData? = null
    var exerciseLog: ExerciseSetLog? = null
    var collectiveLogs: MutableList<ExerciseSetLog>? = null
    var showBottomBar: Boolean = true
    var focused: Boolean = false

    fun exWrap(): ExerciseWrap? = alternate?.exWrap ?: exerciseWrap

    fun exMeta(): ExerciseMeta = alternate?.exMeta ?: meta

    // the day-wise log entry of this exercise: "<ref>:group<n>[:<repeat>]"
    fun logKey(): String = "${meta.refPath}:group$groupIndex" + if (sameExIndex > 0) ":$sameExIndex" else ""

    fun isFocused(): Boolean = focused

    fun isAmrap(): Boolean = group.type?.lowercase() == WorkoutSetType.AMRAP.value

    fun getAmrapDuration(): Int? = group.duration

    fun isPrimaryDuration(): Boolean = ExTracker.getPrimaryType(exMeta()) == ExerciseType.DURATION.value

    private fun setIndex() = (currentSet - 1).coerceAtLeast(0)

    // the seconds a duration exercise lasts in this set
    fun primaryDuration(): Int =
        exMeta().value.orEmpty().mapNotNull { it.trim().toDoubleOrNull() }.let { it.getOrNull(setIndex()) ?: it.lastOrNull() }
            ?.toInt() ?: 0

    fun primaryText(): String =
        if (isPrimaryDuration()) durationPrimaryText()
        else ExTracker.getExTrackerPrimary(context, exMeta()).getSingleDisplayValue(setIndex())?.first ?: "--"

    fun durationPrimaryText(): String = primaryDuration().formatMinutesOfExercise()

    fun secondaryValue(): String =
        ExTracker.getExTrackerSecondary(context, exMeta())?.getSingleDisplayValue(setIndex())?.first ?: ""

    fun secondaryUnit(): String = ExTracker.getExTrackerSecondary(context, exMeta())?.unit ?: ""

    private fun side(): String? = (exMeta().side ?: exWrap()?.exDetail?.side)?.takeIf { it.isNotEmpty() && it != "none" }

    /**
     * The unit of the primary target ("reps", "secs"), with the side it is done per ("reps per leg") unless
     * [withSide] is off; [shortUnit] abbreviates seconds, [capitalized] starts each word with a capital.
     */
    fun primaryUnit(context: Context, withSide: Boolean = true, shortUnit: Boolean = false, capitalized: Boolean = false): String {
        var unit = ExTracker.getExTrackerPrimary(context, exMeta()).unit
        if (shortUnit && isPrimaryDuration()) unit = unit.take(1)
        val side = side()
        if (withSide && side != null) unit += context.getString(R.string.perLong) + side
        return if (capitalized) unit.split(" ").joinToString(" ") { it.replaceFirstChar { c -> c.uppercaseChar() } } else unit
    }

    // alternatives are offered unless the group hides them, less those the group turns off
    fun hasAlternates(): Boolean {
        if (meta.hideAllAlts == true) return false
        val alts = exerciseWrap?.exDetail?.alts.orEmpty()
        val shown = if (meta.overrideAltTracking == true) alts - meta.overrideAlts?.filter { it.value.show == false }?.keys.orEmpty() else alts
        return shown.isNotEmpty()
    }

    // what is read out when the exercise starts: its name and targets
    fun buildSpeech(context: Context): String {
        val name = exWrap()?.exDetail?.nameLocalized.orEmpty()
        val primary = if (isPrimaryDuration()) "${primaryDuration()} ${context.getString(R.string.secs)}"
        else "${primaryText()} ${primaryUnit(context)}"
        val secondary = secondaryValue().takeIf { it.isNotEmpty() }?.let { ", $it ${secondaryUnit()}" } ?: ""
        return "$name, $primary$secondary"
    }

    // the cell of the alternates picker for this exercise
    fun toDetailCell(): WorkoutDetailCardExerciseCell = WorkoutDetailCardExerciseCell(
        exWrap()?.exDetail?.thumbnail, exWrap()?.exDetail?.nameLocalized, primaryText(), primaryUnit(context),
        secondaryValue(), secondaryUnit(), side(), meta.refPath.orEmpty(), groupIndex, exerciseIndex,
        exerciseData = alternate,
    )
}

/** A rest of [duration] seconds between sets or exercises; [lastInGroup]: the rest that closes a group. */
class RestCell(val duration: Int, val lastInGroup: Boolean = false) : Cell {

    var isFocused: Boolean = false

    fun displayText(): String = duration.toString()

    fun buildSpeech(context: Context): String =
        "${context.getString(R.string.rest)} $duration ${context.getString(R.string.secs)}"
}

// The picker's and summaries' forms of the cells' values

fun indexOfExerciseInGroup(cell: ExerciseCell): Int = cell.exerciseIndex

fun isAmrap(cell: ExerciseCell): Boolean = cell.isAmrap()

fun isPrimaryDuration(cell: ExerciseCell): Boolean = cell.isPrimaryDuration()

fun primaryText(cell: ExerciseCell): String = cell.primaryText()

fun primaryUnit(cell: ExerciseCell, context: Context, withSide: Boolean = true, shortUnit: Boolean = false, capitalized: Boolean = false): String =
    cell.primaryUnit(context, withSide, shortUnit, capitalized)

fun secondaryValue(cell: ExerciseCell): String = cell.secondaryValue()

fun secondaryUnit(cell: ExerciseCell): String = cell.secondaryUnit()

fun consideredDuration(cell: RestCell): Int = cell.duration

fun getPrimaryValue(log: ExerciseSetLog, context: Context): Double = log.log.value1 ?: 0.0

fun getSecondaryValue(log: ExerciseSetLog, context: Context): Double = log.log.value2 ?: 0.0

fun primaryLoggedDisplayValue(log: ExerciseSetLog, context: Context): String =
    ExTracker.getExTrackerPrimary(context, log.exMeta).getValueFromHistory(log.log).first

fun secondaryLoggedDisplayValue(log: ExerciseSetLog, context: Context): String =
    ExTracker.getExTrackerSecondary(context, log.exMeta)?.takeIf { log.log.value2 != null }?.getValueFromHistory(log.log)?.first ?: ""
