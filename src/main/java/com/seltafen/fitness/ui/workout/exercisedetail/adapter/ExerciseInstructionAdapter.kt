package com.seltafen.fitness.ui.workout.exercisedetail.adapter

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.workout.exercisedetail.adapter.delegate.ExerciseInstructionDelegate

// The numbered steps of an exercise.
class ExerciseInstructionAdapter(instructions: List<Cell>) : ListDelegationAdapter<List<Cell>>() {

    init {
        delegatesManager.addDelegate(ExerciseInstructionDelegate())
        setItems(instructions)
    }
}
