package com.seltafen.repository.data

import com.google.firebase.firestore.PropertyName

// A measurement asked at check-in (checkin_config.measurements, keyed by measurable tag).
data class Measurements(
    @get:PropertyName("enabled") @set:PropertyName("enabled") var enabled: Boolean? = null,
    @get:PropertyName("mandatory") @set:PropertyName("mandatory") var mandatory: Boolean? = null,
    @get:PropertyName("priority") @set:PropertyName("priority") var priority: Int? = null,
) : JsonParcelable {
    companion object CREATOR : JsonParcelCreator<Measurements>(Measurements::class.java)
}
