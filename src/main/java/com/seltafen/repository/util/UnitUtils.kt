package com.seltafen.repository.util

import com.seltafen.repository.data.config.Unit

// The user's unit system and the units it gives each quantity (values are stored metric).
object UnitUtils {

    const val METRIC = "metric"

    var selectedUnitMeasure: String = METRIC

    @JvmName("selectUnitMeasure")
    fun setSelectedUnitMeasure(unitSystem: String) {
        selectedUnitMeasure = unitSystem
    }

    // The unit the user sees for a quantity ("weight", "length", "distance" …); unknown ones convert 1:1
    fun getUnitTypeFromUnitString(quantity: String?): Unit =
        quantity?.let { ConfigUtils.unitMap[it] } ?: Unit(quantity ?: "", 1.0)

    fun getUnitSuffix(quantity: UnitMap): String? = getUnitTypeFromUnitString(quantity.value).unit

    // A value the user entered in their unit, back in the stored unit
    fun getConvertedValue(value: Double, unit: Unit): Double = value / (unit.conversion ?: 1.0)

    enum class UnitMap(val value: String) {
        MEAL_WEIGHT("meal_weight"),
        MEAL_VOLUME("meal_volume"),
        PERCENTAGE("percentage"),
    }
}
