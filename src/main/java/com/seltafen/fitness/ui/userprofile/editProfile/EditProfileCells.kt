package com.seltafen.fitness.ui.userprofile.editProfile

import com.seltafen.fitness.modules.profile.cell.HeightSpinnerCell
import com.seltafen.fitness.ui.genericCells.UserInputCellSpinner

// The edit-profile form calls its rows' accessors in their Java form.

fun UserInputCellSpinner.setShowError(show: Boolean) {
    showError = show
}

fun HeightSpinnerCell.setShowError(show: Boolean) {
    showError = show
}

fun HeightSpinnerCell.getSelectedValue1(): Int = selectedValue1

fun HeightSpinnerCell.getSelectedValue2(): Int = selectedValue2
