package com.seltafen.fitness.modules.checkin.delegate

import com.seltafen.fitness.modules.checkin.models.CheckInDetailModel
import com.seltafen.fitness.modules.checkin.models.CheckInHeaderModel
import com.seltafen.fitness.modules.checkin.models.ComparisonHeaderModel
import com.seltafen.fitness.modules.checkin.models.ComparisonValueModel
import com.seltafen.fitness.modules.checkin.models.MeasurementModel
import com.seltafen.fitness.modules.checkin.models.PhotoModel
import com.seltafen.fitness.modules.checkin.models.ShareOverlayModel
import com.seltafen.fitness.ui.cell.Cell

data class CheckInHeaderCell(val checkInHeaderModel: CheckInHeaderModel) : Cell

data class CheckInDetailCell(@get:JvmName("checkInDetail") val checkInDetail: CheckInDetailModel) : Cell {
    fun getCheckInDetail(): CheckInDetailModel = checkInDetail
}

data class CheckInMeasurementCell(val measurementModel: MeasurementModel) : Cell

/** A check-in photo; [parentPosition] is the position of the check-in that shows it. */
data class CheckInPhotoCell(val photoModel: PhotoModel, val parentPosition: Int) : Cell

data class MeasurementCardCell(val measurementValueModel: ComparisonValueModel) : Cell

data class MeasurementHeaderCell(val measurementHeaderModel: ComparisonHeaderModel) : Cell

data class ShareOverlayCell(val shareOverlayModel: ShareOverlayModel) : Cell
