package com.seltafen.fitness.nutrition.vms

/** Where a food search looks: the coach's foods ("Recommended") and all foods, as two tabs. */
enum class FoodQuerySegment {
    BOTH,
}
