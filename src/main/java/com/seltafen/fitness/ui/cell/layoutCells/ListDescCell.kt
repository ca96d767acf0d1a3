package com.seltafen.fitness.ui.cell.layoutCells

import com.seltafen.fitness.support.model.layoutModels.ListDescModel
import com.seltafen.fitness.ui.cell.Cell

/** A row listing the texts of [listDescModel]. */
data class ListDescCell(val listDescModel: ListDescModel) : Cell
