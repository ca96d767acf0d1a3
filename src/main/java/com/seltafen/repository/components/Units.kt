@file:JvmName("Units")

package com.seltafen.repository.components

import com.seltafen.repository.core.ConfigRepository
import com.seltafen.repository.data.config.Unit
import com.seltafen.repository.util.ConfigUtils
import com.seltafen.repository.util.UnitUtils
import kotlin.math.roundToInt

// Unit systems a unit belongs to.
enum class UnitSystem(val unitName: String) {
    METRIC("metric"),
    IMPERIAL("imperial"),
}

// Label of the user's unit for a quantity ("kg", "lb", "km" …)
fun localUnit(quantity: String): String = UnitUtils.getUnitTypeFromUnitString(quantity).unit ?: quantity

@JvmName("localUnitLabel")
fun String.localUnit(): String = localUnit(this)

// A stored (metric) value in the user's unit
fun Double.localUnit(quantity: String?): Double = this * (UnitUtils.getUnitTypeFromUnitString(quantity).conversion ?: 1.0)

fun Int.localUnit(quantity: String?): Double = toDouble().localUnit(quantity)

fun localUnit(value: Double?, quantity: String?): Double = (value ?: 0.0).localUnit(quantity)

fun localUnit(value: Int?, quantity: String?): Double = (value ?: 0).toDouble().localUnit(quantity)

// A value in the user's unit, back in the stored unit
fun serverUnit(value: Double, quantity: String): Double = value / (UnitUtils.getUnitTypeFromUnitString(quantity).conversion ?: 1.0)

// The unit system the user uses for a quantity
fun localUnitSystem(quantity: String): String = ConfigUtils.unitSystemMap[quantity] ?: UnitUtils.selectedUnitMeasure

// The system a unit label belongs to
fun String.getUnitSystem(): UnitSystem? {
    val config = ConfigRepository.unitConfig ?: return null
    return UnitSystem.values().firstOrNull { system ->
        ConfigUtils.unitMap.keys.any { config.unitOf(system.unitName, it)?.unit == this }
    }
}

fun String.metricUnit(): Unit? = ConfigRepository.unitConfig?.unitOf(UnitSystem.METRIC.unitName, this)

fun String.imperialUnit(): Unit? = ConfigRepository.unitConfig?.unitOf(UnitSystem.IMPERIAL.unitName, this)

// A height in the user's unit for display: feet and inches when imperial, else the number (its field shows the unit)
fun heightNotation(height: Double): String {
    if (localUnitSystem("height") == UnitSystem.IMPERIAL.unitName) {
        val inches = height.roundToInt()
        return "${inches / 12}'${inches % 12}\""
    }
    return height.roundToInt().toString()
}
