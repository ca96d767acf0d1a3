package com.seltafen.repository.data

import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.PropertyName

// One schedule master placed on the plan ("wom"/"mlm" maps, keyed by master id): from day `start`, `duration` days.
data class MasterInfo(
    @get:PropertyName("start") @set:PropertyName("start") var start: Int = 0,
    @get:PropertyName("duration") @set:PropertyName("duration") var duration: Int = 0,
    @get:PropertyName("offset") @set:PropertyName("offset") var offset: Int = 0,
    @get:PropertyName("restricted") @set:PropertyName("restricted") var restricted: String? = null,
    @get:PropertyName("hidden") @set:PropertyName("hidden") var hidden: String? = null,
) {
    @get:Exclude @set:Exclude var id: String = ""
}
