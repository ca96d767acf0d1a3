package com.seltafen.fitness.nutrition

import com.seltafen.fitness.ui.cell.Cell

/** A meal category ([key], shown as [tag]) to add food to; [appEnabled] while the coach lets clients log in it. */
data class CategoryPickCell(val key: String, val tag: String, val appEnabled: Boolean) : Cell
