package com.seltafen.fitness.ui.home.cardView

import com.seltafen.repository.components.UserWrap
import com.seltafen.repository.data.CalConfig

// Property forms of the user's accessors the day pager reads as properties.

val UserWrap.calConfig: CalConfig?
    get() = getCalConfig()

val UserWrap.isOnboardingComplete: Boolean
    get() = isOnboardingComplete()
