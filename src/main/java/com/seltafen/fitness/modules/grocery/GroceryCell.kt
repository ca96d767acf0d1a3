package com.seltafen.fitness.modules.grocery

import com.seltafen.fitness.ui.cell.Cell

/** A row of the grocery screens. */
interface GroceryCell : Cell
