package com.seltafen.fitness.modules.grocery.viewmodel

import android.app.Application
import com.seltafen.fitness.ui.core.BaseViewModel

/** The grocery list screen's own view model: its data is the activity's [GroceryViewModel]. */
class GroceryFragmentViewModel(app: Application) : BaseViewModel(app)
