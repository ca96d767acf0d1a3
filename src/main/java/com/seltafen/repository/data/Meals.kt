package com.seltafen.repository.data

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.PropertyName

// A meal (or supplement) plan of a day: its groups of food items, or macros only.
data class Meals(
    @get:PropertyName("type") @set:PropertyName("type") var type: String? = null,
    @get:PropertyName("id") @set:PropertyName("id") var id: String? = null,
    @get:PropertyName("name") @set:PropertyName("name") var name: String? = null,
    @get:PropertyName("display_name") @set:PropertyName("display_name") var display_name: String? = null,
    @get:PropertyName("desc") @set:PropertyName("desc") var desc: String? = null,
    @get:PropertyName("macros") @set:PropertyName("macros") var macros: Macros? = null,
    @get:PropertyName("groups") @set:PropertyName("groups") var groups: List<DayGroup>? = null,
    @get:PropertyName("thumbnail") @set:PropertyName("thumbnail") var thumbnail: String? = null,
)

// A group (meal category) of food items of a meal plan or of a day's log: when it is eaten, the coach's notes,
// its foods and its supplements.
data class DayGroup(
    @get:PropertyName("type") @set:PropertyName("type") var type: String = "",
    @get:PropertyName("calories") @set:PropertyName("calories") var calories: Double? = null,
    @get:PropertyName("iftime") @set:PropertyName("iftime") var iftime: String? = null,
    @get:PropertyName("notes") @set:PropertyName("notes") var notes: String? = null,
    @get:PropertyName("foodItems") @set:PropertyName("foodItems") var foodItems: List<DayFoodItem>? = null,
    @get:PropertyName("supplements") @set:PropertyName("supplements") var supplements: List<DayFoodItem>? = null,
)

// A food item of a group, referring to a food recipe or a user food item: [quantity] × [serving], in all
// [servingSize] of the food's unit, taken by serving or by size ([selectedType]), holding [macro].
data class DayFoodItem(
    @get:PropertyName("ref") @set:PropertyName("ref") var ref: DocumentReference? = null,
    @get:PropertyName("quantity") @set:PropertyName("quantity") var quantity: Double = 1.0,
    @get:PropertyName("serving") @set:PropertyName("serving") var serving: String? = null,
    @get:PropertyName("serving_size") @set:PropertyName("serving_size") var servingSize: Double = 0.0,
    @get:PropertyName("selected_type") @set:PropertyName("selected_type") var selectedType: String? = null,
    @get:PropertyName("macro") @set:PropertyName("macro") var macro: Macros? = null,
)

// The serving one of a logged food's quantity was
fun DayFoodItem.toServing(): Serving = Serving(
    label = serving,
    servingSize = if (quantity > 0) servingSize / quantity else servingSize,
    qty = quantity,
    macros = macro?.let { if (quantity > 0) it.times(1 / quantity) else it },
    selectedType = selectedType,
)

enum class MealTypes(val value: String) {
    MACROS("macros"),
    FOOD("food"),
}
