/*
 * Bundles one workout exercise's values as a Cell; the primary and secondary value/notation fields
 * are var and the lists are mutable, so holders can update them in place.
 */
package com.seltafen.fitness.modules.workout

import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.repository.data.WOGroup

class WorkoutUserRepCell(
    val thumbnail: String?,
    val name: String?,
    val exerciseType: String?,
    var primaryValue: String?,
    var primaryNotation: String?,
    var secondaryValue: String?,
    var secondaryNotation: String?,
    val suffix: String?,
    val exerciseRef: String,
    val primaryLoggedPairs: MutableList<Pair<String, String>>,
    val secondaryLoggedPairs: MutableList<Pair<String, String>>,
    val altNames: MutableList<String>,
    val groupIndex: Int,
    val lastGroupIndex: Boolean = false,
    val group: WOGroup? = null,
    val exIndexInGroup: Int = 0
)
    : Cell {
    @JvmName("exerciseRefOf")
    fun getExerciseRef(): String = exerciseRef

    @JvmName("groupIndexOf")
    fun getGroupIndex(): Int = groupIndex

    @JvmName("exIndexInGroupOf")
    fun getExIndexInGroup(): Int = exIndexInGroup
}
