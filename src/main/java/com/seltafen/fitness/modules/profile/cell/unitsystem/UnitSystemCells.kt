package com.seltafen.fitness.modules.profile.cell.unitsystem

import com.seltafen.fitness.ui.cell.Cell

/** A unit system to pick ([value] as stored, [displayText] as shown); [selected] marks the user's. */
data class UnitSystemItemCell(val value: String, val displayText: String, val selected: Boolean) : Cell

/**
 * A quantity of the custom unit system ([firebaseUnitKey], e.g. "weight", the key in the user's unit_details)
 * with its choices: pairs of the shown unit and the unit system giving it; [selectedValue] is the chosen system.
 */
data class UnitValueSpinnerCell(
    val firebaseUnitKey: String,
    val title: String,
    val values: List<Pair<String, String>>,
    val selectedValue: String,
) : Cell
