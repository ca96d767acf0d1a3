/*
 * Shows a list of Cell items in a RecyclerView through a single delegate from
 * workoutDownloadDelegate, which passes row taps to the listener. updateItems replaces the whole
 * list and redraws every row.
 */
package com.seltafen.fitness.ui.workout.download

import com.seltafen.fitness.modules.workout.DownloadWorkoutCell
import com.seltafen.fitness.ui.cell.Cell
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

class DownloadWorkoutAdapter(listener: DownloadCellClickListener) :
    ListDelegationAdapter<List<Cell>>() {

    init {
        delegatesManager.addDelegate(workoutDownloadDelegate(listener))
    }

    fun updateItems(list: List<Cell>) {
        this.setItems(list)
        notifyDataSetChanged()
    }

    interface DownloadCellClickListener {
        fun onItemClick(cell: DownloadWorkoutCell)
    }

}
