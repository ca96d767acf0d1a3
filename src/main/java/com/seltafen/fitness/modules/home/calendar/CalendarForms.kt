package com.seltafen.fitness.modules.home.calendar

import com.seltafen.repository.components.UserWrap

/** The days the calendar's weeks start before the plan's first day (the user's week start), read as a property. */
val UserWrap.homeWeekdayStartOffsetValue: Int
    get() = getHomeWeekdayStartOffsetValue()
