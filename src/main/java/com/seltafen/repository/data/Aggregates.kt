package com.seltafen.repository.data

import com.google.firebase.firestore.PropertyName

// Values of the active plan's aggregate documents (plans/<id>/aggregate/<type>).

// Progress of one scheduled workout, keyed "<dayId>:<workoutId>" in the workout aggregate.
data class WorkoutProgress(
    @get:PropertyName("ex_count") @set:PropertyName("ex_count") var exerciseCount: Int? = null,
    @get:PropertyName("completed") @set:PropertyName("completed") var completed: Int? = null,
    @get:PropertyName("is_complete") @set:PropertyName("is_complete") var is_complete: Boolean? = null,
)

// A workout the user did on demand (explore or logged by hand), keyed by date then workout id.
data class ODWorkoutAggregate(
    @get:PropertyName("meta") @set:PropertyName("meta") var meta: Workout? = null,
    @get:PropertyName("source") @set:PropertyName("source") var source: String? = null,
)

// What the user ate on a day, summed.
data class NutritionProgress(
    @get:PropertyName("calories") @set:PropertyName("calories") var calories: Double = 0.0,
    @get:PropertyName("protein") @set:PropertyName("protein") var protein: Double = 0.0,
    @get:PropertyName("fat") @set:PropertyName("fat") var fat: Double = 0.0,
    @get:PropertyName("carbs") @set:PropertyName("carbs") var carbs: Double = 0.0,
)

// Water the user drank on a day (ml).
data class WaterAggregate(
    @get:PropertyName("total") @set:PropertyName("total") var total: Double? = null,
)

// The best value of an exercise on a date: value1 (reps, duration, distance …) and value2 (weight).
data class ExerciseMax(
    @get:PropertyName("value1") @set:PropertyName("value1") var value1: Double? = null,
    @get:PropertyName("value2") @set:PropertyName("value2") var value2: Double? = null,
)

// An exercise's logged maxima by type, each by date, and its bookmarks by type.
data class ExerciseAggregate(
    @get:PropertyName("name") @set:PropertyName("name") var name: String? = null,
    @get:PropertyName("reps") @set:PropertyName("reps") var reps: Map<String, ExerciseMax>? = null,
    @get:PropertyName("weight") @set:PropertyName("weight") var repsAndWeight: Map<String, ExerciseMax>? = null,
    @get:PropertyName("duration") @set:PropertyName("duration") var duration: Map<String, ExerciseMax>? = null,
    @get:PropertyName("distance") @set:PropertyName("distance") var distance: Map<String, ExerciseMax>? = null,
    @get:PropertyName("meters") @set:PropertyName("meters") var meters: Map<String, ExerciseMax>? = null,
    @get:PropertyName("cals") @set:PropertyName("cals") var cals: Map<String, ExerciseMax>? = null,
    @get:PropertyName("bookmark") @set:PropertyName("bookmark") var bookmark: Map<String, Boolean>? = null,
)

// Written to the check-in aggregate: the new check-in's document by its date.
data class CheckInAggregate(
    @get:PropertyName("data") @set:PropertyName("data") var data: HashMap<String?, Any?>? = null,
)

// The check-in aggregate as read: check-in documents by date, and whether each date has photos.
data class CheckInAggregates(
    @get:PropertyName("data") @set:PropertyName("data") var data: HashMap<String, Any?>? = null,
    @get:PropertyName("photos") @set:PropertyName("photos") var photos: HashMap<String, Boolean>? = null,
)
