package com.seltafen.fitness.nutrition

import com.seltafen.fitness.ui.cell.Cell

/** The last row of a day's food log: adds food to a meal category picked from all of them. */
class AddCategoryCell : Cell
