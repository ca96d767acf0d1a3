package com.seltafen.repository.data

import com.google.firebase.firestore.PropertyName

// A measurement asked at check-in (checkin_config.measurements, keyed by measurable tag).
data class Measurements(
    @get:PropertyName("enabled") @set:PropertyName("enabled") var enabled: Boolean? = null,
    @get:PropertyName("mandatory") @set:PropertyName("mandatory") var mandatory: Boolean? = null,
    @get:PropertyName("priority") @set:PropertyName("priority") var priority: Int? = null,
    // the measurable's tag, its shown name and unit type, and whether a check-in may leave it out
    @get:PropertyName("key") @set:PropertyName("key") var key: String? = null,
    @get:PropertyName("value") @set:PropertyName("value") var value: String? = null,
    @get:PropertyName("unit") @set:PropertyName("unit") var unit: String? = null,
    @get:PropertyName("optional") @set:PropertyName("optional") var optional: Boolean? = null,
) : JsonParcelable {
    companion object CREATOR : JsonParcelCreator<Measurements>(Measurements::class.java)
}
