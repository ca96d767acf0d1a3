package com.seltafen.fitness.modules.workout

import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.repository.core.ExerciseData

/**
 * An exercise of a workout group in the workout detail (and a choice in the alternates picker): its
 * targets in the tracker's notation, its place (group, index) and, for a choice, the alternative (altExData).
 */
class WorkoutDetailCardExerciseCell(
    var thumbnail: String?,
    var name: String?,
    var primaryValue: String?,
    var primaryNotation: String?,
    var secondaryValue: String?,
    var secondaryNotation: String?,
    var side: String?,
    var exerciseRef: String,
    val groupIndex: Int,
    val exerciseIndex: Int,
    val altsEnabled: Boolean = false,
    // an alternative is being done instead of the exercise
    val altWatchable: Boolean = false,
    val exerciseData: ExerciseData? = null,
) : Cell {

    var showBottomBar: Boolean = true
    var showTopBar: Boolean = false
    var showAlts: Boolean = altsEnabled
    var showAltSelected: Boolean = altWatchable
    var showInfo: Boolean = false
    var showSelected: Boolean = false
    var label: String = ""
    var altExData: ExerciseData? = null

    @JvmName("exerciseRefOf")
    fun getExerciseRef(): String = exerciseRef

    @JvmName("groupIndexOf")
    fun getGroupIndex(): Int = groupIndex

    @JvmName("exerciseIndexOf")
    fun getExerciseIndex(): Int = exerciseIndex
}
