package com.seltafen.repository.components

import com.google.firebase.firestore.DocumentSnapshot
import com.seltafen.repository.core.AggregateRepository
import com.seltafen.repository.data.AGGREGATES
import com.seltafen.repository.data.CheckInAggregates
import com.seltafen.repository.data.ExerciseAggregate
import com.seltafen.repository.data.NutritionProgress
import com.seltafen.repository.data.ODWorkoutAggregate
import com.seltafen.repository.data.WaterAggregate
import com.seltafen.repository.data.WorkoutProgress
import org.json.JSONObject

/**
 * An aggregate document whose fields are entries keyed by day (or "<day>:<workout>") — kept as [map];
 * written back whole by [toHashMap].
 */
abstract class MapAggregateWrap<V>(
    private val _id: String,
    private val _path: String,
    val map: HashMap<String, V>,
) : BaseAggregateWrap() {

    override val id: String get() = _id

    override val remotePath: String get() = _path

    override fun toJSON(): JSONObject = JSONObject(toHashMap() as Map<*, *>)

    override fun toHashMap(): HashMap<String, Any> {
        val out = HashMap<String, Any>()
        map.forEach { (key, value) -> if (value != null) out[key] = value as Any }
        return out
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> toDataObject(): T = map as T
}

/** The entries of an aggregate document, each field read as a [type]. */
internal fun <V> DocumentSnapshot.entries(type: Class<V>): HashMap<String, V> {
    val out = HashMap<String, V>()
    data?.keys?.forEach { key -> get(key, type)?.let { out[key] = it } }
    return out
}

class WorkoutAggregateWrap(id: String, path: String, map: HashMap<String, WorkoutProgress>) :
    MapAggregateWrap<WorkoutProgress>(id, path, map)

class ODWorkoutAggregateWrap(id: String, path: String, map: HashMap<String, HashMap<String, ODWorkoutAggregate>>) :
    MapAggregateWrap<HashMap<String, ODWorkoutAggregate>>(id, path, map)

class ExerciseAggregateWrap(id: String, path: String, map: HashMap<String, ExerciseAggregate>) :
    MapAggregateWrap<ExerciseAggregate>(id, path, map)

class NutritionAggregateWrap(id: String, path: String, map: HashMap<String, NutritionProgress>) :
    MapAggregateWrap<NutritionProgress>(id, path, map)

class WaterAggregateWrap(id: String, path: String, map: HashMap<String, WaterAggregate>) :
    MapAggregateWrap<WaterAggregate>(id, path, map) {
    val waterAggregate: HashMap<String, WaterAggregate> get() = map
}

class MeasurementAggregateWrap(id: String, path: String, map: HashMap<String, HashMap<String, Double>>) :
    MapAggregateWrap<HashMap<String, Double>>(id, path, map) {

    val measurementAggregate: HashMap<String, HashMap<String, Double>> get() = map

    companion object {
        // The measurements of the active plan's aggregate, by date: merged into the document
        fun makeWrap(map: HashMap<String, HashMap<String, Double>>): MeasurementAggregateWrap =
            MeasurementAggregateWrap(
                AGGREGATES.MEASUREMENTS.value,
                AggregateRepository.activeAggregateOf(AGGREGATES.MEASUREMENTS.value),
                map
            )
    }
}

class CheckInAggregateWrap(private val _id: String, private val _path: String, val checkInAggregates: CheckInAggregates) :
    BaseAggregateWrap() {

    override val id: String get() = _id

    override val remotePath: String get() = _path

    override fun toJSON(): JSONObject = JSONObject(toHashMap() as Map<*, *>)

    override fun toHashMap(): HashMap<String, Any> = HashMap<String, Any>().apply {
        checkInAggregates.data?.let { put("data", it) }
        checkInAggregates.photos?.let { put("photos", it) }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> toDataObject(): T = checkInAggregates as T
}
