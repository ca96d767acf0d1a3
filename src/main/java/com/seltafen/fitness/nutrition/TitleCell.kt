package com.seltafen.fitness.nutrition

import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.repository.data.DayGroup

/**
 * The heading of a meal category in a day's food log: its name, the calories its meal plan gives it
 * ([assignedMacros]) and those eaten ([consumedMacros]); [group] holds the foods logged in it.
 * Told apart by identity: the log keys its foods by these rows while their values change.
 */
class TitleCell(
    @get:JvmName("tagKeyValue") val tagKey: String,
    val tagValue: String,
    order: Int?,
    appEnabled: Boolean?,
    isDefault: Boolean?,
    var group: DayGroup?,
    var consumedMacros: Double?,
    val assignedMacros: Double?,
    val isCategoryInAssignedMeal: Boolean?,
) : Cell {
    val order: Int = order ?: Int.MAX_VALUE
    val appEnabled: Boolean = appEnabled ?: true
    val isDefault: Boolean = isDefault ?: false

    /** Whether foods are logged in the category that day. */
    var isCategoryInDayWiseMeal: Boolean? = false

    fun getTagKey(): String = tagKey
}
