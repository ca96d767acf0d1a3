/*
 * Holds the state of one form row that pairs a list of spinner choices with a typed value. Its
 * mutable fields can change after creation, and as a data class its equality compares all nine
 * constructor properties.
 */
package com.seltafen.fitness.ui.genericCells

import android.text.InputType
import com.seltafen.fitness.ui.cell.Cell

data class UserInputCellSpinner(var key: String,
                  var spinnerList: List<String>,
                  var value: String? = "",
                  val firestoreKey: String = "",
                  var textVisibility: Boolean = false,
                  var spinnerTextValue: String = "",
                  val textInputType: Int = InputType.TYPE_CLASS_NUMBER,
                  var showError: Boolean = false,
                  var lastCell: Boolean = false) : Cell
