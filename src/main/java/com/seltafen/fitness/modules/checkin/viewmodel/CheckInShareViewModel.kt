/*
 * Builds the overlay choices for sharing a photo comparison: a header cell, a NONE choice, then a
 * choice for weight and for body fat when the before entry records them.
 * setPhotoMapAndGenerateCellList stores the photo map and fills cellList, and getOverlayList hands
 * that same list to callers.
 */
package com.seltafen.fitness.modules.checkin.viewmodel

import android.app.Application

import com.seltafen.fitness.modules.checkin.delegate.MeasurementHeaderCell
import com.seltafen.fitness.modules.checkin.delegate.ShareOverlayCell
import com.seltafen.fitness.modules.checkin.models.ComparePhotosModel
import com.seltafen.fitness.modules.checkin.models.ComparisonHeaderModel
import com.seltafen.fitness.modules.checkin.models.ShareOverlayModel
import com.seltafen.fitness.modules.checkin.utils.MeasurementUnitUtils
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseScopeViewModel
import com.seltafen.fitness.ui.data.MeasurementViewType
import com.seltafen.repository.data.Measurements

class CheckInShareViewModel(val app: Application) : BaseScopeViewModel(app) {
    /**
     * Keyed by strings; only the before entry is read here.
     */
    var photoMap: HashMap<String, ComparePhotosModel> = HashMap()
    /**
     * Never cleared, so each call to setPhotoMapAndGenerateCellList appends after any cells
     * already present.
     */
    private val cellList = mutableListOf<Cell>()

    fun setPhotoMapAndGenerateCellList(map: HashMap<String, ComparePhotosModel>)
    {
        this.photoMap = map
        cellList.add(
            MeasurementHeaderCell(
                ComparisonHeaderModel(
                    app.getString(R.string.title_measurement_overlays),
                    app.getString(R.string.empty_text),
                    app.getString(R.string.empty_text)
                )
            )
        )
        cellList.add(
            ShareOverlayCell(
                ShareOverlayModel(
                    app.getString(R.string.title_none),
                    "NONE",
                    false,
                    true,
                    ""
                )
            )
        )

        // Marks only the first matching measurement with true in the third flag. The NONE choice
        // gets false.
        var isFirst = true
        val measurementsUnion = MeasurementUnitUtils.getMeasurementsUnion(false)
        // Display texts are compared with ignoreCase false, so a name must match exactly.
        for (i in measurementsUnion.indices) {
            /**
             * Only body fat and weight are offered as overlays, and only when the "before" entry has them.
             */
            if (measurementsUnion[i].value
                    .equals(MeasurementViewType.BODY_FAT.getDisplayText(), false)
                || measurementsUnion[i].value
                    .equals(MeasurementViewType.WEIGHT.getDisplayText(), false)
            ) {
                // For example, if the union holds weight and body fat but the before map has only
                // the weight key, one weight cell is added, with isFirst true.
                if (photoMap["before"]?.getMeasurementMap()?.containsKey(measurementsUnion[i].key) == true) {
                    cellList.add(ShareOverlayCell(
                        ShareOverlayModel(
                            measurementsUnion[i].value,
                            measurementsUnion[i].key,
                            isFirst,
                            true,
                            ""
                        )
                    ))
                    isFirst = false
                }
            }
        }

    }

    /**
     * Returns cellList itself, so later calls to setPhotoMapAndGenerateCellList change what a
     * holder of this list sees.
     */
    fun getOverlayList(): List<Cell> {
        return cellList
    }


}
