/*
 * Shows a list of Cell items in a RecyclerView by handing each cell to one of seven registered
 * delegates. The async list differ compares lists away from the main thread. The six form
 * delegates report user edits through one shared FormCellListener, while the button delegate only
 * runs the onClick callback. Callers push each new screen state through submit.
 */
package com.seltafen.fitness.ui.workout.workoutmarkcomplete

import androidx.recyclerview.widget.DiffUtil
import com.seltafen.fitness.support.utils.dump
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.delegates.SimpleCounterDelegate
import com.seltafen.fitness.ui.delegates.SimpleEditorDelegate
import com.seltafen.fitness.ui.delegates.SimpleHeaderDelegate
import com.seltafen.fitness.ui.delegates.SimpleHeaderInfoDelegate
import com.seltafen.fitness.ui.delegates.SimpleInfoDelegate
import com.seltafen.fitness.ui.genericDelegates.BaseButtonDelegate
import com.seltafen.fitness.ui.genericDelegates.CellFormInputDelegate
import com.seltafen.fitness.ui.genericDelegates.FormCellListener
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

class WorkoutMarkCompleteAdapter(formCellListener: FormCellListener, onClick: () -> Unit, diffCallback: DiffUtil.ItemCallback<Cell> = DiffCallback()) :
    AsyncListDifferDelegationAdapter<Cell>(diffCallback) {

    init {
        delegatesManager.addDelegate(CellFormInputDelegate(formCellListener))
            .addDelegate(SimpleInfoDelegate(formCellListener))
            .addDelegate(SimpleHeaderDelegate(formCellListener))
            .addDelegate(SimpleHeaderInfoDelegate(formCellListener))
            .addDelegate(SimpleCounterDelegate(formCellListener))
            .addDelegate(SimpleEditorDelegate(formCellListener))
            .addDelegate(BaseButtonDelegate(onClick))
    }

    fun submit(list: List<Cell>) {
        // toList gives a new list instance on each call, so the differ still diffs when a caller
        // changes and resubmits the same list, since it ignores a list it already holds.
        setItems(list.toList())
    }

    class DiffCallback : DiffUtil.ItemCallback<Cell>() {
        override fun areItemsTheSame(
            oldItem: Cell,
            newItem: Cell
        ): Boolean {
            // Identity is plain equality, so a cell whose fields changed shows as a removal plus
            // an insertion. Because areContentsTheSame only runs for pairs that passed this check,
            // it always returns true. Each comparison is logged through dump.
            return (oldItem == newItem).also {
                dump("areItemsTheSame $oldItem $newItem $it")
            }
        }

        override fun areContentsTheSame(
            oldItem: Cell,
            newItem: Cell
        ): Boolean {
            return (oldItem == newItem).also {
                dump("areContentsTheSame $oldItem $newItem $it")
            }
        }
    }
}
