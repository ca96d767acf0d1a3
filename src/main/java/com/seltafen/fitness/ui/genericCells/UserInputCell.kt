package com.seltafen.fitness.ui.genericCells

import android.text.InputType
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.repository.data.config.Unit

/**
 * A form row the user types a value into.
 * [key] names the row (shown unless [title] is given), [value] is what the field holds, [hint] shows while it
 * is empty and [unit] follows it; [unitType] converts the entry back to the stored unit and [firestoreKey] is
 * the field it is saved under. [inputType] (or [selectionType]) is the keyboard, [numberBeforeDecimals] and
 * [numberOfDecimals] bound a number. A required row ([optional] false) is marked with a red asterisk;
 * [is_weight_body_measurement] offers the body-fat calculator on the body-fat row.
 */
data class UserInputCell(
    val key: String,
    @get:JvmName("valueText") @set:JvmName("valueText") var value: String? = "",
    val hint: String = "",
    var unit: String? = "",
    val unitType: Unit? = null,
    val firestoreKey: String = "",
    val inputType: Int = InputType.TYPE_CLASS_TEXT,
    var showError: Boolean = false,
    val hideSeparator: Boolean = false,
    @get:JvmName("lastElement") val isLastElement: Boolean = false,
    val optional: Boolean? = null,
    val bottomBorder: Boolean = false,
    val is_weight_body_measurement: Boolean = false,
    val isCalculateValueButtonVisible: Boolean = is_weight_body_measurement,
    var etEnabled: Boolean = true,
    var isCellVisible: Boolean = true,
    val selectionType: Int? = null,
    val title: String? = null,
    val numberBeforeDecimals: Int = 5,
    val numberOfDecimals: Int = 2,
) : Cell {

    fun getValue(): String? = value

    fun setValue(value: String?) {
        this.value = value
    }

    fun setUnits(units: String) {
        unit = units
    }

    fun isLastElement(): Boolean = isLastElement

    val valueHint: String get() = hint
    val units: String get() = unit.orEmpty()
    val keyTitle: String? get() = title
    val isOptional: Boolean? get() = optional
    val textInputType: Int get() = selectionType ?: inputType
}
