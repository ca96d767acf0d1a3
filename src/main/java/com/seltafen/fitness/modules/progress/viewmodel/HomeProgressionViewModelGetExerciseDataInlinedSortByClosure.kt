/*
 * Orders ProgressionExerciseCell items by exName lowercased in the English locale, so casing never
 * changes the order, and any other element type fails the cast.
 */
package com.seltafen.fitness.modules.progress.viewmodel

import com.seltafen.fitness.modules.progress.cell.ProgressionExerciseCell
import java.util.Locale
import kotlin.comparisons.compareValues

class HomeProgressionViewModelGetExerciseDataInlinedSortByClosure <T>: Comparator<T>{
    override fun compare(a: T, b: T): Int = compareValues(
        (a as ProgressionExerciseCell).exercise.exName.lowercase(Locale.ENGLISH),
        (b as ProgressionExerciseCell).exercise.exName.lowercase(Locale.ENGLISH)
    )
}
