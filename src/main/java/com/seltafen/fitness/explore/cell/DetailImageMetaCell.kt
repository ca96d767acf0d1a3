package com.seltafen.fitness.explore.cell

import com.seltafen.fitness.ui.cell.Cell

/**
 * A fact line of a detail screen ("4 weeks", "3 workouts / week"): its icon [imageUrl] (a drawable
 * resource or an image address), [text], and the entry type ([source]) that colours the icon.
 */
data class DetailImageMetaCell(val imageUrl: Any?, val text: CharSequence?, val source: String?) : Cell
