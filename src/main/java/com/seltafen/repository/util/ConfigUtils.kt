package com.seltafen.repository.util

import android.graphics.Color
import com.seltafen.repository.core.ConfigRepository
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.config.Unit

// Settings derived from the app config for the current user.
object ConfigUtils {

    // quantity -> the unit of the user's system for it (a per-quantity choice in user.unit_details wins)
    val unitMap = HashMap<String, Unit>()

    // unit system chosen for each quantity
    val unitSystemMap = HashMap<String, String>()

    fun updateUnitMap() {
        unitMap.clear()
        unitSystemMap.clear()
        val config = ConfigRepository.unitConfig ?: return
        val details = UserRepository.getCurrentUser()?.user?.unitDetails
        val quantities = config.systemNames().flatMap { system -> quantitiesOf(system) }.toSet()
        quantities.forEach { quantity ->
            val system = details?.get(quantity) ?: UnitUtils.selectedUnitMeasure
            val unit = config.unitOf(system, quantity) ?: config.unitOf(UnitUtils.METRIC, quantity) ?: return@forEach
            unitMap[quantity] = unit
            unitSystemMap[quantity] = system
        }
    }

    // The colours of the nutrition screens (a gradient), the coach's theme first
    fun getMealColors(): IntArray =
        (TrainerRepository.getTrainer()?.trainer?.colorTheme?.colors?.meal?.takeIf { it.isNotEmpty() } ?: listOf(DEFAULT_MEAL_COLOR))
            .map { Color.parseColor(it) }.toIntArray()

    fun getMealColor(): Int = getMealColors().last()

    val mealColor: Int
        @JvmName("mealColorValue") get() = getMealColor()

    private const val DEFAULT_MEAL_COLOR = "#66BB6A"

    private fun quantitiesOf(system: String): Set<String> =
        listOf("weight", "length", "height", "distance", "water", "energy", "meal_weight", "meal_volume", "percentage")
            .filter { ConfigRepository.unitConfig?.unitOf(system, it) != null }.toSet()

    // The colour of water (the app's water_blue), and the two ends of its gradient
    fun getWaterColor(): Int = Color.parseColor("#FF29B6F6")

    fun getWaterColors(): IntArray = intArrayOf(getWaterColor(), Color.parseColor("#FF0288D1"))
}
