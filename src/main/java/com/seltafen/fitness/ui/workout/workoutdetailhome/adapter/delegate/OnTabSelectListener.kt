package com.seltafen.fitness.ui.workout.workoutdetailhome.adapter.delegate

// The tabs of a done workout's detail (its exercises, the reps and weights logged) and the RPE info.
interface OnTabSelectListener {
    fun onTabSelected(position: Int)

    fun onRpeInfoClicked()

    companion object {
        // the workout detail view model's tab numbers
        const val EXERCISES = 1
        const val REP_N_WEIGHT = 2
    }
}
