/*
 * Renders a WorkoutDetailExerciseSeparatorCell as a separator row. The delegate inflates the
 * separator layout, and bind receives only the cell's notes and showVerticalLine, then shows the
 * notes text and a vertical bar independently of each other.
 */
package com.seltafen.fitness.ui.workout.workoutdetailhome.adapter.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.WorkoutDetailExerciseSeperatorBinding
import com.seltafen.fitness.modules.workout.WorkoutDetailExerciseSeparatorCell
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.extension.toggleVisibility
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class WorkoutDetailExerciseSeparatorDelegate :
    AbsListItemAdapterDelegate<WorkoutDetailExerciseSeparatorCell, Cell, WorkoutDetailExerciseSeparatorDelegate.WorkoutDetailExerciseSeparatorViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup) =
        WorkoutDetailExerciseSeparatorViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.workout_detail_exercise_seperator, parent, false))

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int) =
        item is WorkoutDetailExerciseSeparatorCell

    override fun onBindViewHolder(
        item: WorkoutDetailExerciseSeparatorCell,
        holder: WorkoutDetailExerciseSeparatorViewHolder,
        payloads: MutableList<Any>
    ) {
        // Payloads are ignored, so each bind resets both views from the cell.
        holder.bind(item.notes, item.showVerticalLine)
    }

    class WorkoutDetailExerciseSeparatorViewHolder(
        itemView: View,
        private val workoutDetailExerciseSeperatorBinding: WorkoutDetailExerciseSeperatorBinding = WorkoutDetailExerciseSeperatorBinding.bind(itemView)
    ) : RecyclerView.ViewHolder(itemView) {

        fun bind(notes: String?, showVerticalLine: Boolean) {
            workoutDetailExerciseSeperatorBinding.apply {
                // The text is set even when notes is null or empty, which also clears stale notes
                // left by a recycled holder.
                tvExerciseSeparator.text = notes
                // Notes count as present only when non-null and non-empty, so whitespace-only
                // notes are still shown.
                tvExerciseSeparator.toggleVisibility(!notes.isNullOrEmpty())
                // The bar follows the flag alone, whatever the notes hold.
                vVerticalBar.toggleVisibility(showVerticalLine)
            }
        }
    }
}
