package com.seltafen.fitness.modules.profile.view.delegate.trackmeasurement

/** Hears a list's save button. */
interface SaveListener {
    fun onSave()
}
