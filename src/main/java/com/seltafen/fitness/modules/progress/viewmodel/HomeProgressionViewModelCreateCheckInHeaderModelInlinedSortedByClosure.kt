package com.seltafen.fitness.modules.progress.viewmodel

import com.seltafen.repository.data.CheckIn

// Check-ins oldest first, by their date ("yyyyMMdd")
class HomeProgressionViewModelCreateCheckInHeaderModelInlinedSortedByClosure<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int =
        compareValues((a as CheckIn).date?.toIntOrNull(), (b as CheckIn).date?.toIntOrNull())
}
