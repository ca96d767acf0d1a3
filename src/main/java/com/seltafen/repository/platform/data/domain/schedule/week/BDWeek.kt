package com.seltafen.repository.platform.data.domain.schedule.week

import com.seltafen.repository.platform.data.domain.stringify
import com.google.firebase.firestore.PropertyName

/** A week of a plan (document plans/<planId>/weeks/<weekId>): its seven days, Monday first. */
data class BDWeek(
    @get:PropertyName("id") @set:PropertyName("id")
    var id: String? = null,

    @get:PropertyName("days") @set:PropertyName("days")
    var days: List<BDWeekDay?>? = null
) {
    companion object {
        fun parse(any: Any?): BDWeek? {
            val data = any as? Map<String, Any?> ?: return null
            return BDWeek(
                id = stringify(data["id"]),
                days = (data["days"] as? List<Any?>)?.map { BDWeekDay.parse(it) }
            )
        }
    }
}
