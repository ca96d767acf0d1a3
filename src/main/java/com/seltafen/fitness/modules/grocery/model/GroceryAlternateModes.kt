package com.seltafen.fitness.modules.grocery.model

/** Alternatives listed once for every day a meal offers the same ones, or day by day. */
enum class GroceryAlternateModes {
    SAME_DAY,
    DIFFERENT_DAY
}
