/*
 * Renders a segment header row in the workout detail list. The delegate claims
 * WorkoutDetailSegmentHeaderCell items, inflates item_workout_segment_header and binds the cell's
 * title and description into two text views. The visibility of each text view follows whether its
 * string is non-empty.
 */
package com.seltafen.fitness.ui.workout.workoutdetailhome.adapter.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ItemWorkoutSegmentHeaderBinding
import com.seltafen.fitness.modules.workout.WorkoutDetailSegmentHeaderCell
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.workout.workoutdetailhome.adapter.delegate.WorkoutSegmentHeaderDelegate.WorkoutSegmentHeaderViewHolder
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class WorkoutSegmentHeaderDelegate  :
    AbsListItemAdapterDelegate<WorkoutDetailSegmentHeaderCell, Cell, WorkoutSegmentHeaderViewHolder>() {
    /**
     * The match is made on runtime type alone, regardless of position.
     */
    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        return item is WorkoutDetailSegmentHeaderCell
    }

    override fun onCreateViewHolder(parent: ViewGroup): WorkoutSegmentHeaderViewHolder {
        return WorkoutSegmentHeaderViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_workout_segment_header, parent, false)
        )
    }

    /**
     * Payloads are ignored, so every update rebinds both texts.
     */
    override fun onBindViewHolder(
        item: WorkoutDetailSegmentHeaderCell,
        holder: WorkoutSegmentHeaderViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    class WorkoutSegmentHeaderViewHolder(
        itemView: View,
        private val itemWorkoutSegmentHeaderBinding: ItemWorkoutSegmentHeaderBinding = ItemWorkoutSegmentHeaderBinding.bind(
            itemView
        )
    ) : RecyclerView.ViewHolder(itemView) {

        fun bind(cell: WorkoutDetailSegmentHeaderCell) {
            // Visibility is set on every bind from the current cell, so a recycled holder never
            // keeps the previous header's hidden or shown state. Empty strings are still assigned
            // below, which clears any old text.
            Visibility(cell.title.isNotEmpty(), itemWorkoutSegmentHeaderBinding.tvHeader)
            Visibility(cell.desc.isNotEmpty(), itemWorkoutSegmentHeaderBinding.tvDesc)
            itemWorkoutSegmentHeaderBinding.tvHeader.text = cell.title
            itemWorkoutSegmentHeaderBinding.tvDesc.text = cell.desc
        }
    }
}
