package com.seltafen.fitness.nutrition

import com.seltafen.fitness.ui.cell.Cell

/** The title of a group of ingredients (or of the steps), with the preparation time in seconds. */
data class IngredientsSectionTitleCell(val title: String, val prepTime: Long? = null, val firstElement: Boolean = false) : Cell
