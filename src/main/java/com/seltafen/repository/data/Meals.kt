package com.seltafen.repository.data

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.PropertyName

// A meal (or supplement) of a day: its groups of food items, or macros only.
data class Meals(
    @get:PropertyName("type") @set:PropertyName("type") var type: String? = null,
    @get:PropertyName("id") @set:PropertyName("id") var id: String? = null,
    @get:PropertyName("name") @set:PropertyName("name") var name: String? = null,
    @get:PropertyName("macros") @set:PropertyName("macros") var macros: Macros? = null,
    @get:PropertyName("groups") @set:PropertyName("groups") var groups: List<DayGroup>? = null,
)

// A group of food items of a meal.
data class DayGroup(
    @get:PropertyName("type") @set:PropertyName("type") var type: String = "",
    @get:PropertyName("calories") @set:PropertyName("calories") var calories: Double? = null,
    @get:PropertyName("foodItems") @set:PropertyName("foodItems") var foodItems: List<DayFoodItem>? = null,
)

// A food item of a group, referring to a food recipe or a user food item.
data class DayFoodItem(
    @get:PropertyName("ref") @set:PropertyName("ref") var ref: DocumentReference? = null,
    @get:PropertyName("serving") @set:PropertyName("serving") var serving: Serving? = null,
)

enum class MealTypes(val value: String) {
    MACROS("macros"),
    FOOD("food"),
}
