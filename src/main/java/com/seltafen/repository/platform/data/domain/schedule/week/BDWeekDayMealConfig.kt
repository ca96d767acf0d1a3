package com.seltafen.repository.platform.data.domain.schedule.week

import com.seltafen.repository.platform.data.domain.stringify
import com.google.firebase.firestore.PropertyName

/** The meal (or supplement) plan a day of a week uses. */
data class BDWeekDayMealConfig(
    @get:PropertyName("id") @set:PropertyName("id")
    var id: String? = null
) {
    companion object {
        fun parse(any: Any?): BDWeekDayMealConfig? {
            val data = any as? Map<String, Any?> ?: return null
            return BDWeekDayMealConfig(id = stringify(data["id"]))
        }
    }
}
