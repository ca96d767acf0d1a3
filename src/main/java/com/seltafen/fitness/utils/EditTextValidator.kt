package com.seltafen.fitness.utils

import android.content.Context
import com.seltafen.fitness.modules.home.cell.homeActivity.AddWaterCell
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.genericCells.UserInputCell
import com.seltafen.fitness.ui.genericCells.UserInputCellSpinner
import com.hannesdorfmann.adapterdelegates4.AbsDelegationAdapter

/**
 * Checks the values of a form's rows before it is saved. A row that fails is marked ([showError]) and
 * the form redrawn; the check answers whether every row passed.
 */
object EditTextValidator {

    /** Every typed value of the form is filled in. */
    fun checkEmptyInput(adapter: AbsDelegationAdapter<List<Cell>>): Boolean = check(adapter) { it.isNullOrBlank() }

    /** Every number of the form is above zero. */
    fun checkNonZeroValues(adapter: AbsDelegationAdapter<List<Cell>>): Boolean =
        check(adapter) { value -> value?.trim()?.replace(',', '.')?.toDoubleOrNull()?.let { it <= 0.0 } ?: false }

    /** Every value of the form, typed or picked, is filled in ([context] is the form's). */
    fun checkNullInput(context: Context, adapter: AbsDelegationAdapter<List<Cell>>): Boolean = checkEmptyInput(adapter)

    private fun check(adapter: AbsDelegationAdapter<List<Cell>>, fails: (String?) -> Boolean): Boolean {
        var passed = true
        adapter.items.orEmpty().forEach { cell ->
            val failed = when (cell) {
                is AddWaterCell -> fails(cell.value as? String).also { cell.showError = it }
                is UserInputCell -> (cell.isOptional != true && fails(cell.getValue())).also { cell.showError = it }
                is UserInputCellSpinner -> fails(cell.value).also { cell.showError = it }
                else -> false
            }
            if (failed) passed = false
        }
        adapter.notifyDataSetChanged()
        return passed
    }
}
