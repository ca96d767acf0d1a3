/*
 * Shows a workout summary as a list of cells, each drawn by whichever registered delegate claims
 * that cell's type, with every delegate sharing one FormCellListener for user actions. New lists
 * go through submit, which hands a copy to the async differ. The differ then compares old and new
 * cells with DiffCallback on a background thread before updating rows.
 */
package com.seltafen.fitness.ui.workout.workoutsummary.adapter

import androidx.recyclerview.widget.DiffUtil
import com.seltafen.fitness.support.utils.dump
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.delegates.SimpleCounterDelegate
import com.seltafen.fitness.ui.delegates.SimpleEditorDelegate
import com.seltafen.fitness.ui.delegates.SimpleHeaderDelegate
import com.seltafen.fitness.ui.delegates.SimpleHeaderInfoDelegate
import com.seltafen.fitness.ui.delegates.SimpleInfoDelegate
import com.seltafen.fitness.ui.genericDelegates.CellFormInputDelegate
import com.seltafen.fitness.ui.genericDelegates.FormCellListener
import com.seltafen.fitness.ui.workout.workoutsummary.adapter.delegate.WorkoutSummaryFooterDelegate
import com.seltafen.fitness.ui.workout.workoutsummary.adapter.delegate.WorkoutSummaryHeaderDelegate
import com.seltafen.fitness.ui.workout.workoutsummary.adapter.delegate.WorkoutSummaryHeaderPlaceholderDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

class WorkoutSummaryAdapter(
    formCellListener: FormCellListener,
    diffCallback: DiffUtil.ItemCallback<Cell> = DiffCallback()
) :
    AsyncListDifferDelegationAdapter<Cell>(diffCallback) {

    /**
     * Each delegate gets the same listener, so clicks from any row type reach one handler, which
     * tells them apart by the key and cell passed in.
     */
    init {
        delegatesManager
            .addDelegate(WorkoutSummaryHeaderDelegate(formCellListener))
            .addDelegate(WorkoutSummaryHeaderPlaceholderDelegate(formCellListener))
            .addDelegate(CellFormInputDelegate(formCellListener))
            .addDelegate(SimpleInfoDelegate(formCellListener))
            .addDelegate(SimpleHeaderDelegate(formCellListener))
            .addDelegate(SimpleHeaderInfoDelegate(formCellListener))
            .addDelegate(SimpleCounterDelegate(formCellListener))
            .addDelegate(SimpleEditorDelegate(formCellListener))
            .addDelegate(WorkoutSummaryFooterDelegate(formCellListener))
    }

    /**
     * Both checks use plain equality. So a cell whose fields changed is not matched to its old row
     * and is handled as a removal plus an insertion, not an in-place change.
     */
    class DiffCallback : DiffUtil.ItemCallback<Cell>() {

        override fun areItemsTheSame(oldItem: Cell, newItem: Cell): Boolean =
            (oldItem == newItem).apply {
                dump("areItemsTheSame $oldItem $newItem $this")
            }

        override fun areContentsTheSame(oldItem: Cell, newItem: Cell): Boolean =
            (oldItem == newItem).apply {
                dump("areContentsTheSame $oldItem $newItem $this")
            }
    }

    /**
     * Passes a fresh copy, so later edits to the caller's list cannot alter the snapshot the
     * differ is comparing.
     */
    fun submit(list: List<Cell>) {
        super.setItems(list.toList())
    }
}
