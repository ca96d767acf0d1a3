package com.seltafen.fitness.modules.home.model

/** The rows of the custom food form, in their order (a row's ordinal is its position). */
enum class AddNewMealItems {
    NAME,
    SERVING_VALUE,
    SERVING_SIZE,
    SERVING_UNIT,
    NUTRITION_HEADER,
    CALORIES,
    PROTEIN,
    CARBS,
    FAT,
}
