package com.seltafen.fitness.ui.core

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** The view model every screen's view model grows from; it knows the application. */
open class BaseViewModel(app: Application) : AndroidViewModel(app)
