package com.seltafen.repository.data

import com.google.firebase.firestore.PropertyName

// One measurement the user tracks (user's "measurements" map, keyed by measurable tag).
data class UserMeasurement(
    @get:PropertyName("tracking") @set:PropertyName("tracking") var tracking: Boolean? = null,
    @get:PropertyName("priority") @set:PropertyName("priority") var priority: Int? = null,
    @get:PropertyName("target") @set:PropertyName("target") var target: Double? = null,
    @get:PropertyName("start") @set:PropertyName("start") var start: Double? = null,
    @get:PropertyName("optional") @set:PropertyName("optional") var optional: Boolean? = null,
)
