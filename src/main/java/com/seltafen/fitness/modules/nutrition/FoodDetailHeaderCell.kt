/*
 * Carries an optional header, description and duration, each defaulting to null.
 */
package com.seltafen.fitness.modules.nutrition

import com.seltafen.fitness.ui.cell.Cell

data class FoodDetailHeaderCell(val header: String? = null, val desc: String? = null, val duration: Long? = null) : Cell
