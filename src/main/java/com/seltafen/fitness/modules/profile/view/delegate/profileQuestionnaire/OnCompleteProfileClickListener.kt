package com.seltafen.fitness.modules.profile.view.delegate.profileQuestionnaire

/** Hears the "complete profile" button of the profile header. */
interface OnCompleteProfileClickListener {
    fun onCompleteProfileClicked()
}
