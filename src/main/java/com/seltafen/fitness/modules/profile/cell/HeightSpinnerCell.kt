package com.seltafen.fitness.modules.profile.cell

/** The feet / inches row of the edit-profile form: the onboarding form's cell. */
typealias HeightSpinnerCell = com.seltafen.fitness.modules.profile.onboarding.cell.HeightSpinnerCell
