package com.seltafen.repository.data

import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.PropertyName

/**
 * What a client ate on a day (user_profiles/<uid>/daywise/<yyyyMMdd>_nutrition): the foods logged per meal
 * category ([groups]) and the day's total [macro].
 */
data class DayWise(
    @get:PropertyName("date") @set:PropertyName("date") var date: String? = null,
    @get:PropertyName("type") @set:PropertyName("type") var type: String? = TYPE_NUTRITION,
    @get:PropertyName("macro") @set:PropertyName("macro") var macro: Macros? = null,
    @get:PropertyName("groups") @set:PropertyName("groups") var groups: MutableList<DayGroup>? = null,
) {
    /** Sums the foods into each group's calories and the day's macros. */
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

/** The serving a logged food was taken in. */
fun DayFoodItem.toServing(): Serving = Serving(
    label = serving,
    servingSize = if (quantity > 0) servingSize / quantity else servingSize,
    qty = quantity,
    macros = macro?.let { if (quantity > 0) it.times(1 / quantity) else it },
    selectedType = selectedType,
)
