package com.seltafen.repository.platform.data.domain.aggregate

import com.seltafen.repository.platform.data.common.StateWrap

// A user's aggregate documents (activity, check-ins, exercises, measurements, nutrition, on-demand workouts,
// water, workouts): nothing reads their fields yet, so each is kept as the document's field map.

typealias FDAggregateWorkout = Map<String, Any?>

open class FDAggregateWrap(
    override val id: String,
    override val path: String,
    private val aggregate: Map<String, Any?>
) : StateWrap<Map<String, Any?>> {
    override fun getState(): Map<String, Any?> {
        return aggregate
    }
}

typealias FDAggregateActivityWrap = FDAggregateWrap
typealias FDAggregateCheckInWrap = FDAggregateWrap
typealias FDAggregateExerciseWrap = FDAggregateWrap
typealias FDAggregateMeasurementsWrap = FDAggregateWrap
typealias FDAggregateNutritionWrap = FDAggregateWrap
typealias FDAggregateODWorkoutWrap = FDAggregateWrap
typealias FDAggregateWaterWrap = FDAggregateWrap
