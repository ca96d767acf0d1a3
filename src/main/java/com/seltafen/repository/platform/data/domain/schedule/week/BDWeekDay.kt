package com.seltafen.repository.platform.data.domain.schedule.week

import com.seltafen.repository.platform.data.domain.stringify
import com.google.firebase.firestore.PropertyName

/** A day of a week: its meal plans and supplement plans (the first of each is the assigned one). */
data class BDWeekDay(
    @get:PropertyName("id") @set:PropertyName("id")
    var id: String? = null,

    @get:PropertyName("ml") @set:PropertyName("ml")
    var meals: List<BDWeekDayMeals?>? = null,

    @get:PropertyName("sl") @set:PropertyName("sl")
    var supplements: List<BDWeekDayMeals?>? = null
) {
    companion object {
        fun parse(any: Any?): BDWeekDay? {
            val data = any as? Map<String, Any?> ?: return null
            return BDWeekDay(
                id = stringify(data["id"]),
                meals = (data["ml"] as? List<Any?>)?.map { BDWeekDayMeals.parse(it) },
                supplements = (data["sl"] as? List<Any?>)?.map { BDWeekDayMeals.parse(it) }
            )
        }
    }
}
