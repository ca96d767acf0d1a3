package com.seltafen.fitness.ui.workout.workoutmarkcomplete

// The mark-complete screen under its earlier name.
typealias WorkoutMarkCompleteFragment = WorkoutMarkCompleteNFragment
