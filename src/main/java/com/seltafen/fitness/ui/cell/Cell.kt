package com.seltafen.fitness.ui.cell

/** One row of a list: the item type every adapter delegate takes and tells apart by its class. */
interface Cell
