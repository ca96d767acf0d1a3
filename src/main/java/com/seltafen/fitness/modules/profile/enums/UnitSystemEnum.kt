package com.seltafen.fitness.modules.profile.enums

/** The unit systems a user picks from; [value] is how the user document and the units config name them. */
enum class UnitSystemEnum(val value: String) {
    METRIC("metric"),
    IMPERIAL_US("imperial"),
    IMPERIAL_UK("imperial_uk"),
    CUSTOM("custom"),
}
