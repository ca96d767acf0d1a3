package com.seltafen.fitness.modules.checkin.utils

import com.seltafen.fitness.modules.checkin.models.ComparePhotosModel
import com.seltafen.fitness.ui.cell.Cell

/** Two compared check-ins: the measurement cards and, under "before"/"after", their photos. */
data class ComparisonDataModel(
    val comparisonList: List<Cell>,
    val photoMap: HashMap<String, ComparePhotosModel>
) {
    val measurementList: List<Cell>
        get() = comparisonList

    val photosMap: HashMap<String, ComparePhotosModel>
        get() = photoMap
}
