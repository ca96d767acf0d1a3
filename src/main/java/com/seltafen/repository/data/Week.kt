package com.seltafen.repository.data

import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.PropertyName

// A week of the active plan (plans/<id>/weeks/<id>): its seven days, and the water target.
data class Week(
    @get:PropertyName("days") @set:PropertyName("days") var days: List<Day>? = null,
    @get:PropertyName("water") @set:PropertyName("water") var water: WeekWater? = null,
    // "d1".."d7": the day's workout buckets as the coach arranged them
    @get:PropertyName("daily") @set:PropertyName("daily") var dayDataMap: Map<String, WeekDayBuckets>? = null,
)

// The week's water target (ml a day), when the coach set one.
data class WeekWater(
    @get:PropertyName("required") @set:PropertyName("required") var required: Boolean? = null,
    @get:PropertyName("value") @set:PropertyName("value") var value: Int? = null,
)

// Workout buckets of a day: the workouts (paths) before (wb) and after (wa) the main one.
data class WeekDayBuckets(
    @get:PropertyName("wb") @set:PropertyName("wb") var wb: List<String>? = null,
    @get:PropertyName("wa") @set:PropertyName("wa") var wa: List<String>? = null,
)

// What the user ate on a day (user's daywise "<date>:nutrition"): meal groups and the day's macros.
data class DayWise(
    @get:PropertyName("groups") @set:PropertyName("groups") var groups: List<DayGroup>? = null,
    @get:PropertyName("macro") @set:PropertyName("macro") var macro: Macros? = null,
    @get:PropertyName("date") @set:PropertyName("date") var date: String? = null,
    @get:PropertyName("type") @set:PropertyName("type") var type: String? = TYPE_NUTRITION,
) {
    // Sums the foods into each group's calories and the day's macros
    @Exclude
    fun recompute() {
        var total = Macros()
        groups?.forEach { group ->
            val groupMacros = group.foodItems.orEmpty().fold(Macros()) { sum, item -> sum + item.macro }
            group.calories = groupMacros.calories
            total += groupMacros
        }
        macro = total
    }

    companion object {
        const val TYPE_NUTRITION = "nutrition"
    }
}

// The user's bookmarks by explore type ("workouts", "foodRecipes" …): ids.
data class FavoriteInfo(
    @get:PropertyName("data") @set:PropertyName("data") var data: HashMap<String, List<String>> = HashMap(),
)

// The user's BMR document (misc/bmr): the macros derived from it.
data class Bmr(
    @get:PropertyName("macros") @set:PropertyName("macros") var macros: Macros? = null,
)
