package com.seltafen.fitness.ui.cell.layoutCells

import com.seltafen.fitness.support.model.layoutModels.TitleModel
import com.seltafen.fitness.ui.cell.Cell

/** A section title of a list. */
data class TitleCell(val titleModel: TitleModel) : Cell
