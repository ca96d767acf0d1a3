package com.seltafen.fitness.modules.profile.onboarding.cell

import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.repository.components.TrainerWrap

/** One of the coaches' companies the signed-in account has a profile with. */
data class CidItemCell(val cid: String, val trainerWrap: TrainerWrap) : Cell {
    val name: String get() = trainerWrap.trainer.profile?.name ?: trainerWrap.trainer.name ?: cid
}
