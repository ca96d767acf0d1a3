/*
 * Renders a WorkoutDetailCardHeaderCell as a header in the user-reps layout, along the same
 * create, inflate and bind path as WorkoutDetailCardHeaderDelegate. bind always shows setsCount as
 * the count and always fills the reps label, with no AMRAP branch, so a duration never appears
 * here.
 */
package com.seltafen.fitness.ui.workout.workoutdetailhome.adapter.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.WorkoutDetailUserRepsCardHeaderBinding
import com.seltafen.fitness.extension.keyToString
import com.seltafen.fitness.modules.workout.WorkoutDetailCardHeaderCell
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.repository.data.ExerciseTypeWo
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import java.util.Locale

class WorkoutDetailUserRepsCardHeaderDelegate :
    AbsListItemAdapterDelegate<WorkoutDetailCardHeaderCell, Cell, WorkoutDetailUserRepsCardHeaderDelegate.WorkoutDetailCardHeaderViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup) =
        WorkoutDetailCardHeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.workout_detail_user_reps_card_header, parent, false))

    /**
     * Claims every WorkoutDetailCardHeaderCell, the same test WorkoutDetailCardHeaderDelegate
     * uses.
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
        private val workoutDetailUserRepsCardHeader: WorkoutDetailUserRepsCardHeaderBinding = WorkoutDetailUserRepsCardHeaderBinding.bind(itemView)
    ) : RecyclerView.ViewHolder(itemView) {

        fun bind(workoutDetailCardHeaderCell: WorkoutDetailCardHeaderCell) {
            workoutDetailUserRepsCardHeader.apply {
                // Shows setsCount whatever the type, e.g. 4 even for an AMRAP cell.
                tvRepsCount.text = workoutDetailCardHeaderCell.setsCount.toString()
                // The tag follows the same rule as the other header: only a resolved type whose
                // config has showsTag true gets its upper-cased type_<type> string; otherwise the
                // tag is blank.
                tvType.text = if (ExerciseTypeWo.from(workoutDetailCardHeaderCell.type ?: "")?.segmentConfig()?.showsTag == true)
                    root.context.keyToString("type_${workoutDetailCardHeaderCell.type}").orEmpty().uppercase(Locale.getDefault()) else ""
                // The label's visibility is never set here. setsCount picks the plural form, and a
                // null or unresolved type falls through to rounds because the == true check fails.
                tvRepsText.text =  if (ExerciseTypeWo.from(workoutDetailCardHeaderCell.type ?: "")?.segmentConfig()?.isSet() == true)
                    root.context.resources.getQuantityText(R.plurals.sets, workoutDetailCardHeaderCell.setsCount) else  root.context.resources.getQuantityText(
                    R.plurals.rounds, workoutDetailCardHeaderCell.setsCount)
            }
        }
    }
}
