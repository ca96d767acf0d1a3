package com.seltafen.fitness.nutrition

import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.repository.data.Macros

/** Calories, protein, fat and carbs side by side. */
data class NutritionContentsCell(val macros: Macros) : Cell
