/*
 * Names tag categories, each carrying the string key it is stored under.
 */
package com.seltafen.repository.components

enum class TAGS(val value: String) {
    BODYPARTS("targetAreas"),
    EQUIPMENTS("equipments"),
    MUSCLEGROUPS("muscleGroups"),
    NUTRITION("nutrition"),
    MEAL_CATEGORIES("mealCategories"),
    SERVING("serving"),
    /**
     * Has the same value as BODYPARTS, so a value string alone cannot tell the two apart.
     */
    TARGETAREAS("targetAreas"),
    PROFILE("profile"),
    UNITS("unitType"),
    MEASUREMENTS("measurables"),
    SIDES("sides"),
    WOSUBTYPES("woSubTypes"),
    MANUAL_WORKOUTS("manualWorkouts"),
    PHOTOS("photos")
}
