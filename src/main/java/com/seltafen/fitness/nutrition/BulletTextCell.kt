package com.seltafen.fitness.nutrition

import com.seltafen.fitness.ui.cell.Cell

/** A line of text after a bullet. */
data class BulletTextCell(val text: String) : Cell
