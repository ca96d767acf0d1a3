package com.seltafen.repository.data

import com.google.firebase.firestore.PropertyName

// The water the user logged on a day (user's daywise "<yyyyMMdd>:water"): each drink with its time.
data class WaterDayWise(
    @get:PropertyName("date") @set:PropertyName("date") var date: String? = null,
    @get:PropertyName("type") @set:PropertyName("type") var type: String? = "water",
    @get:PropertyName("logs") @set:PropertyName("logs") var logs: List<WaterLog>? = null,
)

// One drink: its volume (ml) and the time it was drunk, as shown ("08:30 am").
data class WaterLog(
    @get:PropertyName("value") @set:PropertyName("value") var value: Double? = null,
    @get:PropertyName("time") @set:PropertyName("time") var time: String? = null,
)
