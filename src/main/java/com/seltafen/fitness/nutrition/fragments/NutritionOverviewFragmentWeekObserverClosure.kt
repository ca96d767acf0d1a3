package com.seltafen.fitness.nutrition.fragments

import com.seltafen.fitness.support.common.Resource
import com.seltafen.repository.components.WeekWrap

// Keeps the week of the day observed while the screen lives.
internal object NutritionOverviewFragmentWeekObserverClosure : (Resource<WeekWrap>) -> Unit {
    override fun invoke(resource: Resource<WeekWrap>) {
    }
}
