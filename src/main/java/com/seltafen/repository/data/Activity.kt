package com.seltafen.repository.data

import com.google.firebase.firestore.PropertyName

// A day's activity targets ("activity" of a week day).
data class Activity(
    @get:PropertyName("steps") @set:PropertyName("steps") var steps: Int? = null,
    @get:PropertyName("energy") @set:PropertyName("energy") var energy: Int? = null,
    @get:PropertyName("water") @set:PropertyName("water") var water: Double? = null,
)
