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
    @get:PropertyName("duration") @set:PropertyName("duration") var duration: Int? = null,
    @get:PropertyName("distance") @set:PropertyName("distance") var distance: Double? = null,
    @get:PropertyName("ex_count") @set:PropertyName("ex_count") var exCount: Int? = null,
    @get:PropertyName("completed") @set:PropertyName("completed") var completed: Int? = null,
    @get:PropertyName("is_complete") @set:PropertyName("is_complete") var _complete: Boolean? = null,
    @get:PropertyName("feedback") @set:PropertyName("feedback") var feedback: String? = null,
    @get:PropertyName("feedback_v2") @set:PropertyName("feedback_v2") var feedbackV2: Int? = null,
    @get:PropertyName("notes") @set:PropertyName("notes") var notes: String? = null,
    @get:PropertyName("cals") @set:PropertyName("cals") var cals: Int? = null,
    @get:PropertyName("min_hr") @set:PropertyName("min_hr") var min_hr: Int? = null,
    @get:PropertyName("max_hr") @set:PropertyName("max_hr") var max_hr: Int? = null,
    @get:PropertyName("avg_hr") @set:PropertyName("avg_hr") var avg_hr: Int? = null,
    @get:PropertyName("bp_feedback") @set:PropertyName("bp_feedback") var bp_feedback: Map<String, Map<String, Int>>? = null,
    @get:PropertyName("set_adjust_map") @set:PropertyName("set_adjust_map") var set_adjust_map: Map<String, MutableList<Int?>?>? = null,
    @get:PropertyName("group_adjustment") @set:PropertyName("group_adjustment") var group_adjustment: Map<String, Any?>? = null,
    // "<exercise ref>:group<n>[:<repeat>]" -> the sets logged
    @get:PropertyName("log") @set:PropertyName("log") var log: HashMap<String, List<ExLogs>>? = null,
    // the workout as done, for a workout logged by hand
    @get:PropertyName("meta") @set:PropertyName("meta") var meta: WorkoutDayWiseMeta? = null,
) {
    @Exclude
    fun is_complete(): Boolean = _complete == true
}

// A workout logged by hand: its type and what the user entered.
data class WorkoutDayWiseMeta(
    @get:PropertyName("name") @set:PropertyName("name") var name: String? = null,
    @get:PropertyName("type") @set:PropertyName("type") var type: String? = null,
    @get:PropertyName("sub_type") @set:PropertyName("sub_type") var subType: String? = null,
    @get:PropertyName("duration") @set:PropertyName("duration") var duration: Int? = null,
    @get:PropertyName("distance") @set:PropertyName("distance") var distance: Double? = null,
    @get:PropertyName("cals") @set:PropertyName("cals") var cals: Int? = null,
    @get:PropertyName("track_dist") @set:PropertyName("track_dist") var track_dist: Boolean? = null,
)
