/*
 * Numeric string order puts "3" below "12", and unparsable or out-of-Int-range strings become null
 * and sort first.
 */
package com.seltafen.fitness.modules.progress.viewmodel

import kotlin.comparisons.compareValues

class HomeProgressionViewModelGetMeasurementDataLambdaLambdaInlinedSortedByClosure40x39x1<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((a as String).toIntOrNull(), (b as String).toIntOrNull())
}
