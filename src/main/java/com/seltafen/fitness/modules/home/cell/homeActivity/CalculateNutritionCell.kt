package com.seltafen.fitness.modules.home.cell.homeActivity

import com.seltafen.fitness.ui.cell.Cell

/** The call to complete the profile so that the target calories can be worked out (no target yet). */
class CalculateNutritionCell : Cell
