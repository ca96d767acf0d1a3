package com.seltafen.fitness.modules.profile.cell.aboutTrainerCell

import com.seltafen.fitness.ui.cell.Cell

/** The head of the about-trainer screen. */
data class TrainerHeaderCell(val trainerHeader: TrainerHeader) : Cell {
    data class TrainerHeader(val name: String, val title: String, val description: String)
}
