package com.seltafen.fitness.modules.home.cell.homeActivity

import android.text.InputType
import com.seltafen.fitness.ui.cell.Cell

/**
 * A row of the water forms (a drink, the glass size): [displayKey] and its [value] in [units]. A volume
 * is held in ml and shown in the local unit; the "Time" row holds its time as text and is picked, not typed
 * ([editTextVisible] false). [showError] marks a value the form refused.
 */
data class AddWaterCell(
    val key: String,
    val displayKey: String,
    var value: Any?,
    val units: String,
    val valueHint: String = "",
    val editTextVisible: Boolean = true,
    var etEnabled: Boolean = true,
    val textInputType: Int = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL,
    var showError: Boolean = false,
    val lastCell: Boolean = false,
) : Cell
