package com.seltafen.repository.components

import com.seltafen.repository.data.UserMeasurement

// A measurement value of a check-in with its tag info and the user's settings for it.
class MeasurementWrap(
    val key: String,
    var value: Double?,
    val tag: TagWrap?,
    val priority: Int?,
    val measurementTemplate: UserMeasurement?,
) {
    // unit type of the measurable ("weight", "length", "percentage" …)
    fun unit(): String? = tag?.unitTypeOf(key)
}
