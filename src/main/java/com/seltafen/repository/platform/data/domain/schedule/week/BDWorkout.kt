package com.seltafen.repository.platform.data.domain.schedule.week

import com.seltafen.repository.platform.data.domain.stringify
import com.google.firebase.firestore.PropertyName

/** A workout a day of a week copies in. */
data class BDWorkout(
    @get:PropertyName("id") @set:PropertyName("id")
    var id: String? = null
) {
    companion object {
        fun parse(any: Any?): BDWorkout? {
            val data = any as? Map<String, Any?> ?: return null
            return BDWorkout(id = stringify(data["id"]))
        }
    }
}

/** A cardio workout of a week; its duration in the newer field when set. */
data class BDCardioWorkout(
    @get:PropertyName("duration") @set:PropertyName("duration")
    var duration: Int? = null,

    @get:PropertyName("duration_v2") @set:PropertyName("duration_v2")
    var durationV2: Int? = null
)
