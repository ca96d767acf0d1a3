/*
 * Holds a day's water setting under the Firestore keys value and required, and builds it from a
 * raw map.
 */
package com.seltafen.repository.platform.data.domain.schedule.week

import com.seltafen.repository.platform.data.domain.boolify
import com.seltafen.repository.platform.data.domain.intify
import com.google.firebase.firestore.PropertyName

data class BDWeekDayWater(
    @get:PropertyName("value") @set:PropertyName("value")
    var value: Int? = 0,
    @get:PropertyName("required") @set:PropertyName("required")
    var required: Boolean? = false
) {
    companion object {
        fun parse(any: Any?): BDWeekDayWater? {
            val data = any as? Map<String, Any?> ?: return null
            // Helper results pass straight through, so the defaults 0 and false apply only to
            // direct construction.
            return BDWeekDayWater(
                value = intify(data["value"]),
                required = boolify(data["required"])
            )
        }
    }
}
