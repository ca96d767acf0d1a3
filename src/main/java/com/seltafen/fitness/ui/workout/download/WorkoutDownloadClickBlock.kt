/*
 * Click handler that the download cell binder attaches to the row's root view. On each click it
 * reads the holder's item at that moment and passes it to DownloadCellClickListener.onItemClick.
 */
package com.seltafen.fitness.ui.workout.download

import android.view.View
import com.seltafen.fitness.modules.workout.DownloadWorkoutCell
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder

class WorkoutDownloadClickBlock(
    private val listener: DownloadWorkoutAdapter.DownloadCellClickListener,
    private val holder: AdapterDelegateLayoutContainerViewHolder<DownloadWorkoutCell>
) : (View) -> Unit {
    override fun invoke(it: View) {
        listener.onItemClick(holder.item)
    }

}
