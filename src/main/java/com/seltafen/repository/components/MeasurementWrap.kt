package com.seltafen.repository.components

import com.seltafen.repository.data.UserMeasurement
import com.seltafen.repository.data.config.Unit
import com.seltafen.repository.util.UnitUtils

// A measurement value of a check-in with its tag info and the user's settings for it.
class MeasurementWrap(
    val key: String,
    var value: Double,
    val tag: TagWrap?,
    val priority: Int?,
    val measurementTemplate: UserMeasurement?,
) {
    // the user's unit for the measurable's unit type ("weight", "length", "percentage" …)
    fun unit(): Unit = UnitUtils.getUnitTypeFromUnitString(tag?.unitTypeOf(key))
}
