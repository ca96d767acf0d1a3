package com.seltafen.fitness.ui.home.cardView.adapter.delegate

import com.seltafen.fitness.modules.home.cell.homeActivity.WO_REDIRECTION
import com.seltafen.fitness.modules.home.cell.homeActivity.WorkoutCell
import com.seltafen.fitness.modules.home.model.WorkoutModel

/** Hears the workout cards: a workout opened, "view all", an empty card's way on, or "complete your profile". */
interface OnWorkoutDelegateClickListener {
    fun onCompleteProfile()
    fun onWorkoutSelected(workoutModel: WorkoutModel)
    fun onWorkoutRedirect(redirection: WO_REDIRECTION)
    fun onViewMore(cell: WorkoutCell)
}
