/*
 * Renders the rest row shown after an exercise in the workout detail list, as a RecyclerView
 * adapter delegate. The delegate claims every WorkoutDetailCardFooterCell, inflates the footer
 * layout and rebinds its stateless holder. The holder writes the formatted rest time, the
 * connector bar state, the separator visibility and the extended text from the cell.
 */
package com.seltafen.fitness.ui.workout.workoutdetailhome.adapter.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.WorkoutDetailCardFooterBinding
import com.seltafen.fitness.modules.workout.WorkoutDetailCardFooterCell
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.workout.formatMinutesOfExercise
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class WorkoutDetailCardFooterDelegate :
    AbsListItemAdapterDelegate<WorkoutDetailCardFooterCell, Cell, WorkoutDetailCardFooterDelegate.WorkoutDetailCardFooterViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup): WorkoutDetailCardFooterDelegate.WorkoutDetailCardFooterViewHolder {
        return WorkoutDetailCardFooterViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.workout_detail_card_footer, parent, false)
        )
    }

    /**
     * Matches on the item's type only.
     */
    override fun isForViewType(
        item: Cell,
        items: List<Cell>,
        position: Int
    ): Boolean {
        return item is WorkoutDetailCardFooterCell
    }

    /**
     * Payloads are ignored, so every update rebinds the whole footer.
     */
    override fun onBindViewHolder(
        item: WorkoutDetailCardFooterCell,
        holder: WorkoutDetailCardFooterViewHolder,
        payloads: List<Any?>
    ) {
        holder.bind(item)
    }

    class WorkoutDetailCardFooterViewHolder(
        itemView: View,
        private val workoutDetailCardFooterBinding: WorkoutDetailCardFooterBinding = WorkoutDetailCardFooterBinding.bind(
            itemView
        )
    ) :
        RecyclerView.ViewHolder(itemView) {
        fun bind(workoutDetailCardFooterCell: WorkoutDetailCardFooterCell) {
            with(workoutDetailCardFooterBinding) {
                // The rest value is turned into display text by formatMinutesOfExercise, not shown
                // raw.
                tvRestCount.text = formatMinutesOfExercise(workoutDetailCardFooterCell.rest)
                // INVISIBLE rather than GONE keeps the bar's space so row heights stay aligned.
                // Both branches are set because recycled holders keep the last state.
                if (workoutDetailCardFooterCell.showBelowBar)
                    vBelowBar.visibility=View.VISIBLE
                else
                    vBelowBar.visibility=View.INVISIBLE

                // The separator's visibility follows shrinkHeight.
                Visibility(workoutDetailCardFooterCell.shrinkHeight, tvExerciseSeparator)

                tvRestExtended.text = workoutDetailCardFooterCell.extendedText
            }
        }
    }
}
