package com.seltafen.fitness.explore.cell

import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.repository.model.explorehome.ExploreMadeBy

/** Who made a program, opening [madeBy]'s link when tapped. */
data class ScheduleDetailMadeByCell(val madeBy: ExploreMadeBy) : Cell
