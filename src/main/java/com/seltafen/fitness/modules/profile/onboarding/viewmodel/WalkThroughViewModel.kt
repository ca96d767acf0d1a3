package com.seltafen.fitness.modules.profile.onboarding.viewmodel

import android.app.Application
import com.seltafen.fitness.ui.core.BaseViewModel

/** The walk-through's slides (WalkThroughFragment shows slide 0 to [slideCount] - 1). */
class WalkThroughViewModel(app: Application) : BaseViewModel(app) {

    val slideCount = 3

    fun isLastSlide(position: Int) = position == slideCount - 1
}
