package com.seltafen.fitness.ui.progress.adapter

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer
import com.seltafen.fitness.R
import com.seltafen.fitness.modules.progress.cell.ProgressionEmptyCell
import com.seltafen.fitness.modules.progress.cell.ProgressionExerciseCell
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.progress.adapter.delegate.ProgressionEmptyCardDelegateProgressionEmptyCardDelegateClosure2
import com.seltafen.fitness.ui.progress.adapter.delegate.exerciseProgressionDelegate

/** Exercise tiles: a row of cards on the progress hub ([fromHome]), a list on the exercises screen. */
class ExerciseProgressionAdapter(interactionListener: ExerciseInteractionListener, fromHome: Boolean = false) :
    ListDelegationAdapter<List<Cell>>() {

    interface ExerciseInteractionListener {
        fun onTileClicked(exercise: ProgressionExerciseCell, selectedType: String?)
        fun onBookmarkClicked(exercise: ProgressionExerciseCell)
    }

    init {
        delegatesManager.addDelegate(exerciseProgressionDelegate(fromHome, interactionListener))
        delegatesManager.addDelegate(
            adapterDelegateLayoutContainer<ProgressionEmptyCell, Cell>(
                R.layout.cell_home_progress_empty_card,
                block = ProgressionEmptyCardDelegateProgressionEmptyCardDelegateClosure2
            )
        )
        items = emptyList()
    }

    fun setData(list: List<Cell>) {
        items = list
        notifyDataSetChanged()
    }
}
