/*
 * Shows ExerciseInstructionCell items in a RecyclerView through the AdapterDelegates library. The
 * delegate claims cells of that type, inflates the instruction card layout and hands each cell to
 * its view holder. The holder shows a one-based step number and the instruction text, and hides
 * the connecting bar on the last step.
 */
package com.seltafen.fitness.ui.workout.exercisedetail.adapter.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.CardExerciseInstructionItemBinding
import com.seltafen.fitness.modules.workout.ExerciseInstructionCell
import com.seltafen.fitness.ui.cell.Cell
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class ExerciseInstructionDelegate :
    AbsListItemAdapterDelegate<ExerciseInstructionCell, Cell, ExerciseInstructionDelegate.CardAdapterViewHolder>() {
    var pos = 0
    var size = 0

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        pos = position
        size = items.size
        return item is ExerciseInstructionCell
    }

    override fun onCreateViewHolder(parent: ViewGroup): CardAdapterViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val view = inflater
            .inflate(R.layout.card_exercise_instruction_item, parent, false)
        return CardAdapterViewHolder(view)
    }

    class CardAdapterViewHolder(
        itemView: View,
        private val cardExerciseInstructionItemBinding: CardExerciseInstructionItemBinding =
            CardExerciseInstructionItemBinding.bind(itemView)
    ) :
        RecyclerView.ViewHolder(itemView) {

        fun bind(
            exerciseInstructionCell: ExerciseInstructionCell
        ) {
            cardExerciseInstructionItemBinding.apply {
                // The step number comes from the holder's adapter position, not from the cell, so
                // position 0 shows "1".
                pointNoText.text = (adapterPosition + 1).toString()
                instructionDescText.text = exerciseInstructionCell.instruction
                // For example, position 2 with instructionSize 3 gives 3 == 3, so this is the last
                // step: its bar is hidden and its text padding is cleared.
                if ((adapterPosition + 1) == exerciseInstructionCell.instructionSize) {
                    bar.isVisible = false
                    instructionDescText.setPadding(0, 0, 0, 0)
                } else {
                    bar.isVisible = true
                }
            }
        }
    }

    override fun onBindViewHolder(
        item: ExerciseInstructionCell,
        holder: CardAdapterViewHolder,
        payloads: MutableList<Any>
    ) {
        // Payloads are ignored, so every bind redraws the whole card.
        holder.bind(item)
    }
}
