package com.seltafen.fitness.modules.profile.onboarding.interfaces

/** The questionnaire's host hears whether the step on screen holds an answer it may go on with. */
interface OnDataSelected {
    fun onDataSelected(enabled: Boolean)
}
