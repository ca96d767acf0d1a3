package com.seltafen.repository.data

import com.google.firebase.Timestamp
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.PropertyName

/**
 * What the user did of a scheduled (or on-demand, or logged) workout on a day: the user's daywise document
 * "<dayId>:<workoutId>:workout:<planId|free>".
 */
data class WorkoutDayWise(
    @get:PropertyName("workoutId") @set:PropertyName("workoutId") var workoutId: String? = null,
    @get:PropertyName("type") @set:PropertyName("type") var type: String? = null,
    @get:PropertyName("source") @set:PropertyName("source") var source: String? = null,
    @get:PropertyName("plan_id") @set:PropertyName("plan_id") var plan_id: String? = null,
    @get:PropertyName("date") @set:PropertyName("date") var date: Timestamp? = null,
    @get:PropertyName("start_time") @set:PropertyName("start_time") var start_time: Timestamp? = null,
    @get:PropertyName("end_time") @set:PropertyName("end_time") var end_time: Timestamp? = null,
    // seconds
    @get:PropertyName("duration") @set:PropertyName("duration") var duration: Int = 0,
    @get:PropertyName("distance") @set:PropertyName("distance") var distance: Double? = null,
    // sets of exercises in the workout, and how many are done
    @get:PropertyName("ex_count") @set:PropertyName("ex_count") var exCount: Int = 0,
    @get:PropertyName("completed") @set:PropertyName("completed") var completed: Int = 0,
    // (its JVM accessors are named apart from is_complete() below, which the mapper skips)
    @get:JvmName("getIsComplete") @set:JvmName("setIsComplete")
    @get:PropertyName("is_complete") @set:PropertyName("is_complete") var _complete: Boolean = false,
    // how hard it felt: the 3-step feedback (ordinal) and the RPE 1-10
    @get:PropertyName("feedback") @set:PropertyName("feedback") var feedback: Int? = null,
    @get:PropertyName("feedback_v2") @set:PropertyName("feedback_v2") var feedbackV2: Int? = null,
    @get:PropertyName("notes") @set:PropertyName("notes") var notes: String? = null,
    @get:PropertyName("cals") @set:PropertyName("cals") var cals: Int = 0,
    @get:PropertyName("min_hr") @set:PropertyName("min_hr") var min_hr: Int = 0,
    @get:PropertyName("max_hr") @set:PropertyName("max_hr") var max_hr: Int = 0,
    @get:PropertyName("avg_hr") @set:PropertyName("avg_hr") var avg_hr: Int = 0,
    @get:PropertyName("bp_feedback") @set:PropertyName("bp_feedback") var bp_feedback: Map<String, Map<String, Int>>? = null,
    @get:PropertyName("set_adjust_map") @set:PropertyName("set_adjust_map") var set_adjust_map: Map<String, MutableList<Int?>?>? = null,
    @get:PropertyName("group_adjustment") @set:PropertyName("group_adjustment") var group_adjustment: List<Map<String, Int?>>? = null,
    // "<exercise ref>:group<n>[:<repeat>]" -> the sets logged
    @get:PropertyName("log") @set:PropertyName("log") var log: HashMap<String, MutableList<ExLogs>>? = null,
    // the workout as done (for a workout logged by hand, with what the user entered)
    @get:PropertyName("meta") @set:PropertyName("meta") var meta: Workout? = null,
) {
    @Exclude
    fun is_complete(): Boolean = _complete
}

// Sets of each group before and after body-part feedback adjusted them.
data class AdjustmentTuple(val original: Int?, val adjusted: Int?)

data class GroupAdjustment(val groups: List<AdjustmentTuple>) {
    fun toFirebaseMap(): List<Map<String, Int?>> = groups.map { mapOf("o" to it.original, "a" to it.adjusted) }
}

// Sets of each exercise ref after adjustment, by group.
typealias SetAdjustmentMap = Map<String, MutableList<Int?>?>

// What a fitness tracker measured during a workout.
data class WorkoutFitnessData(
    var calories: Int? = null,
    var heartRateMin: Int? = null,
    var heartRateMax: Int? = null,
    var heartRateAvg: Int? = null,
    var distance: Double? = null,
)

// A tracker gave nothing usable: no calories or heart rate, or no distance where distance is tracked.
fun hasEmptyValue(data: WorkoutFitnessData, isDistanceTrackingRequired: Boolean): Boolean =
    (data.calories == null && data.heartRateAvg == null) || (isDistanceTrackingRequired && data.distance == null)
