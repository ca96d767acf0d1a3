package com.seltafen.fitness.modules.profile.cell

import com.seltafen.fitness.ui.cell.Cell

/** One of the user's orders as listed: what was bought, when, for how much, and where it stands. */
data class OrderHistoryCell(val title: String, val date: String, val amount: String, val status: String) : Cell
