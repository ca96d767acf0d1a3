package com.seltafen.fitness.ui.workout.download

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ItemExploreFavoriteCellBinding
import com.seltafen.fitness.modules.workout.DownloadWorkoutCell
import com.seltafen.fitness.ui.cell.Cell

// A row of the downloads list (drawn by its bind block); tapping it opens the workout
fun workoutDownloadDelegate(listener: DownloadWorkoutAdapter.DownloadCellClickListener) =
    adapterDelegateLayoutContainer<DownloadWorkoutCell, Cell>(R.layout.item_explore_favorite_cell) {
        bind(WorkoutDownloadDelegateWorkoutDownloadDelegateClosure2x1(ItemExploreFavoriteCellBinding.bind(itemView), this, listener))
    }
