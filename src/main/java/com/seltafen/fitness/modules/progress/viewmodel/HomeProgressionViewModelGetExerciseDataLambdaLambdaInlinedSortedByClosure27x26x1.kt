/*
 * Orders strings by their integer value, so "9" precedes "10", and strings that fail to parse
 * become null, which compareValues puts first.
 */
package com.seltafen.fitness.modules.progress.viewmodel

import kotlin.comparisons.compareValues

class HomeProgressionViewModelGetExerciseDataLambdaLambdaInlinedSortedByClosure27x26x1<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((a as String).toIntOrNull(), (b as String).toIntOrNull())
}
