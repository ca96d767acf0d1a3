package com.seltafen.fitness.modules.grocery

/** The meal ([category], on [date], yyyyMMdd) whose alternatives follow. */
data class GroceryDiffDayAltHeaderCell(val date: String, val category: String) : GroceryCell
