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

    // The user chose, for the custom system, the unit of [quantity] from the system selected.second
    fun updateCustomUnitMap(selected: Pair<String, String>, quantity: String) {
        val system = selected.second
        UserRepository.getLocalCopy()?.user?.let { user ->
            user.unitDetails = HashMap(user.unitDetails.orEmpty()).apply { put(quantity, system) }
        }
        UserRepository.getCurrentUser()?.user?.let { user ->
            user.unitDetails = HashMap(user.unitDetails.orEmpty()).apply { put(quantity, system) }
        }
        ConfigRepository.unitConfig?.unitOf(system, quantity)?.let { unitMap[quantity] = it }
        unitSystemMap[quantity] = system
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

    // The two ends of the gradient of the progress screens' measurement cards and charts
    val progressionMeasurementColors: IntArray
        get() = intArrayOf(Color.parseColor("#FF5C6BC0"), Color.parseColor("#FF3949AB"))

    // The colours of the before and after sides of a check-in comparison
    fun getComparisonColors(): List<String> = listOf("#5C6BC0", "#26A69A")

    // The gradient of the workout screens and charts
    fun getWorkoutColors(): IntArray = intArrayOf(Color.parseColor("#FFFF7043"), Color.parseColor("#FFF4511E"))

    fun getWorkoutColor(): Int = getWorkoutColors().last()

    val workoutColor: Int
        @JvmName("workoutColorValue") get() = getWorkoutColor()

    // The colours of activity from fitness trackers
    fun getGoogleFitColors(): IntArray = intArrayOf(Color.parseColor("#FF66BB6A"), Color.parseColor("#FF43A047"))

    fun getGoogleFitColor(): Int = getGoogleFitColors().last()

    val googleFitColor: Int
        @JvmName("googleFitColorValue") get() = getGoogleFitColor()
    // The two ends of the cardio cards' gradient (the app's cardio orange)
    fun getCardioColors(): IntArray = intArrayOf(Color.parseColor("#FFFFA726"), Color.parseColor("#FFF57C00"))

    // The two ends of the live-session cards' gradient (the app's video-call purple)
    val liveSessionColors: IntArray
        get() = intArrayOf(Color.parseColor("#FF7E57C2"), Color.parseColor("#FF512DA8"))
}
