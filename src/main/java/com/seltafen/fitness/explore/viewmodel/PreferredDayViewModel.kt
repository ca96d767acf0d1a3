package com.seltafen.fitness.explore.viewmodel

import android.app.Application
import com.seltafen.fitness.ui.core.BaseViewModel

/** The preferred start week/day picker's model; the picker hands its choice to its listener. */
class PreferredDayViewModel(app: Application) : BaseViewModel(app)
