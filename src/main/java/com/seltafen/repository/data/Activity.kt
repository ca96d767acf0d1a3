package com.seltafen.repository.data

import com.google.firebase.firestore.PropertyName

// A day's activity targets ("activity" of a week day).
data class Activity(
    @get:PropertyName("steps") @set:PropertyName("steps") var steps: Int? = null,
    @get:PropertyName("energy") @set:PropertyName("energy") var energy: Int? = null,
    @get:PropertyName("water") @set:PropertyName("water") var water: Double? = null,
    // whether the day sets activity goals, and the goals
    @get:PropertyName("required") @set:PropertyName("required") var required: Boolean? = null,
    @get:PropertyName("goals") @set:PropertyName("goals") var activityGoals: ActivityGoals? = null,
)

// The day's activity goals the home activity card measures the tracker's values against.
data class ActivityGoals(
    @get:PropertyName("distance") @set:PropertyName("distance") var distanceGoal: Float? = null,
    @get:PropertyName("steps") @set:PropertyName("steps") var stepsGoals: Float? = null,
    @get:PropertyName("flights") @set:PropertyName("flights") var flightsGoal: Float? = null,
    @get:PropertyName("move_minutes") @set:PropertyName("move_minutes") var moveMinutesGoals: Float? = null,
    @get:PropertyName("energy") @set:PropertyName("energy") var energyGoal: Float? = null,
)
