package com.seltafen.repository.components

import com.seltafen.repository.data.ExerciseDetail
import com.seltafen.repository.data.Workout
import com.seltafen.repository.data.WorkoutDayWise

// A workout of the trainer's library (companies/<id>/workouts/<id>).
class WorkoutWrap(id: String, path: String, val workout: Workout) : DocumentWrap(id, path, workout) {

    @JvmName("workoutOf")
    fun getWorkout(): Workout = workout
}

// An exercise of the trainer's library.
class ExerciseWrap(id: String, path: String, val exDetail: ExerciseDetail) : DocumentWrap(id, path, exDetail)

// The user's daywise document of a workout (see WorkoutDayWise).
class WorkoutDayWiseWrap(id: String, path: String, val dayWise: WorkoutDayWise) : DocumentWrap(id, path, dayWise) {

    companion object {
        // The same progress under another daywise id of the current user
        fun makeCopy(id: String, dayWise: WorkoutDayWise): WorkoutDayWiseWrap =
            WorkoutDayWiseWrap(id, com.seltafen.repository.core.WorkoutDayWiseRepository.pathOf(id), dayWise)
    }
}
