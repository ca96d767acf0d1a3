/*
 * Holds the state of one height input row: two spinner lists and their selected integers, a
 * Firestore key, and last-row and error flags.
 */
package com.seltafen.fitness.modules.profile.onboarding.cell

import com.seltafen.fitness.ui.cell.Cell

data class HeightSpinnerCell(
    var key: String,
    var selectedValue1: Int = 0,
    var selectedValue2: Int = 0,
    val fireStoreKey: String = "",
    var spinnerList1: List<Any> = getList("feet"),
    var spinnerList2: List<Any> = getList("inch"),
    var lastCell: Boolean = false,
    var showError: Boolean = false,
) : Cell
