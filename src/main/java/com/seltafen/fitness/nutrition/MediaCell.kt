package com.seltafen.fitness.nutrition

import com.seltafen.fitness.ui.cell.Cell

/** The picture ([thumbnailUrl], [isImage]) or the video ([videoUrl]) at the top of a product. */
data class MediaCell(val thumbnailUrl: String?, val videoUrl: String?, val isImage: Boolean = false) : Cell
