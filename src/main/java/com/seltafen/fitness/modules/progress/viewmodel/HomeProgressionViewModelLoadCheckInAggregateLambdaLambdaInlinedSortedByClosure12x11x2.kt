/*
 * Compares strings by integer value, so "5" ranks below "40", and every non-integer string ties
 * with the others at the front.
 */
package com.seltafen.fitness.modules.progress.viewmodel

import kotlin.comparisons.compareValues

class HomeProgressionViewModelLoadCheckInAggregateLambdaLambdaInlinedSortedByClosure12x11x2<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((a as String).toIntOrNull(), (b as String).toIntOrNull())
}
