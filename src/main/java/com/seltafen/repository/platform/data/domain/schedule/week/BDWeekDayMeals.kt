package com.seltafen.repository.platform.data.domain.schedule.week

import com.seltafen.repository.platform.data.domain.doublify
import com.seltafen.repository.platform.data.domain.stringify
import com.google.firebase.firestore.PropertyName

/** A meal (or supplement) plan of a day: its groups by category, and calories per category. */
data class BDWeekDayMeals(
    @get:PropertyName("id") @set:PropertyName("id")
    var id: String? = null,

    @get:PropertyName("groups") @set:PropertyName("groups")
    var groups: List<BDWeekDayMealGroup>? = null,

    @get:PropertyName("groups_meta") @set:PropertyName("groups_meta")
    var groupsMeta: Map<String, BDWeekDayMealGroup>? = null
) {
    companion object {
        fun parse(any: Any?): BDWeekDayMeals? {
            val data = any as? Map<String, Any?> ?: return null
            return BDWeekDayMeals(
                id = stringify(data["id"]),
                groups = (data["groups"] as? List<Any?>)?.mapNotNull { BDWeekDayMealGroup.parse(it) },
                groupsMeta = (data["groups_meta"] as? Map<*, *>)?.mapNotNull {
                    val key = stringify(it.key)
                    val value = BDWeekDayMealGroup.parse(it.value)
                    if (key != null && value != null) Pair(key, value) else null
                }?.toMap()
            )
        }
    }
}

/** One category of a meal plan (breakfast, lunch, ...) and its calories. */
data class BDWeekDayMealGroup(
    @get:PropertyName("type") @set:PropertyName("type")
    var type: String? = null,

    @get:PropertyName("calories") @set:PropertyName("calories")
    var calories: Double? = null
) {
    companion object {
        fun parse(any: Any?): BDWeekDayMealGroup? {
            val data = any as? Map<String, Any?> ?: return null
            return BDWeekDayMealGroup(
                type = stringify(data["type"]),
                calories = data["calories"].doublify(null)
            )
        }
    }
}
