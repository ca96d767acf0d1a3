package com.seltafen.fitness.modules.profile.onboarding.interfaces

import com.seltafen.repository.data.SUBTYPES

/** The screen hosting the body-fat calculator hears its result. */
interface OnBodyFatCalculated {
    /** [bodyFat] in percent, worked out from the measurements [body] (metric, by measurement). */
    fun onCalculated(bodyFat: Double, body: HashMap<SUBTYPES, Double>)
}
