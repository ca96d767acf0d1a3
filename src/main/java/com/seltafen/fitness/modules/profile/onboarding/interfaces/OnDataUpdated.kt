package com.seltafen.fitness.modules.profile.onboarding.interfaces

/** The questionnaire's host hears that the step on screen saved its answer. */
interface OnDataUpdated {
    fun setOnDataUpdated()
}
