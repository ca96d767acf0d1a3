package com.seltafen.fitness.modules.home.cell.homeActivity

import com.seltafen.fitness.ui.cell.Cell

/** The card telling that a check-in is due on the day [date]. */
data class CheckInHomeCell(val date: String) : Cell
