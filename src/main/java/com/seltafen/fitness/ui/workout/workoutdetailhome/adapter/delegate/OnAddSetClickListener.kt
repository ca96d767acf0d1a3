package com.seltafen.fitness.ui.workout.workoutdetailhome.adapter.delegate

/** Hears the set editor's add-set and save buttons. */
interface OnAddSetClickListener {
    fun onAddSet()
    fun onSave()
}
