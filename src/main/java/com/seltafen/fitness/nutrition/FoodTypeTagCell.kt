package com.seltafen.fitness.nutrition

import com.seltafen.fitness.ui.cell.Cell

/** The kinds a food is tagged with (vegan, gluten free …). */
data class FoodTypeTagCell(val list: List<String>) : Cell
