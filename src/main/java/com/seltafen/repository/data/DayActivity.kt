package com.seltafen.repository.data

import com.google.firebase.firestore.PropertyName

// Activity synced from a fitness tracker for one day (user's daywise/<activity id>).
data class DayActivity(
    @get:PropertyName("date") @set:PropertyName("date") var date: String? = null,
    @get:PropertyName("type") @set:PropertyName("type") var type: String? = "activity",
    @get:PropertyName("source_tracker") @set:PropertyName("source_tracker") var source_tracker: String? = null,
    @get:PropertyName("plan_id") @set:PropertyName("plan_id") var planId: String? = null,
    @get:PropertyName("energy") @set:PropertyName("energy") var energy: Int? = null,
    @get:PropertyName("steps") @set:PropertyName("steps") var steps: Int? = null,
    @get:PropertyName("move_minutes") @set:PropertyName("move_minutes") var move_minutes: Int? = null,
    @get:PropertyName("flights") @set:PropertyName("flights") var flights: Int? = null,
    @get:PropertyName("distance_travelled") @set:PropertyName("distance_travelled") var distance_travelled: Double? = null,
)
