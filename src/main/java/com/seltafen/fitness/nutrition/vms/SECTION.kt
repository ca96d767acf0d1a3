package com.seltafen.fitness.nutrition.vms

/** The lists of foods a food list shows, by ordinal (a fragment argument). */
enum class SECTION {
    MEAL_PLAN,
    RECENT,
    MY_FOOD,
    SEARCH,
    TRAINER_FOOD,
    BROWSE_RECIPE,
}
