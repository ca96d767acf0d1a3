package com.seltafen.fitness.modules.checkin.utils

import com.seltafen.fitness.modules.checkin.models.MeasurementModel
import com.seltafen.fitness.modules.checkin.models.MeasurementUnitType
import com.seltafen.repository.components.TAGS
import com.seltafen.repository.components.TagWrap
import com.seltafen.repository.core.TagsRepository
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.Measurements
import com.seltafen.repository.data.User
import com.seltafen.repository.data.UserMeasurement

/**
 * The measurables (the trainer's "measurables" tags) as the user tracks them, in the user's order
 * (their priority), with their shown names, unit types and targets.
 */
object MeasurementUnitUtils {

    // tag -> the user's settings for it, tracked ones only, by priority
    private val sortedMap = LinkedHashMap<String, UserMeasurement>()

    private val tags: TagWrap?
        get() = TagsRepository.getTagWrap(TAGS.MEASUREMENTS.value)

    /** Reads the user's tracked measurables again (after their profile changed). */
    fun updateSortedMap(user: User?) {
        sortedMap.clear()
        user?.measurements
            ?.filter { it.value.tracking == true }
            ?.entries
            ?.sortedBy { it.value.priority ?: Int.MAX_VALUE }
            ?.forEach { sortedMap[it.key] = it.value }
    }

    private fun tracked(): Map<String, UserMeasurement> {
        if (sortedMap.isEmpty()) updateSortedMap(UserRepository.getCurrentUser()?.user)
        return sortedMap
    }

    private fun modelOf(key: String, value: Double? = null): MeasurementModel = MeasurementModel(
        key,
        tags?.valueOf(key) ?: key,
        MeasurementUnitType(tags?.unitTypeOf(key) ?: ""),
        value,
        tracked()[key]?.target
    )

    /** Every measurable the user tracks. */
    fun getMeasurable(): List<MeasurementModel> = tracked().keys.map { modelOf(it) }

    /** The measurable values of a check-in ([measurements] by tag), tracked ones first in the user's order. */
    fun getMeasurablesFromObject(measurements: Map<String, Double?>?): List<MeasurementModel> {
        val values = measurements?.filterKeys { tags?.contains(it) == true } ?: return emptyList()
        val order = tracked().keys.toList()
        return values.keys
            .sortedBy { order.indexOf(it).takeIf { index -> index >= 0 } ?: Int.MAX_VALUE }
            .map { modelOf(it, values[it]) }
    }

    /**
     * The measurables a check-in asks for: those the check-in settings (the user's own, else the
     * trainer's) name and those the user tracks; every measurable of the trainer unless [trackedOnly].
     */
    fun getMeasurementsUnion(trackedOnly: Boolean): List<Measurements> {
        val config = UserRepository.getCurrentUser()?.user?.overrides?.checkin_config?.measurements
            ?: TrainerRepository.getTrainer()?.trainer?.checkInConfig?.measurements
        val keys = LinkedHashSet<String>()
        keys.addAll(tracked().keys)
        config?.filter { it.value.enabled != false }?.keys?.filter { tags?.contains(it) == true }?.let { keys.addAll(it) }
        if (!trackedOnly) keys.addAll(tags?.keys().orEmpty())
        return keys.map { key ->
            Measurements(
                key = key,
                value = tags?.valueOf(key) ?: key,
                unit = tags?.unitTypeOf(key),
                optional = config?.get(key)?.optional ?: tracked()[key]?.optional ?: true
            )
        }
    }
}
