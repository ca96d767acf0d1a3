package com.seltafen.repository.data

import com.google.firebase.Timestamp
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.PropertyName

// A workout done (or being done) on a day: the user's daywise document "<day>:<workout>:workout:<plan|free>".
data class WorkoutDayWise(
    @get:PropertyName("type") @set:PropertyName("type") var type: String? = null,
    @get:PropertyName("workoutId") @set:PropertyName("workoutId") var workoutId: String? = null,
    @get:PropertyName("plan_id") @set:PropertyName("plan_id") var plan_id: String? = null,
    @get:PropertyName("source") @set:PropertyName("source") var source: String? = null,
    @get:PropertyName("date") @set:PropertyName("date") var date: Timestamp? = null,
    @get:PropertyName("start_time") @set:PropertyName("start_time") var start_time: Timestamp? = null,
    @get:PropertyName("end_time") @set:PropertyName("end_time") var end_time: Timestamp? = null,
    // seconds
    @get:PropertyName("duration") @set:PropertyName("duration") var duration: Int = 0,
    @get:PropertyName("distance") @set:PropertyName("distance") var distance: Double? = null,
    // exercises (sets) in the workout and how many are done
    @get:PropertyName("exCount") @set:PropertyName("exCount") var exCount: Int = 0,
    @get:PropertyName("completed") @set:PropertyName("completed") var completed: Int = 0,
    @get:PropertyName("cals") @set:PropertyName("cals") var cals: Int = 0,
    @get:PropertyName("min_hr") @set:PropertyName("min_hr") var min_hr: Int = 0,
    @get:PropertyName("avg_hr") @set:PropertyName("avg_hr") var avg_hr: Int = 0,
    @get:PropertyName("max_hr") @set:PropertyName("max_hr") var max_hr: Int = 0,
    @get:PropertyName("feedback") @set:PropertyName("feedback") var feedback: Int? = null,
    @get:PropertyName("feedbackV2") @set:PropertyName("feedbackV2") var feedbackV2: Int? = null,
    @get:PropertyName("notes") @set:PropertyName("notes") var notes: String? = null,
    @get:PropertyName("_complete") @set:PropertyName("_complete") var _complete: Boolean = false,
    @get:PropertyName("bp_feedback") @set:PropertyName("bp_feedback") var bp_feedback: Map<String, Map<String, Int>>? = null,
    @get:PropertyName("set_adjust_map") @set:PropertyName("set_adjust_map") var set_adjust_map: Map<String, MutableList<Int?>?>? = null,
    @get:PropertyName("group_adjustment") @set:PropertyName("group_adjustment") var group_adjustment: List<Map<String, Int?>>? = null,
    // logged sets: "<exercise ref>:group<i>[:<n-th same exercise>]" -> one entry a set
    @get:PropertyName("log") @set:PropertyName("log") var log: HashMap<String, MutableList<ExLogs>>? = null,
    // the workout as it was done
    @get:PropertyName("meta") @set:PropertyName("meta") var meta: Workout? = null,
) {
    fun is_complete(): Boolean = _complete
}

// One logged set of an exercise.
data class ExLogs(
    @get:PropertyName("reps") @set:PropertyName("reps") var reps: Double? = null,
    @get:PropertyName("weight") @set:PropertyName("weight") var weight: Double? = null,
    @get:PropertyName("duration") @set:PropertyName("duration") var duration: Double? = null,
    @get:PropertyName("distance") @set:PropertyName("distance") var distance: Double? = null,
    // the alternative done instead of the exercise, with its name
    @get:PropertyName("eid") @set:PropertyName("eid") var eid: String? = null,
    @get:PropertyName("name") @set:PropertyName("name") var name: String? = null,
) {
    // the value logged for a tracking type (ExerciseType value)
    @Exclude
    fun valueOf(type: String?): Double? = when (type) {
        ExerciseType.WEIGHT.value -> weight
        ExerciseType.DURATION.value -> duration
        "distance" -> distance
        else -> reps
    }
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
