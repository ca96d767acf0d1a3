/*
 * Turns a WorkoutDetailCardHeaderCell into a header row for a delegate-based RecyclerView adapter.
 * isForViewType claims the cell, onCreateViewHolder inflates the header layout and
 * onBindViewHolder hands the cell to the holder's bind. bind fills three text views from the
 * cell's type and setsCount, and AMRAP cells show a formatted duration in place of a count.
 */
package com.seltafen.fitness.ui.workout.workoutdetailhome.adapter.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.WorkoutDetailCardHeaderBinding
import com.seltafen.fitness.extension.keyToString
import com.seltafen.fitness.modules.workout.WorkoutDetailCardHeaderCell
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.workout.formatMinutesOfExercise
import com.seltafen.repository.data.ExerciseTypeWo
import com.seltafen.repository.data.WorkoutSetType
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import java.util.Locale

class WorkoutDetailCardHeaderDelegate :
    AbsListItemAdapterDelegate<WorkoutDetailCardHeaderCell, Cell, WorkoutDetailCardHeaderDelegate.WorkoutDetailCardHeaderViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup) =
        WorkoutDetailCardHeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.workout_detail_card_header, parent, false))

    /**
     * Matches on the cell class alone; the cell's type only matters later, in bind.
     */
    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int) =
        item is WorkoutDetailCardHeaderCell

    override fun onBindViewHolder(
        item: WorkoutDetailCardHeaderCell,
        holder: WorkoutDetailCardHeaderViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    class WorkoutDetailCardHeaderViewHolder(
        itemView: View,
        private val workoutDetailCardHeaderBinding: WorkoutDetailCardHeaderBinding = WorkoutDetailCardHeaderBinding.bind(itemView)
    ) : RecyclerView.ViewHolder(itemView) {

        fun bind(workoutDetailCardHeaderCell: WorkoutDetailCardHeaderCell) {
            workoutDetailCardHeaderBinding.apply {

                // For AMRAP the count slot shows the duration; a null duration sets null text,
                // which still clears a count left by a recycled row.
                tvRepsCount.text = if (workoutDetailCardHeaderCell.type == WorkoutSetType.AMRAP.value)
                    workoutDetailCardHeaderCell.duration?.formatMinutesOfExercise()
                else
                    workoutDetailCardHeaderCell.setsCount.toString()

                // A null type, a type ExerciseTypeWo.from doesn't map, or a null config all fail
                // the == true check and blank the tag; otherwise the type_<type> string is looked
                // up and upper-cased.
                tvType.text = if (ExerciseTypeWo.from(workoutDetailCardHeaderCell.type ?: "")?.segmentConfig()?.showsTag == true)
                    root.context.keyToString("type_${workoutDetailCardHeaderCell.type}").orEmpty().uppercase(Locale.getDefault()) else ""

                Visibility(workoutDetailCardHeaderCell.type != WorkoutSetType.AMRAP.value, tvRepsText)
                // For AMRAP the label is hidden and cleared; otherwise setsCount picks the plural
                // form, e.g. 1 set vs 3 sets, or rounds when the type isn't a set type or can't be
                // resolved.
                tvRepsText.text = if (workoutDetailCardHeaderCell.type == WorkoutSetType.AMRAP.value) "" else if (ExerciseTypeWo.from(workoutDetailCardHeaderCell.type ?: "")?.segmentConfig()?.isSet() == true)
                    root.context.resources.getQuantityText(
                        R.plurals.sets,
                        workoutDetailCardHeaderCell.setsCount
                    )
                else
                    root.context.resources.getQuantityText(
                        R.plurals.rounds,
                        workoutDetailCardHeaderCell.setsCount
                    )
            }
        }
    }
}
