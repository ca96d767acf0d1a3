/*
 * Immutable Cell holding a workout summary header's texts and colors, with both CTA flags
 * defaulting to true; data-class equality compares headerColors, an IntArray, by reference.
 */
package com.seltafen.fitness.modules.workout.cell

import com.seltafen.fitness.ui.cell.Cell

data class WorkoutSummaryHeaderCell(
    val headerTitle: CharSequence,
    val headerDurationText: CharSequence,
    val headerDurationValue: CharSequence,
    val headerCaloriesBurntText: CharSequence,
    val headerCaloriesBurntValue: CharSequence,
    val headerHeartRateText: CharSequence,
    val headerHeartRateValue: CharSequence,
    val headerColors: IntArray,
    val syncCtaEnabled: Boolean = true,
    val editCtaEnabled: Boolean = true
) : Cell
