package com.seltafen.fitness.ui.home.cardView.adapter.delegate

import kotlin.math.roundToInt

/** How much of the [target] the [consumed] amount is, in whole percent (0 without a target, at most 100). */
fun getPercentage(consumed: Double?, target: Double?): Int {
    if (target == null || target <= 0.0) return 0
    return ((consumed ?: 0.0) / target * 100).roundToInt().coerceIn(0, 100)
}
